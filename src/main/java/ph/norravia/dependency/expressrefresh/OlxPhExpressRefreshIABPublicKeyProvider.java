package ph.norravia.dependency.expressrefresh;

import olx.modules.redemption.data.provider.IABPublicKeyProvider;

/**
 * Public key of the app's in-app billing account.
 */
public class OlxPhExpressRefreshIABPublicKeyProvider implements IABPublicKeyProvider {

    private static final String IAB_PUBLIC_KEY = "YOUR_IAB_PUBLIC_KEY";

    @Override
    public String providePublicKey() {
        return IAB_PUBLIC_KEY;
    }
}
