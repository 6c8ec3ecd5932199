/*
 * Marks a type that can hand out the app-level component.
 */
package ph.norravia.dependency;

public interface HasOlxAppComponent {
    OlxAppComponent getOlxAppComponent();
}
