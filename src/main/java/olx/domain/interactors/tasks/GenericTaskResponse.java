/*
 * Pairs a result with an error of caller-chosen types; both start null.
 */
package olx.domain.interactors.tasks;

public class GenericTaskResponse<DataType, ErrorType> {

	public DataType data;
	public ErrorType error;
}
