/*
 * Compresses an image file for upload. It first decodes only the bounds to choose a power-of-two
 * sample size, so the bitmap is decoded already scaled down toward maxImageWidth. The bitmap is
 * then passed to ImageUtils to encode as WebP or JPEG using the config's quality, pre-resize, blur
 * and resizing options. The work is wrapped in an Observable created for each call, which emits
 * one ImageCompressResult holding the encoded bytes through onNext.
 */
package com.syletia.apollo.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syletia.apollo.ApolloConfig;
import com.syletia.apollo.domain.ImageCompressRepository;
import com.syletia.apollo.domain.ImageCompressResult;
import com.syletia.apollo.rx.Observable;
import com.syletia.apollo.rx.ObservableOnSubscribe;
import com.syletia.apollo.rx.Observer;
import com.syletia.apollo.utils.ImageUtils;

public class ApolloImageCompression implements ImageCompressRepository {

    private ApolloConfig config;

    public ApolloImageCompression(ApolloConfig config) {
        this.config = config;
    }

    @Override
    public Observable<ImageCompressResult> compressPhoto(final String filePath, final int maxImageWidth) {

        return Observable.create(new ObservableOnSubscribe<ImageCompressResult>() {
            @Override
            public void run(Observer<ImageCompressResult> observer) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;

                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                BitmapFactory.decodeFile(filePath, opt);
                // Both bounds use maxImageWidth, so the limit is a square.
                opt.inSampleSize = calculateInSampleSize(opt, maxImageWidth, maxImageWidth);
                opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
                opt.inJustDecodeBounds = false;

                Bitmap bm = BitmapFactory.decodeFile(filePath, opt);
                byte[] bytes = null;
                // Only the WebP path also receives exifEnabled; the JPEG path does not get it.
                if (config.useWebP) {
                    bytes = ImageUtils.getRotatedWEBP(
                            config.mContext,
                            bm,
                            maxImageWidth,
                            config.uploadQuality,
                            filePath,
                            config.preResizedEnabled,
                            config.preResizeFactor,
                            config.blurringEnabled,
                            config.useRSResizing,
                            config.exifEnabled);
                } else {
                    bytes = ImageUtils.compressWithBlur(
                            config.mContext,
                            Bitmap.CompressFormat.JPEG,
                            bm,
                            maxImageWidth,
                            config.uploadQuality,
                            filePath,
                            config.preResizedEnabled,
                            config.preResizeFactor,
                            config.blurringEnabled,
                            config.useRSResizing);
                }


                ImageCompressResult result = new ImageCompressResult(bytes);
                observer.onNext(result);
            }
        });
    }

    /**
     * Picks the largest power of two that keeps half of each dimension, divided by it, at or above
     * the target. For example, a 4000x3000 image with a 1000x1000 target has halves of 2000 and
     * 1500. The value goes to 2, then stops because 1500/2 = 750 is below 1000, so the result is 2
     * and the image decodes at 2000x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int destWidth, int destHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        // An image already within both bounds keeps a sample size of 1, so it is not downscaled.
        if (height > destHeight || width > destWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= destHeight
                    && (halfWidth / inSampleSize) >= destWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
