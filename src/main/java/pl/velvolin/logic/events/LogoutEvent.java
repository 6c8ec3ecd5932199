/*
 * Marker event with no fields, so the type alone says that a logout happened.
 */
package pl.velvolin.logic.events;

public class LogoutEvent{
    public LogoutEvent() {
    }
}
