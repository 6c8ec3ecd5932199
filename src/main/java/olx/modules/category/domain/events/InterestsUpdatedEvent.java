package olx.modules.category.domain.events;

/**
 * Posted on the event bus after the user's interests have been saved.
 */
public class InterestsUpdatedEvent {
}
