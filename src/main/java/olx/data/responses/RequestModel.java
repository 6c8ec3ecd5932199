package olx.data.responses;

/**
 * Base of every request model passed from the presenters to the data stores.
 */
public abstract class RequestModel {
}
