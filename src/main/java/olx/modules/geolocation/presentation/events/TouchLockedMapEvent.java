package olx.modules.geolocation.presentation.events;

/**
 * Posted when the user touches a map that is locked to its place and is asked to unlock it.
 */
public class TouchLockedMapEvent {
}
