/*
 * Process-wide singleton that ties image compression, upload, image loading and data-saver prompts
 * together. init or setConfig must run first, because it builds the repository, use cases and data
 * saver that upload uses without null checks. Two samplers feed two quality managers that measure
 * download and upload speed. The managers are handed this object, whose bandwidth callbacks ask
 * the data saver whether to prompt. An upload compresses the image, reports the compressed size,
 * then uploads the bytes and reports the outcome to the caller's callback.
 */
package com.syletia.apollo;

import android.renderscript.RenderScript;
import android.support.annotation.VisibleForTesting;

import com.syletia.apollo.data.ApolloBandwidthSampler;
import com.syletia.apollo.data.ApolloDataSaverHandler;
import com.syletia.apollo.data.ApolloImageCompression;
import com.syletia.apollo.data.ApolloImageLoader;
import com.syletia.apollo.data.ApolloPublisher;
import com.syletia.apollo.data.ApolloQualityManager;
import com.syletia.apollo.data.ApolloRepository;
import com.syletia.apollo.data.ExponentialQualityComputer;
import com.syletia.apollo.data.SnackbarDataSaverPresenter;
import com.syletia.apollo.domain.ApolloThrowable;
import com.syletia.apollo.domain.BandwidthSampler;
import com.syletia.apollo.domain.ImageCompressResult;
import com.syletia.apollo.domain.ImageCompressUseCase;
import com.syletia.apollo.domain.ImageLoader;
import com.syletia.apollo.domain.InternalUploadCallback;
import com.syletia.apollo.domain.QualityChangedListener;
import com.syletia.apollo.domain.QualityComputer;
import com.syletia.apollo.domain.UploadCallback;
import com.syletia.apollo.domain.UploadResult;
import com.syletia.apollo.domain.UploadUseCase;
import com.syletia.apollo.domain.UploadWithExtrasCallback;
import com.syletia.apollo.rx.Observer;
import com.syletia.apollo.utils.Logger;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class Apollo implements QualityChangedListener {

    /**
     * Public only so tests can build a fresh instance; other code shares the single instance
     * through getInstance, get or init.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public Apollo() {}

    private ApolloQualityManager mDownloadQualityManager = new ApolloQualityManager(this);
    private ApolloQualityManager mUploadQualityManager = new ApolloQualityManager(this);
    /**
     * Must stay below the managers: field initializers run top to bottom, so moving these up would
     * hand null managers to the samplers.
     */
    private BandwidthSampler mDownloadSampler = new ApolloBandwidthSampler(mDownloadQualityManager);
    private BandwidthSampler mUploadSampler = new ApolloBandwidthSampler(mUploadQualityManager);
    /**
     * Null until setConfig runs; setConfig replaces all of these together.
     */
    protected ApolloConfig mConfig = null;
    protected ApolloRepository mRepository = null;
    protected UploadUseCase mUpload = null;
    protected ImageCompressUseCase mCompress = null;
    protected ApolloDataSaverHandler mDataSaver = null;
    /**
     * Set only by init, and stays null if init was not called or RenderScript creation failed.
     */
    private RenderScript rs = null;

    /**
     * The callback of the upload in progress; the repository reports compression codes to it.
     */
    public InternalUploadCallback mInternalUploadCallback = null;

    private QualityComputer mQualityComputer = new ExponentialQualityComputer();

    public ApolloDataSaverHandler getDataSaver() {
        return mDataSaver;
    }

    public QualityComputer getQualityComputer() { return mQualityComputer; }

    public ApolloConfig getConfig() {
        return mConfig;
    }

    /**
     * Holder idiom: the JVM creates the instance once, on first use of getInstance or get, and
     * class initialization makes it visible to every thread.
     */
    private static class Holder {
        public static final Apollo instance = new Apollo();
    }

    public static Apollo getInstance() {
        return Holder.instance;
    }

    public static Apollo get() {
        return Holder.instance;
    }

    /**
     * Each step has its own try, so a failed config still lets RenderScript be attempted. Errors
     * are logged and published, never thrown, and the instance is returned either way. A null
     * config fails inside the second try.
     */
    public static Apollo init(ApolloConfig config) {
        try {
            getInstance().setConfig(config);
        } catch (Exception ex) {
            Logger.e("Apollo",ex);
            ApolloPublisher.getInstance().publishError("Apollo.init","init",ex.toString());
        }
        try {
            getInstance().rs = RenderScript.create(config.mContext);
        } catch (Exception ex) {
            Logger.e("Apollo",ex);
            ApolloPublisher.getInstance().publishError("Apollo.init","init",ex.toString());
        }
        return Apollo.getInstance();
    }

    public double getAverageDownloadSpeed() {
        return mDownloadQualityManager.getDownloadKBytesPerSecond();
    }

    public double getAverageUploadSpeed() {
        return mUploadQualityManager.getUploadKBytesPerSecond();
    }

    /**
     * Only download sampling can be cancelled.
     */
    public void startDownloadSampling(){mDownloadSampler.startSampling();}
    public void startUploadSampling(){mUploadSampler.startSampling();}
    public void stopDownloadSampling(){mDownloadSampler.stopSampling();}
    public void cancelDownloadSampling(){mDownloadSampler.cancelSampling();}
    public void stopUploadSampling(){mUploadSampler.stopSampling();}

    /*
        Compresses images and then uploads them
                                                */
    public void upload(final String sourceUri, final InternalUploadCallback callback)
    {
        // Reads maxImageWidth from the config, so mConfig must already be set. Both short
        // overloads pass an empty params map.
        upload(sourceUri, mConfig.maxImageWidth, new HashMap<String,String>(), callback);
    }

    public void upload(final String sourceUri, final int maxWidth, final InternalUploadCallback callback)
    {
        upload(sourceUri, maxWidth, new HashMap<String,String>(), callback);
    }

    public void upload(final String sourceUri,
                       final int maxWidth,
                       final Map<String, String> params,
                       final InternalUploadCallback callback)
    {
        // Kept on the shared singleton so the repository can report to it; a second upload
        // replaces the first upload's callback here.
        mInternalUploadCallback = callback;
        Observer<ImageCompressResult> CompressObserver = new Observer<ImageCompressResult>() {
            @Override
            public void onNext(ImageCompressResult compressed) {
                // The upload starts only from inside this onNext, so compression and upload run
                // strictly one after the other.
                callback.compressionComplete(compressed.data.length);
                Observer<UploadResult> UploadObserver = new Observer<UploadResult>() {
                    @Override
                    public void onNext(UploadResult result) {
                        // A null result becomes failure with status -1 and length 0. Success goes
                        // only to UploadCallback or UploadWithExtrasCallback, so any other
                        // InternalUploadCallback gets no success call.
                        if (result == null) {
                            callback.failure(-1, 0, "Failed to upload");
                        } else if (callback instanceof UploadCallback){
                            ((UploadCallback) callback).success(result.filename, result.url);
                        } else if (callback instanceof UploadWithExtrasCallback) {
                            ((UploadWithExtrasCallback)callback).success(result.filename, result.url, result.extraParams);
                        }
                    }

                    @Override
                    public void onError(ApolloThrowable e) {
                        callback.failure(e.getStatusCode(), e.getContentLength(), e.getMessage());
                    }
                };

                mUpload.execute(UploadObserver, new UploadUseCase.Params(compressed.data, params));
            }
        };

        mCompress.execute(CompressObserver, new ImageCompressUseCase.Params(sourceUri, maxWidth));
    }

    /*
        Loads images, prompting the data saver
         if needed
                                 */

    public ImageLoader load(String path) {
        return load(path,null);
    }

    public ImageLoader load(URL url) {
        return load(url,null);
    }

    /**
     * The data saver may prompt before every load. A registered externalLoader receives the path
     * and options. Otherwise ApolloImageLoader is built from the path alone, and the options are
     * dropped.
     */
    public ImageLoader load(String path, Map<String, Object> options) {
        if (mDataSaver != null){
            mDataSaver.promptIfNeeded();
        }

        return ApolloImageLoader.externalLoader != null
                ? ApolloImageLoader.externalLoader.with(path, options)
                : new ApolloImageLoader(null, path, null);
    }

    public ImageLoader load(URL url, Map<String, Object> options) {
        if (mDataSaver != null) {
            mDataSaver.promptIfNeeded();
        }

        return ApolloImageLoader.externalLoader != null
                ? ApolloImageLoader.externalLoader.with(url, options)
                : new ApolloImageLoader(null, url, null);
    }

    /*
                Sets the configuration and rebuilds dependent components
                                           */

    public void setConfig(ApolloConfig config) {
        // Each call discards the old components and rebuilds them from the new config. The data
        // saver shares the download quality manager, so download speed feeds its prompt decision.
        mConfig = config;
        mRepository = new ApolloRepository(mConfig);
        mUpload = new UploadUseCase(mRepository);
        mCompress = new ImageCompressUseCase(new ApolloImageCompression(mConfig));
        mDataSaver = new ApolloDataSaverHandler(mDownloadQualityManager, new SnackbarDataSaverPresenter(), mConfig);
    }

    /**
     * Hands the compressed bytes on for upload, on the caller's thread; null when the compression
     * gave none, which the repository treats as a failed compression.
     */
    public byte[] sync(byte[] data) {
        // Example: null and an empty array both yield null, while any non-empty array is returned
        // as is.
        return data != null && data.length > 0 ? data : null;
    }

    public RenderScript getRenderscript() {
        return rs;
    }

    @Override
    public void onDownloadBandwidthUpdated() {
        // Does nothing until setConfig has created the data saver.
        if (mDataSaver != null){
            mDataSaver.promptIfNeeded();
        }
    }

    @Override
    public void onUploadBandwidthUpdated() {
        if (mDataSaver != null){
            mDataSaver.promptIfNeeded();
        }
    }

    /**
     * Passes the average download speed to the quality computer to choose an image quality.
     */
    public Integer getOptimalQ() {
        double avg = getAverageDownloadSpeed();
        return mQualityComputer.getOptimal(avg);
    }
}
