/*
 * Shrinks an image file and saves it as PNG. decodeSampledBitmap reads only the bounds first,
 * picks an integer sample size from the side that will show as the width once the EXIF rotation is
 * applied, decodes, and then scaleBitmap trims to the exact limit. compressAndSaveImage then turns
 * the result upright with rotateBitmap and writes it through saveBitmap. The EXIF orientation is
 * read once while decoding and again before rotating.
 */
package cn.teltanex.chemist.pubblico.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Decodes downsampled, turns upright by EXIF, saves as PNG; returns null if decoding or saving fails.
     */
    public static File compressAndSaveImage(String sourcePath, String savePath, int maxImageSize) {
        Bitmap bitmap = decodeSampledBitmap(sourcePath, maxImageSize);
        if (bitmap == null) {
            return null;
        }
        bitmap = rotateBitmap(getExifRotation(sourcePath), bitmap);
        return saveBitmap(bitmap, savePath);
    }

    /**
     * Only the three plain rotation tags map to 90, 180 or 270; flipped orientations, a missing
     * tag or an unreadable file all give 0.
     */
    public static int getExifRotation(String filePath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int rotation = 0;
        if(exif != null){
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        }
        return rotation;
    }

    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap decodeSampledBitmap(String filePath, int maxImageSize) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, option);
        int width = option.outWidth;
        int height = option.outHeight;
        int rotation = getExifRotation(filePath);
        if (rotation == 0 || rotation == 180) {
            // Example: a width of 4000 and a limit of 1000 give a sample size of 4. BitmapFactory
            // rounds down to a power of two, so 3000/1000 = 3 decodes at 2, about 1500 wide. Any
            // result of 1 or less decodes at full size. maxImageSize must be above zero for this
            // integer division.
            option.inSampleSize = width / maxImageSize;
        } else {
            // At 90 or 270 degrees the stored height becomes the shown width, so that side sets
            // the sample size.
            option.inSampleSize = height / maxImageSize;
        }
        option.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, option);
        if (bitmap == null) {
            return null;
        }
        // Sampling is coarse, so scaleBitmap brings the shown width down to the exact limit.
        if (rotation == 0 || rotation == 180) {
            return scaleBitmap(bitmap, maxImageSize);
        }
        // Here the bitmap is still stored sideways, so the limit is rescaled to cap the stored
        // height. Example: 1500x2000 with a limit of 1000 gives 1000*1500/2000 = 750, so it scales
        // to 750x1000 and shows 1000 wide once rotated.
        return scaleBitmap(bitmap, maxImageSize * bitmap.getWidth() / bitmap.getHeight());
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxImageSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > maxImageSize) {
            // The product and division run in int before widening, so the height truncates:
            // 1000*1333/1500 gives 888, not 888.67. A bitmap at or under the limit comes back
            // unchanged.
            double scaledHeight = maxImageSize * height / width;
            Matrix matrix = new Matrix();
            matrix.postScale((float) maxImageSize / width, (float) scaledHeight / height);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    /**
     * Replaces any existing file. PNG is lossless, so the quality value 90 has no effect. Any
     * exception gives null, and the finally block closes the stream again.
     */
    public static File saveBitmap(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        if (file.exists())
            file.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
