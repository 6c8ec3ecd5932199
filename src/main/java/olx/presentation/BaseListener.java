package olx.presentation;

/**
 * Base of the listeners that adapters and view holders report user actions to.
 */
public interface BaseListener {
}
