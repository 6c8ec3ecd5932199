/*
 * Lets a holder hand its BaseReactivateComponent to callers that need reactivate injection.
 */
package ph.norravia.modules.reactivate.dependency;

public interface HasReactivateComponent {
    BaseReactivateComponent getReactivateComponent();
}
