/*
 * Fixes the error type to Exception and adds an integer error code.
 */
package pl.norravia.android.tasks.model;

public class TaskResponse<DataType> extends GenericTaskResponse<DataType, Exception> {
	public int errorCode;
}
