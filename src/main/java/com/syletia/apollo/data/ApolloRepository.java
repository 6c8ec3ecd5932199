/*
 * Uploads image bytes through an Observable: when its subscribe hook runs, the observer is handed
 * to a background AsyncTask. The task first passes the bytes through Apollo's sync step and
 * reports the outcome to the internal upload callback. It then posts either the processed or the
 * original bytes to a URL built from the config and the extra parameters. The observer gets onNext
 * with an UploadResult followed by onComplete, or a single onError, and these calls happen on the
 * AsyncTask worker thread.
 */
package com.syletia.apollo.data;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;

import com.syletia.apollo.Apollo;
import com.syletia.apollo.ApolloConfig;
import com.syletia.apollo.domain.ApolloThrowable;
import com.syletia.apollo.domain.InternalUploadCallback;
import com.syletia.apollo.domain.UploadRepository;
import com.syletia.apollo.domain.UploadResult;
import com.syletia.apollo.rx.Observable;
import com.syletia.apollo.rx.ObservableOnSubscribe;
import com.syletia.apollo.rx.Observer;
import com.syletia.apollo.utils.Logger;
import com.syletia.apollo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class ApolloRepository implements UploadRepository {

    protected ApolloConfig mConfig;
    protected Apollo mApollo = Apollo.getInstance();
    protected ApolloPublisher mPublisher = ApolloPublisher.getInstance();

    public ApolloRepository(ApolloConfig config){
        mConfig = config;
    }

    protected String composeURL(Map<String, String> extraParams) {
        // The config upload URL is a format string filled with the region id. Only its scheme,
        // encoded authority and path are kept, so any query or fragment it carries is dropped
        // before the extras are appended. extraParams must be non-null.
        Uri url = Uri.parse(String.format(mConfig.uploadURL, mConfig.mRegionId));

        Uri.Builder builder = new Uri.Builder().scheme(url.getScheme()).encodedAuthority(url.getEncodedAuthority()).path(url.getPath());

        for (String key : extraParams.keySet()) {
            // appendQueryParameter encodes each key and value, so callers pass raw strings.
            builder.appendQueryParameter(key, extraParams.get(key));
        }
        return builder.build().toString();
    }

    public static Map safeMap(Map map) {
        // Turns a null map into an immutable empty one, e.g. before composeURL, which iterates the
        // map directly.
        return map == null ? Collections.emptyMap() : map;
    }

    protected String getExpiryString(Date now) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        cal.add(Calendar.YEAR, 1);
        Date expiresDate = cal.getTime();
        // The pattern appends a literal +00:00 rather than computing an offset, which matches only
        // because the formatter is set to UTC; the date itself is one year after now.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(expiresDate);
    }

    public void execute(final Observer<UploadResult> obs, final Map<String, String> extraParams, final byte[] data){
        // The empty string argument is ignored by doInBackground. A new task is created per call
        // because an AsyncTask instance can run only once.
        new ApolloRepo(extraParams, data, obs).execute("");
    }

    class ApolloRepo extends AsyncTask<String, String, String> {

        Map<String, String> extraParams;
        byte[] data;
        Observer<UploadResult> obs;

        public ApolloRepo(Map<String, String> extraParams, byte[] data, Observer<UploadResult> obs){
            this.extraParams = extraParams;
            this.data = data;
            this.obs = obs;
        }

        @Override
        protected String doInBackground(String... strings) {

            // Checked before each stage; once it is false, the upload stage is skipped.
            final Utils.Holder<Boolean> uploadAllowed = new Utils.Holder<>(true);
            final InternalUploadCallback uploadCallback = mApollo.mInternalUploadCallback;

            // A null result is treated as a compression failure; non-null bytes replace the
            // original data for the upload.
            byte[] channelCompressedData = mApollo.sync(data);

            if(uploadAllowed.get()) {
                if (channelCompressedData == null) {
                    Logger.w("Compression failed; continuing as per flag in config");
                    if (mApollo.mInternalUploadCallback != null) {
                        mApollo.mInternalUploadCallback.compressionComplete(mConfig.compressionErrorCode);
                    }

                    // When the upload is refused here, the observer receives onError.
                    if (!mConfig.isUploadAllowedOnError()) {
                        uploadAllowed.set(false);
                        obs.onError(new ApolloThrowable(-1, 0, "Compression failed"));
                    }
                }
            }

            if(uploadAllowed.get()) {
                // Falls back to the original bytes when processing failed but the config allows
                // uploading anyway.
                byte[] dataToUpload = channelCompressedData != null ? channelCompressedData : data;

                String url = composeURL(extraParams);

                ImageUploader imgUploader = new ImageUploader(mConfig);

                try {
                    if (uploadCallback != null && channelCompressedData != null) {
                        // The success code is reported only when processed bytes exist, and before
                        // the network call, so it fires even if the upload then fails.
                        uploadCallback.compressionComplete(mConfig.compressionSuccessCode);
                    }

                    String result = imgUploader.uploadImage(url, dataToUpload);

                    // The raw response string is parsed by UploadResult, and onComplete follows
                    // onNext only on success.
                    obs.onNext(new UploadResult(result));
                    obs.onComplete();
                } catch (ApolloThrowable e) {
                    obs.onError(e);
                } catch (Exception e) {
                    // Any other exception is wrapped with status -1 and content length 0, so
                    // observers always receive an ApolloThrowable.
                    obs.onError(new ApolloThrowable(-1, 0, e.toString()));
                    Logger.e("Publish API Exception", e);
                }
            }

            // The task result is unused; outcomes reach the caller only through the observer.
            return "";
        }
    }

    @Override
    public Observable<UploadResult> uploadPhoto(final byte[] data, final Map<String, String> extraParams) {
        return Observable.create(new ObservableOnSubscribe<UploadResult>() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void run(Observer<UploadResult> obs) {
                // No work happens until run is invoked with an observer, and each invocation
                // starts a separate upload.
                execute(obs, extraParams, data);
            }
        });
    }
}
