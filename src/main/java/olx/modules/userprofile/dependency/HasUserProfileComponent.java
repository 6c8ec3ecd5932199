/*
 * Implemented by any object that can hand out a BaseUserProfileComponent to its callers.
 */
package olx.modules.userprofile.dependency;

public interface HasUserProfileComponent {

    BaseUserProfileComponent getUserProfileComponent();
}
