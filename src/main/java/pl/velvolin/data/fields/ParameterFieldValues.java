/*
 * Fixed parameter values; CONDITION_PARAM_2ND_HAND is the "2" value of the condition parameter.
 */
package pl.velvolin.data.fields;

public class ParameterFieldValues {
    public static final String CONDITION_PARAM_2ND_HAND     = "2";
}
