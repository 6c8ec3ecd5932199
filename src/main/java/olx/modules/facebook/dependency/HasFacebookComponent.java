package olx.modules.facebook.dependency;

/**
 * Provide interface to get BaseFacebookComponent.
 */
public interface HasFacebookComponent {
  /**
   * Get Component.
   *
   * @return BaseFacebookComponent instance.
   */
  public BaseFacebookComponent getFacebookComponent();
}
