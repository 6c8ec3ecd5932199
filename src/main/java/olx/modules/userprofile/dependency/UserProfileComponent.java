/*
 * This Dagger component at application scope combines the bindings of OAuthApiModule,
 * OpenApiModule and UserProfileModule with those exported by AppComponent; it exposes the methods
 * declared in BaseUserProfileComponent.
 */
package olx.modules.userprofile.dependency;

import dagger.Component;

import olx.modules.openapi.data.OpenApiModule;
import olx.modules.openapi.data.oauth.net.OAuthApiModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;

@ApplicationScope @Component(modules = {OAuthApiModule.class, OpenApiModule.class, UserProfileModule.class}, dependencies = {AppComponent.class})
public interface UserProfileComponent extends BaseUserProfileComponent {
}
