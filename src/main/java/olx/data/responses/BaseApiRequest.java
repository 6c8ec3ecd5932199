package olx.data.responses;

/**
 * Base of every request body sent to the APIs.
 */
public abstract class BaseApiRequest {
}
