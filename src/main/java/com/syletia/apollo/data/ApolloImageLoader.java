/*
 * Fetches the URL through a URLConnection wrapped by HttpInstrumentation, decodes the stream into
 * a Bitmap, and reports the elapsed seconds and the content length in KB to mListener. bitmap()
 * downloads synchronously on the caller's thread. into() runs the same download in an AsyncTask
 * and sets the result on the ImageView in onPostExecute. Each download is bracketed by Apollo's
 * start and stop download sampling calls, so the sampler measures the transfer.
 */
package com.syletia.apollo.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.WorkerThread;
import android.util.Log;
import android.widget.ImageView;

import com.newrelic.agent.android.instrumentation.HttpInstrumentation;
import com.syletia.apollo.Apollo;
import com.syletia.apollo.domain.ExternalImageLoader;
import com.syletia.apollo.domain.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Downloads a bitmap over a plain URL connection and reports download time and size to the
 * listener. Download bandwidth is sampled while the request runs.
 */
public class ApolloImageLoader extends ImageLoader {

    public static final String ExtraForceQuality = "ExtraForceQuality";
    public static ExternalImageLoader externalLoader = null;

    public ApolloImageLoader(Context context, String url, Map<String, Object> extras) {
        super(context, url, extras);
    }

    public ApolloImageLoader(Context context, URL url, Map<String, Object> extras) {
        super(context, url, extras);
    }

    public AsyncTask<String, String, Bitmap> downloadTask(final ImageView imageView) {
        return new AsyncTask<String, String, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                String url = params[0];
                return downloadBitmap(url);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A failed download yields null, and the view is then left unchanged.
                if (imageView != null && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        };
    }

    @Override
    public boolean isHighQualityImageExistingInCache() {
        // Always false, so a high-quality image is never reported as cached.
        return false;
    }

    protected Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        // Sampling starts before the try block and stops in finally, so the sampler's count stays
        // balanced even when connecting or reading throws.
        Apollo.getInstance().startDownloadSampling();
        try {
            mStartMillis = System.currentTimeMillis();
            URLConnection conn = HttpInstrumentation.openConnection(new URL(url).openConnection());
            conn.setUseCaches(true);
            conn.connect();

            InputStream input = conn.getInputStream();
            try {
                // getContentLength gives -1 when the length is unknown, which the integer division
                // below turns into 0. A length of 250,000 bytes reports as 244 KB.
                int size = conn.getContentLength();
                bitmap = BitmapFactory.decodeStream(input);
                // The measured time covers connecting, reading and decoding.
                double stopMillis = System.currentTimeMillis();
                double downloadSeconds = (stopMillis - mStartMillis) / 1000;
                if (mListener != null) {
                    mListener.downloadTime(downloadSeconds);
                }
                if (mListener != null) {
                    mListener.fileSize(size / 1024);
                }
            } finally {
                input.close();
            }
        } catch (IOException e) {
            // On an IOException the method returns null and the listener is not called.
            Log.e("TAG", "Error while downloading image.");
        } finally {
            Apollo.getInstance().stopDownloadSampling();
        }
        return bitmap;
    }

    @WorkerThread
    @Override
    public Bitmap bitmap() {
        return downloadBitmap(mURL);
    }

    @Override
    public ApolloImageLoader into(ImageView imageView) {
        AsyncTask<String, String, Bitmap> asyncTask = downloadTask(imageView);
        try {
            // A new task is built for each into call, since an AsyncTask executes only once. Any
            // exception from execute is swallowed, and this is still returned.
            asyncTask.execute(mURL);
        } catch (Exception e) {
        }
        return this;
    }
}
