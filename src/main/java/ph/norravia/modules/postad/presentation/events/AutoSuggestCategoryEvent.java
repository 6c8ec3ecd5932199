/*
 * Empty marker event, posted on the bus after a category suggestion loads.
 */
package ph.norravia.modules.postad.presentation.events;

public class AutoSuggestCategoryEvent {
}
