package olx.modules.redemption.data.provider;

/**
 * {@link IABPublicKeyProvider} defines method for any component
 * which can provide public key for IAB module.
 */

public interface IABPublicKeyProvider {

    /**
     * Method returns public key required for IAB module.
     *
     * @return public key as {@link String}
     */
    String providePublicKey();

}
