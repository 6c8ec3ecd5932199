package pl.velvolin.interfaces;

/**
 * Hears the answers of the saved-search service (see ObserveSearchService).
 */
public interface ObservedSearchReceiverInterface {
    void onObservedSearchError(String error);

    void onObservedSearchReady();

    void onObservedSearchRemove(String id);

    void onObservedSearchAlarmChange(String id, boolean enabled);
}
