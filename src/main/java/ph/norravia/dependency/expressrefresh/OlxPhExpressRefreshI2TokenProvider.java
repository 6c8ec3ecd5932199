package ph.norravia.dependency.expressrefresh;

import olx.modules.redemption.data.provider.I2TokenProvider;

import pl.velvolin.logic.UserManager;

/**
 * The i2 token is the device token the i2 API is called with.
 */
public class OlxPhExpressRefreshI2TokenProvider implements I2TokenProvider {

    @Override
    public String provideI2Token() {
        return UserManager.getDeviceToken();
    }
}
