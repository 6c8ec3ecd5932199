/*
 * The result type BaseLoader returns: the error is an Exception, and errorCode starts at zero.
 */
package olx.domain.interactors.tasks;

public class TaskResponse<DataType> extends GenericTaskResponse<DataType, Exception> {

	public int errorCode;
}
