/*
 * Holds a task's outcome as a public pair of a data value and an error value.
 */
package pl.norravia.android.tasks.model;

public class GenericTaskResponse<DataType, ErrorType> {
	public DataType data;
	public ErrorType error;
}
