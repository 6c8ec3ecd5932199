/*
 * Supplies the redemption feature's bindings. Values handed to its Builder are passed through as
 * is: the config, the I2TokenProvider, a listener, a Picasso instance and the public-key provider
 * used by IabHelper. Fresh objects are made for the REST service, six named ApiToDataMapper
 * variants, the access-token string, a Handler, an IabHelper and a TransactionCache. Methods
 * marked @ApplicationScope are called at most once per component. The unscoped ones, including the
 * token string, Handler and IabHelper, run on every injection. The constructor is private, so a
 * module exists only through Builder.build().
 */
package olx.modules.redemption.dependency;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import javax.inject.Named;

import olx.data.DataModule;
import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.responses.AccessTokenResponse;
import olx.modules.openapi.data.openapi.response.mapper.OpenApiBadRequestDataMapper;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.cache.TransactionCache;
import olx.modules.redemption.data.datasource.i2.adverts.I2AdvertsDataMapper;
import olx.modules.redemption.data.datasource.openapi.adverts.OpenApiAdvertsDataMapper;
import olx.modules.redemption.data.datasource.openapi.checkrefresh.OpenApiCheckRefreshDataMapper;
import olx.modules.redemption.data.datasource.openapi.checkvas.OpenApiCheckVasDataMapper;
import olx.modules.redemption.data.datasource.openapi.paymentstart.OpenApiPaymentStartDataMapper;
import olx.modules.redemption.data.provider.I2TokenProvider;
import olx.modules.redemption.data.provider.IABPublicKeyProvider;
import olx.modules.redemption.presentation.listeners.InAppRedemptionListener;
import olx.modules.redemption.util.IabHelper;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RestAdapter;

@dagger.Module(includes = {DataModule.class})
@ApplicationScope
public class RedemptionModule {
    private RedemptionConfig mRedemptionConfig;
    private I2TokenProvider mI2TokenProvider;
    private InAppRedemptionListener mRedemptionListener;
    private Picasso mPicassoInstance;
    private IABPublicKeyProvider mIabPublicKey;

