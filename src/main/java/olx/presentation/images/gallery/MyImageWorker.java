/*
 * Loads gallery thumbnails from the Android media store by image id and turns them upright using
 * the EXIF orientation read from the image file at the given path. processBitmap takes an
 * ImagePathAndId, asks the media store for a thumbnail of the kind chosen through
 * setLoadBigThumbnails, then passes it to the rotation helpers. When a rotation is needed, a
 * rotated copy replaces the fetched bitmap and the fetched one is recycled.
 */
package olx.presentation.images.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import pl.norravia.android.images.BitmapUtils;

public class MyImageWorker extends ImageWorker {
    protected boolean loadBigThumbnails = true;
    protected int thumbnailKind = MediaStore.Images.Thumbnails.MINI_KIND;
    protected int previewSize = 250;
    protected Context context;

    public MyImageWorker(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Keeps thumbnailKind and previewSize paired: true gives MINI_KIND with 250, false gives
     * MICRO_KIND with 100.
     */
    public void setLoadBigThumbnails(boolean loadBigThumbnails) {
        this.loadBigThumbnails = loadBigThumbnails;
        if (loadBigThumbnails) {
            thumbnailKind = MediaStore.Images.Thumbnails.MINI_KIND;
            previewSize = 250;
        } else {
            thumbnailKind = MediaStore.Images.Thumbnails.MICRO_KIND;
            previewSize = 100;
        }
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        Bitmap thumbnail = null;
        // The data must be an ImagePathAndId; these casts sit outside the try block, so another
        // type throws instead of yielding null.
        final Long imageId = ((ImagePathAndId)data).id;
        final String imagePath = ((ImagePathAndId)data).path;
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                + "/" + imageId);
        // Any exception or out-of-memory error while fetching or rotating gives a null result
        // instead of propagating.
        try {
            thumbnail = MediaStore.Images.Thumbnails.getThumbnail(resolver, imageId, thumbnailKind, null);
            thumbnail = getRotationAndRotateBitmap(imagePath, thumbnail);
        } catch (Exception e) {
            thumbnail = null;
        } catch (OutOfMemoryError e) {
            thumbnail = null;
        }
        return thumbnail;
    }

    public static class ImagePathAndId {
        public String path;
        public long id;

        @Override
        public boolean equals(Object obj) {
            // Equality depends on id alone, so two entries with different paths but the same id
            // count as equal.
            if (obj instanceof ImagePathAndId && ((ImagePathAndId) obj).id == id)
                return true;
            return false;
        }

        @Override
        public String toString() {
            return String.valueOf(id);
        }
    }

    /**
     * get rotation for image, then we can eventually rotate thumbnail
     */
    protected Bitmap getRotationAndRotateBitmap(String imagePath, Bitmap image) {
        // For example, an orientation that translates to 90 degrees produces a rotated copy, while
        // 0 degrees returns the fetched bitmap unchanged.
        int exifOrientation = BitmapUtils.getImageOrientation(imagePath);
        int degrees = BitmapUtils.translateExifOrientationToDegrees(exifOrientation);
        Bitmap newImage = image;
        if (degrees != 0) {
            newImage = createRotatedBitmapAndRecycleOld(image, degrees);
        }
        return newImage;
    }

    protected Bitmap createRotatedBitmapAndRecycleOld(Bitmap image, int degrees) {
        Matrix m = new Matrix();
        m.setRotate(degrees);
        // Passing true filters the rotated pixels; for 90 or 270 degrees the new bitmap has its
        // width and height swapped.
        Bitmap newImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        // After this the bitmap that was passed in is recycled, so callers must use only the
        // returned one.
        if (!image.isRecycled()) {
            image.recycle();
        }
        return newImage;
    }
}
