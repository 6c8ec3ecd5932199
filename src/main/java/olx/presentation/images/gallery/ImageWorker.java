package olx.presentation.images.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Loads bitmaps into ImageViews off the main thread. Subclasses make the bitmap for a data object
 * in processBitmap(); a view that is given new data drops the result of its earlier load.
 */
public abstract class ImageWorker {

    protected Context mContext;

    protected ImageWorker(Context context) {
        mContext = context;
    }

    /**
     * Starts loading the bitmap for data into imageView, cancelling a load of other data still
     * running for the same view.
     */
    public void loadImage(Object data, ImageView imageView) {
        if (data == null || imageView == null) {
            return;
        }
        Object tag = imageView.getTag();
        if (tag instanceof BitmapWorkerTask) {
            BitmapWorkerTask running = (BitmapWorkerTask) tag;
            if (data.equals(running.mData)) {
                return;
            }
            running.cancel(true);
        }
        BitmapWorkerTask task = new BitmapWorkerTask(data, imageView);
        imageView.setTag(task);
        imageView.setImageDrawable(null);
        task.execute();
    }

    /**
     * Makes the bitmap for data; runs on a background thread. Null when there is none.
     */
    protected abstract Bitmap processBitmap(Object data);

    private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
        private final Object mData;
        private final WeakReference<ImageView> mImageViewReference;

        BitmapWorkerTask(Object data, ImageView imageView) {
            mData = data;
            mImageViewReference = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return isCancelled() ? null : processBitmap(mData);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            ImageView imageView = mImageViewReference.get();
            // Only the task the view still points at may set its image.
            if (imageView != null && imageView.getTag() == this && !isCancelled()) {
                imageView.setTag(null);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
}
