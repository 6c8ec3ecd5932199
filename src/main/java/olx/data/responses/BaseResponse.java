package olx.data.responses;

/**
 * Base of every response body parsed from the APIs.
 */
public abstract class BaseResponse {
}