    // Fields are copied without checks, so any value left unset on the Builder stays null here.
    private RedemptionModule(Builder builder) {
        mRedemptionConfig = builder.mRedemptionConfig;
        mI2TokenProvider = builder.mI2TokenProvider;
        mRedemptionListener = builder.mRedemptionListener;
        mPicassoInstance = builder.mPicassoInstance;
        mIabPublicKey = builder.mIabPublicKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    // Copies all five fields from an existing module, so one value can be replaced and the rest
    // kept. A listener that provideInAppRedemptionListener already created lazily is copied as
    // well.
    public static Builder builder(RedemptionModule redemptionModule) {
        Builder builder = new Builder();
        builder.mRedemptionConfig = redemptionModule.mRedemptionConfig;
        builder.mI2TokenProvider = redemptionModule.mI2TokenProvider;
        builder.mRedemptionListener = redemptionModule.mRedemptionListener;
        builder.mPicassoInstance = redemptionModule.mPicassoInstance;
        builder.mIabPublicKey = redemptionModule.mIabPublicKey;
        return builder;
    }

    @Provides
    @ApplicationScope
    RedemptionConfig provideRedemptionConfig() {
        // Returns whatever config the Builder was given, which is null if none was set.
        return mRedemptionConfig;
    }

    @Provides
    @ApplicationScope
    ExpressRefreshService provideRedemptionService(@Named("openApiRestAdapter") RestAdapter adapter) {
        // The adapter is the one bound under the name openApiRestAdapter in the graph. create
        // returns an implementation of the service interface backed by that adapter, and the scope
        // keeps one per component.
        return adapter.create(ExpressRefreshService.class);
    }

    @Provides
    @ApplicationScope
    I2TokenProvider provideI2TokenProvider() {
        return mI2TokenProvider;
    }

    // This method is not scoped, yet callers still share one listener. The first call stores a new
    // listener in the field, and later calls return that same object.
    @Provides
    InAppRedemptionListener provideInAppRedemptionListener() {
        if (mRedemptionListener == null) {
            mRedemptionListener = new InAppRedemptionListener();
        }
        return mRedemptionListener;
    }

    // The six mapper bindings share the ApiToDataMapper type and are told apart only by their
    // @Named value. An injection site must name the right one, or it receives a different mapper.
    @Provides
    @ApplicationScope
    @Named("checkVasDataMapper")
    ApiToDataMapper provideCheckVasDataMapper() {
        return new OpenApiCheckVasDataMapper();
    }

    @Provides
    @ApplicationScope
    @Named("checkRefreshDataMapper")
    ApiToDataMapper provideCheckRefreshDataMapper() {
        return new OpenApiCheckRefreshDataMapper();
    }

    @Provides
    @ApplicationScope
    @Named("paymentStartDataMapper")
    ApiToDataMapper providePaymentStartDataMapper() {
        return new OpenApiPaymentStartDataMapper();
    }

    @Provides
    @ApplicationScope
    @Named("advertsIdDataMapper")
    ApiToDataMapper provideAdvertsIdDataMapper() {
        return new OpenApiAdvertsDataMapper();
    }

    @Provides
    @ApplicationScope
    @Named("advertsUrlDataMapper")
    ApiToDataMapper provideAdvertsUrlDataMapper() {
        return new I2AdvertsDataMapper();
    }

    @Provides
    @ApplicationScope
    @Named("badRequestDataMapper")
    ApiToDataMapper provideBadRequestDataMapper() {
        return new OpenApiBadRequestDataMapper();
    }

    @Provides
    @Named("accessTokenData")
    String provideAccessTokenData(@AccessTokenData Preference<String> data) {
        String token = "";
        try {
            // A new Gson is built per call. Gson returns null for null input, which the check
            // below also turns into "".
            Gson gson = new Gson();
            AccessTokenResponse tokenResponse = gson.fromJson(data.get(), AccessTokenResponse.class);
            // If the parsed response has no accessToken value, "" is returned.
            token = tokenResponse != null && tokenResponse.accessToken != null
                    ? tokenResponse.accessToken : "";
        } catch (JsonSyntaxException ex) {
            //NOT ACCESS TOKEN INPUT
        }

        return token;
    }

    @Provides
    @ApplicationScope
    Picasso providePicassoInstance(Context context) {
        // An instance supplied to the Builder takes priority. Otherwise Picasso.with(context)
        // returns the library's shared instance. The scope fixes the choice once per component.
        return mPicassoInstance != null ? mPicassoInstance : Picasso.with(context);
    }

    @Provides
    Handler provideHandler() {
        // The no-argument Handler binds to the Looper of the thread doing the injection. On a
        // thread without a Looper it throws RuntimeException. A new Handler is made each time.
        return new Handler();
    }

    @Provides
    IabHelper provideIabHelper(Context context) {
        // This requires iabPublicKey to have been set on the Builder. If it was not, calling
        // providePublicKey on null throws NullPointerException. A new helper is built per
        // injection.
        return new IabHelper(context, mIabPublicKey.providePublicKey());
    }

    @Provides
    @ApplicationScope
    TransactionCache provideTransactionCache(Context context) {
        // The cache is constructed with a fixed name string. Because of the scope, all injection
        // sites in one component share a single instance.
        return new TransactionCache(context, "expressrefresh.cache.transactions");
    }

    // Every setter just stores its argument and returns the builder for chaining. Nothing is
    // validated until the values are used by the provider methods above.
    public static final class Builder {
        private RedemptionConfig mRedemptionConfig;
        private I2TokenProvider mI2TokenProvider;
        private InAppRedemptionListener mRedemptionListener;
        private Picasso mPicassoInstance;
        private IABPublicKeyProvider mIabPublicKey;

        private Builder() {
        }

        public Builder config(RedemptionConfig redemptionConfig) {
            mRedemptionConfig = redemptionConfig;
            return this;
        }

        public Builder i2TokenProvider(I2TokenProvider i2TokenProvider) {
            mI2TokenProvider = i2TokenProvider;
            return this;
        }

        public Builder redemptionListener(InAppRedemptionListener redemptionListener) {
            mRedemptionListener = redemptionListener;
            return this;
        }

        public Builder picassoInstance(Picasso picasso) {
            mPicassoInstance = picasso;
            return this;
        }

        public Builder iabPublicKey(IABPublicKeyProvider iabPublicKey) {
            mIabPublicKey = iabPublicKey;
            return this;
        }

        public RedemptionModule build() {
            return new RedemptionModule(this);
        }
    }
}
