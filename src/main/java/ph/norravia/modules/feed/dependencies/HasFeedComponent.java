/*
 * Implemented by the application so fragments can reach the feed component.
 */
package ph.norravia.modules.feed.dependencies;

public interface HasFeedComponent {
    FeedComponent getFeedComponent();
}
