/*
 * Lets a host hand its redemption component to code that needs one.
 */
package olx.modules.redemption.dependency;

public interface HasRedemptionComponent {

    BaseRedemptionComponent getRedemptionComponent();
}
