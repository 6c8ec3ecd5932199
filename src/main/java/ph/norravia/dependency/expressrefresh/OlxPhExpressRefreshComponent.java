package ph.norravia.dependency.expressrefresh;

import dagger.Component;

import olx.data.DataModule;
import olx.modules.openapi.data.OpenApiModule;
import olx.modules.redemption.dependency.BaseRedemptionComponent;
import olx.modules.redemption.dependency.RedemptionModule;
import olx.presentation.dependency.ApplicationScope;
import olx.presentation.dependency.components.AppComponent;

import ph.norravia.dependency.openapi.OlxPhOAuthApiModule;

/**
 * Application-scoped express refresh graph on top of AppComponent, using the PH OAuth module in
 * place of the generic one.
 */
@ApplicationScope
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                OlxPhOAuthApiModule.class,
                OpenApiModule.class,
                DataModule.class,
                RedemptionModule.class
        })
public interface OlxPhExpressRefreshComponent extends BaseRedemptionComponent {
}
