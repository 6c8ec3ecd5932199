package olx.modules.redemption.data.provider;

/**
 * {@link I2TokenProvider} defines method for any component which
 * can provide i2 token.
 *
 */
public interface I2TokenProvider {

    /**
     * Called whenever a token is needed; nothing in this interface caches the result.
     */
    String provideI2Token();

}
