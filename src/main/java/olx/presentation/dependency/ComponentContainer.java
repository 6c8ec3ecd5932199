/*
 * Looks up a component by class, and the type parameter ties the result's type to that class.
 */
package olx.presentation.dependency;

public interface ComponentContainer {

  <C> C getComponent(Class<C> componentClass);

}
