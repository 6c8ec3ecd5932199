package olx.presentation.images;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import pl.norravia.android.images.BitmapUtils;

/**
 * Decodes an image file scaled towards a box size, turns it by the given rotation and shows it in
 * the ImageView, unless the view is gone by then.
 */
public class LoadImageViewTask extends AsyncTask<String, Void, Bitmap> {

    private final WeakReference<ImageView> mImageViewReference;
    private final String mPath;
    private final int mSize;
    private final ImageRotation mRotation;

    public LoadImageViewTask(ImageView imageView, String path, int size, ImageRotation rotation) {
        mImageViewReference = new WeakReference<>(imageView);
        mPath = path;
        mSize = size;
        mRotation = rotation;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        try {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(mPath, mSize);
            int degrees = mRotation != null ? mRotation.getDegrees() : 0;
            return BitmapUtils.rotate(bitmap, degrees);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = mImageViewReference.get();
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
