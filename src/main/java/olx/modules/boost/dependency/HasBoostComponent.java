package olx.modules.boost.dependency;

/**
 * Indicates that a class can provide an instance of {@link BaseBoostComponent}.
 */
public interface HasBoostComponent {
    /**
     * The interface leaves open whether repeated calls return the same component.
     */
    BaseBoostComponent getBoostComponent();
}
