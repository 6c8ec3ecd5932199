/*
 * Turns Android bitmaps into compressed byte arrays, optionally shrinking, blurring and rotating
 * them first. The two pipeline entry points, compressWithBlur and getRotatedWEBP, follow the same
 * order. They pre-shrink with resizeBitmap, then either blur-and-scale with RenderScript through
 * blurAndResizeBitmap or scale plainly, then rotate by the EXIF orientation of a source file, then
 * encode with getBitmapBytes. getRotatedWEBP can also append the source EXIF block through
 * WebPUtils. Most steps may hand back the very Bitmap object they were given, so callers compare
 * references before recycling intermediates. When Apollo holds no RenderScript instance, both fall
 * back to a fixed WEBP encode at width 1080 and quality 75.
 */
package com.syletia.apollo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.Type;
import android.support.media.ExifInterface;

import com.syletia.apollo.Apollo;
import com.syletia.apollo.ScriptC_apolloBlur;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageUtils {

    /**
     * Default method for resizing image.
     */
    public static byte[] getCompressedImageRequestBody(Bitmap bitmap, Bitmap.CompressFormat format, int newMax, int maxLength) {
        byte[] requestBody = null;
        if (bitmap != null) {
            // Scales so the width becomes newMax whenever either side reaches newMax; a smaller
            // bitmap comes back as the same object.
            bitmap = resizeBitmap(bitmap, newMax, newMax);
            ByteArrayOutputStream imageBos = new ByteArrayOutputStream();
            // maxLength is passed as the encoder's quality value, not a byte limit, so 0 to 100 is
            // its meaningful range.
            bitmap.compress(format, maxLength, imageBos);
            requestBody = imageBos.toByteArray();
            // Recycles whatever resizeBitmap returned, which is the caller's own bitmap when no
            // scaling took place, so callers must not reuse their input after this call.
            bitmap.recycle();
        }
        return requestBody;
    }

    /**
     * Converts an image into an array of bytes
     *
     * @return the compressed bytes of the image, null if the image is null
     */
    public static byte[] getBitmapBytes(Bitmap.CompressFormat format, Bitmap image, int maxLength) {
        // A null image yields null rather than an empty array.
        if (image == null) {
            return null;
        } else {
            ByteArrayOutputStream imageBos = new ByteArrayOutputStream();
            image.compress(format, maxLength, imageBos);
            return imageBos.toByteArray();
        }
    }

    /**
     * Resize the image by given dimensions. Then it rotates the image using the orientation given in
     * the <code>baseImageExifPath</code>.
     */
    public static byte[] compressWithBlur(final Context context,
                                    final Bitmap.CompressFormat format,
                                    Bitmap image,
                                    final int newMax,
                                    final int maxLength,
                                    final String baseImageExifPath,
                                    final boolean resize,
                                    final int maxResize,
                                    final boolean applyBlur,
                                    final boolean resizeWithScript) {
        byte[] requestBody = null;
        // A null context returns null without touching the image.
        if (context != null) {
            RenderScript renderScript = Apollo.getInstance().getRenderscript();
            // Without a RenderScript instance the format, newMax, maxLength, blur and EXIF
            // arguments are ignored and a WEBP at width 1080, quality 75 is produced instead.
            if (renderScript == null) {
                requestBody = getCompressedImageRequestBody(image, Bitmap.CompressFormat.WEBP, 1080, 75);
            } else {
                if (image != null) {

                    // Optional coarse pre-shrink to maxResize times the target width, e.g.
                    // maxResize 2 and newMax 540 bound a 4000x3000 photo to 1080x810 before the
                    // blur runs on it.
                    if (resize) {
                        image = resizeBitmap(image, maxResize * newMax, maxResize * newMax);
                    }

                    Bitmap scaledImage;
                    if (applyBlur) {
                        scaledImage = blurAndResizeBitmap(renderScript, image, newMax, resizeWithScript);
                    } else {
                        scaledImage = resizeBitmap(image, newMax, newMax);
                    }

                    // Recycles the pre-shrunk bitmap once the scaling step replaced it; without
                    // resize the image is the caller's and stays alive, but with resize and no
                    // pre-shrink copy it is still the caller's bitmap that gets recycled.
                    if (resize && scaledImage != image) {
                        image.recycle();
                    }

                    // A null path or unreadable EXIF returns scaledImage itself, hence the
                    // reference check before recycling.
                    Bitmap rotatedImage = rotateImageBasedOnExif(scaledImage, baseImageExifPath);
                    if (scaledImage != rotatedImage) {
                        scaledImage.recycle();
                    }

                    requestBody = getBitmapBytes(format, rotatedImage, maxLength);
                    // The encoded bytes no longer depend on the bitmap, so it can be freed; if no
                    // step made a copy, this is the caller's bitmap.
                    rotatedImage.recycle();
                }
            }
        }

        return requestBody;
    }


    /**
     * Resize the image by given dimensions. Then it rotates the image using the orientation given in
     * the <code>baseImageExifPath</code>. If <code>readExif</code> is set, the exif information of the
     * original image is copied to the output image.
     */
    public static byte[] getRotatedWEBP(final Context context, Bitmap image, final int newMax, final int maxLength, final String baseImageExifPath,
                                        final boolean resize, final int maxResize, final boolean applyBlur, final boolean resizeWithScript, final boolean readExif) {
        byte[] requestBody = null;
        // Unlike compressWithBlur, a null image is rejected before the RenderScript check.
        if (context != null && image != null) {
            RenderScript renderScript = Apollo.getInstance().getRenderscript();
            // This fallback returns before the EXIF copy, so readExif has no effect when
            // RenderScript is unavailable.
            if (renderScript == null) {
                requestBody = getCompressedImageRequestBody(image, Bitmap.CompressFormat.WEBP, 1080, 75);
            } else {
                if (resize) {
                    image = resizeBitmap(image, maxResize * newMax, maxResize * newMax);
                }

                Bitmap scaledImage;
                if (applyBlur) {
                    scaledImage = blurAndResizeBitmap(renderScript, image, newMax, resizeWithScript);
                } else {
                    scaledImage = resizeBitmap(image, newMax, newMax);
                }

                if (resize && scaledImage != image) {
                    image.recycle();
                }

                Bitmap bitmap = rotateImageBasedOnExif(scaledImage, baseImageExifPath);
                if (scaledImage != bitmap) {
                    scaledImage.recycle();
                }

                // The format is fixed to WEBP because copyExifToBytes splices a chunk into the
                // WEBP container; maxLength is still the quality.
                requestBody = getBitmapBytes(Bitmap.CompressFormat.WEBP, bitmap, maxLength);
                bitmap.recycle();
                if (readExif){
                    requestBody = copyExifToBytes(context, baseImageExifPath, requestBody);
                }
            }
        }
        return requestBody;
    }

    /**
     * To check if external storage is mounted
     *
     * @return true if writable
     */
    public static boolean isExternalStorageWritable() {
        // MEDIA_MOUNTED means mounted read-write; read-only or removed states return false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Reads the raw EXIF block from exifImagePath and appends it to the encoded WEBP through
     * WebPUtils. A null path or a read error gives an empty block, which writeExif still appends
     * as an empty EXIF chunk, while a null byte array passes through unchanged. writeExif also
     * rewrites bytes 4 to 7 of the array with a new length, so the input must be a WEBP of at
     * least eight bytes.
     */
    public static byte[] copyExifToBytes(final Context context, final String exifImagePath,
                                         byte[] convertedImageBytes) {
        byte[] exifBytes = new WebPUtils().readExif(exifImagePath);
        convertedImageBytes = new WebPUtils().writeExif(convertedImageBytes, exifBytes);
        return convertedImageBytes;
    }

    /**
     * Blurs the whole bitmap with a radius that grows with how far it must shrink, then scales it
     * to maxSize wide, either with the bicubic resize intrinsic or through resizeBitmap. A null
     * bitmap gives null, and a bitmap with both sides below maxSize comes back as the same object,
     * neither blurred nor scaled. The input bitmap is not recycled here, and the RenderScript
     * allocations and scripts created here are destroyed before returning.
     */
    public static Bitmap blurAndResizeBitmap(final RenderScript renderScript, Bitmap bitmap, int maxSize, boolean useRenderscript) {
        if (bitmap == null) {
            return null;
        }

        // The blurred pixels are copied back into bitmaps of this config, so they match the
        // allocation element built from the source.
        Bitmap.Config config = bitmap.getConfig();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Height that keeps the aspect ratio at width maxSize, e.g. 4000x3000 with maxSize 1080
        // gives ceil(1080 / 1.333) = 810.
        int newScaledHeight = (int) Math.ceil(maxSize / ((float) width / height));

        // Shrink factor, 4000 / 1080 ≈ 3.70 in that example.
        float ratioBitmap = (float) width / (float) maxSize;

        if (width >= maxSize || height >= maxSize) {

            float minPx = 25f;
            // 3.70 / π ≈ 1.18, which is also the raw radius handed to the pre-API-17 script.
            float resultPx = ratioBitmap / (float) Math.PI;

            // 1.18 × 2.5 − 1.5 ≈ 1.45 px; shrink factors below about 1.88 make this zero or
            // negative.
            float scaledBlurRadius = (resultPx * 2.5f) - 1.5f;

            // Clamped into (0, 25] because the blur intrinsic only accepts radii in that range;
            // the 0.0001 floor gives an almost invisible blur.
            float scaledBitmapPx = Math.min(minPx, Math.max(0.0001f, scaledBlurRadius));

            // Allocations for the blur input and output
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
            // Output allocation with the same size and element as the input, so the blur writes
            // full-resolution pixels.
            final Allocation output = Allocation.createTyped(renderScript, input.getType());

            // The blur intrinsic is used from API 17; older devices run the bundled script with
            // the unclamped radius.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, input.getElement());
                script.setRadius(scaledBitmapPx);
                script.setInput(input);

                // Do the blur
                script.forEach(output);

                script.destroy();
            } else {
                ScriptC_apolloBlur script = new ScriptC_apolloBlur(renderScript);
                script.set_input(input);
                script.set_width(width);
                script.set_height(height);
                script.set_radius(resultPx);
                script.forEach_root(input, output);
                script.destroy();
            }

            // Only the input allocation is freed here; output still holds the blurred pixels for
            // the scaling step.
            input.destroy();

            Bitmap scaledBitmap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and up, useRenderscript scales inside RenderScript with the bicubic
                // intrinsic straight into a maxSize by newScaledHeight bitmap.
                if (useRenderscript) {
                    scaledBitmap = android.graphics.Bitmap.createBitmap(maxSize, newScaledHeight, config);
                    Type t = Type.createXY(renderScript, output.getElement(), maxSize, newScaledHeight);
                    Allocation newOutput = Allocation.createTyped(renderScript, t);
                    ScriptIntrinsicResize resizeIntrinsic = ScriptIntrinsicResize.create(renderScript);
                    resizeIntrinsic.setInput(output);
                    resizeIntrinsic.forEach_bicubic(newOutput);
                    newOutput.copyTo(scaledBitmap);
                    newOutput.destroy();
                    resizeIntrinsic.destroy();
                    t.destroy();
                } else {
                    // Otherwise the blurred output is copied into a full-size bitmap and scaled on
                    // the Java side; resizeBitmap derives the same height from the width as
                    // newScaledHeight.
                    Bitmap imageToScale = android.graphics.Bitmap.createBitmap(width, height, config);
                    output.copyTo(imageToScale);
                    scaledBitmap = resizeBitmap(imageToScale, maxSize, newScaledHeight);
                    // Frees the full-size copy only if scaling produced a new bitmap, since
                    // resizeBitmap may hand the same object back.
                    if (scaledBitmap != imageToScale) {
                        imageToScale.recycle();
                    }
                }
            } else {
                Bitmap imageToScale = android.graphics.Bitmap.createBitmap(width, height, config);
                output.copyTo(imageToScale);
                scaledBitmap = resizeBitmap(imageToScale, maxSize, newScaledHeight);
                if (scaledBitmap != imageToScale) {
                    imageToScale.recycle();
                }
            }
            output.destroy();

            return scaledBitmap;
        }
        return bitmap;
    }

    /**
     * Resizes a given <code>bitmap</code> by using the inputted max height and width params
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) return null;
        // Any positive limit enables scaling; both limits at zero or below return the bitmap as
        // is.
        if (maxWidth > 0 || (maxHeight > 0 && bitmap != null)) {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Scaling happens once either side reaches its limit, and the new width is always
            // maxWidth with the height from the aspect ratio rounded up, e.g. 3000x4000 to 1080
            // gives 1080x1440, so maxHeight only decides whether to scale.
            if (width >= maxWidth || height >= maxHeight) {
                float ratio = (float) width / (float) height;
                int newWidth = maxWidth;
                int newHeight = (int) Math.ceil(newWidth / ratio);

                // Allocate the buffer to hold our new scaled image
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            }
        }

        // Returns the same object when no scaling happened; callers use a reference comparison to
        // know whether a new bitmap needs recycling.
        return bitmap;
    }

    private static String getTempFilePath(Context context, String baseImagePath) {
        File cacheDir = context.getCacheDir();
        String apolloTempImagePath = baseImagePath;
        try {
            File apolloTempImageFile = File.createTempFile("APOLLO_RESIZING", "jpg", cacheDir);
            apolloTempImagePath = apolloTempImageFile.getAbsolutePath();
        } catch (IOException e) {
            Logger.e("ImageUtils", e);
        }

        return apolloTempImagePath;
    }

    /**
     * Maps the three pure EXIF rotations to degrees; every other orientation value, including
     * flips and transposes, gives 0 and so an identity transform.
     */
    public static Bitmap rotate(Bitmap source, int orientation) {
        int rotation = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Builds the rotated copy without filtering; with an identity matrix the platform may
        // return the source itself.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }

    /**
     * Reads the orientation tag from the file at imagePath, defaulting to 1 (normal) when absent,
     * and applies rotate. A null bitmap gives null; a null path or an IOException leaves the
     * bitmap unrotated and returns it, with the error only logged.
     */
    public static Bitmap rotateImageBasedOnExif(Bitmap bitmap,
                                                String imagePath) {
        if (bitmap == null) {
            return null;
        }

        if (imagePath == null) {
            return bitmap;
        }

        try {
            ExifInterface exif = new ExifInterface(imagePath);
            final int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 1);

            bitmap = rotate(bitmap, orientation);
        } catch (IOException e) {
            Logger.e("ImageUtils", e);
        }

        return bitmap;
    }
}
