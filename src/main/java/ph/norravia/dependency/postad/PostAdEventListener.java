/*
 * Tracks an analytics event each time an auto-suggested category event arrives; the event's fields
 * are not read.
 */
package ph.norravia.dependency.postad;

import ph.norravia.modules.postad.presentation.events.AutoSuggestCategoryEvent;

import pl.velvolin.tracker.mixpanel.events.postad.PostAdAutosuggestCategory;

public class PostAdEventListener {

    public void onEventMainThread( final AutoSuggestCategoryEvent event) {
        new PostAdAutosuggestCategory().track();
    }
}
