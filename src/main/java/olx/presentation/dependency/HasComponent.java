/*
 * Exposes the single component of type C held by the implementing object.
 */
package olx.presentation.dependency;

public interface HasComponent<C> {
  C getComponent();
}
