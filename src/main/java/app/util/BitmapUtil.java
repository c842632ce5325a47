/*
 * Converts bitmaps between memory, files and Base64 text, scales them, reads pixel colours and
 * saves them as PNG. Every method is static and they share no state. Most of them catch failures
 * and return a fallback instead of throwing: the source bitmap for scaling, an empty string or
 * null for conversions, false for the colour check. Colours are handled as six uppercase hex
 * digits in red, green, blue order, with alpha ignored.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Base64;
import android.view.View;

import com.zy.click.App.MyApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

    /**
     * Scales both axes by a whole-number factor with filtering, so a 100x50 bitmap at scale 2
     * becomes 200x100; on any exception the source bitmap is returned unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap src, int scale) {
        Bitmap result = src;
        try {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            int width = src.getWidth();
            int height = src.getHeight();
            result = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as scaleBitmap but with a fractional factor, so 0.5 turns 100x50 into 50x25.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap src, float scale) {
        Bitmap result = src;
        try {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            int width = src.getWidth();
            int height = src.getHeight();
            result = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Encodes as lossless PNG, then as Base64 with DEFAULT flags, which breaks the text into
     * lines; returns an empty string if either step throws.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            result = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String base64) {
        Bitmap ret;
        try {
            // Any "%%" sequences in the input are turned into line breaks before decoding.
            String data = base64.replace("%%", "\n");
            byte[] decodedString = Base64.decode(data, Base64.DEFAULT);
            ret = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            // Malformed Base64 ends here with null; bytes that decode but are not an image also
            // give null, from decodeByteArray.
            ret = null;
        }
        return ret;
    }

    /**
     * Scans the pixels row by row and returns true at the first whose colour string equals the
     * argument, so color must be six uppercase hex digits with no prefix, e.g. "0AFF00" for red
     * 10, green 255, blue 0. Returns false when the file cannot be decoded or any exception
     * occurs.
     */
    public static boolean containsColor(String color, String imagePath) {
        try {
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            if (bmp == null) {
                return false;
            } else {
                for (int i = 0; i < bmp.getHeight(); i++) {
                    for (int j = 0; j < bmp.getWidth(); j++) {
                        int pixel = bmp.getPixel(j, i);
                        String red = Integer.toHexString(Color.red(pixel));
                        String green = Integer.toHexString(Color.green(pixel));
                        String blue = Integer.toHexString(Color.blue(pixel));
                        // Pads single-digit channels so each has two digits: 10 gives "a", then
                        // "0a".
                        if (red.length() == 1) red = "0" + red;
                        if (green.length() == 1) green = "0" + green;
                        if (blue.length() == 1) blue = "0" + blue;
                        if (color.equals((red + green + blue).toUpperCase())) return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns "000000" when the file cannot be decoded. Coordinates outside the bitmap are not
     * caught here, so the exception from getPixel reaches the caller.
     */
    public static String getPixelColorHex(String imagePath, int x, int y) {
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        if (bmp == null) {
            return "000000";
        } else {
            String red = "00";
            String green = "00";
            String blue = "00";
            int pixel = bmp.getPixel(x, y);
            red = Integer.toHexString(Color.red(pixel));
            green = Integer.toHexString(Color.green(pixel));
            blue = Integer.toHexString(Color.blue(pixel));
            if (red.length() == 1) red = "0" + red;
            if (green.length() == 1) green = "0" + green;
            if (blue.length() == 1) blue = "0" + blue;
            return (red + green + blue).toUpperCase();
        }
    }

    /**
     * Re-encodes the decoded image as JPEG at quality 100 rather than copying the file bytes;
     * returns null if the file cannot be decoded, because compress on a null bitmap throws into
     * the catch.
     */
    public static String imageFileToBase64(String imgFileName) {
        String encodeString = null;
        try {
            Bitmap bm = BitmapFactory.decodeFile(imgFileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            byte[] b = baos.toByteArray();
            encodeString = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeString;
    }

    /**
     * Reads only the image size on the first pass, then decodes with a subsampling factor that
     * brings the longer side near reqSize. Example: 4000x3000 with reqSize 1000 takes the width
     * branch and gets round(4000 / 1000) = 4. An image within reqSize on both sides keeps factor
     * 1.
     */
    public static Bitmap decodeSampledBitmap(String imageFile, int reqSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile, options);

        final int height = options.outHeight;
        final float width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqSize || width > reqSize) {
            if (width < height)
                inSampleSize = Math.round(height / (float) reqSize);
            else
                inSampleSize = Math.round(width / (float) reqSize);
        }

        // The bounds-only flag must be cleared, or the second decode would again return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        return BitmapFactory.decodeFile(imageFile, options);
    }

    /**
     * Compresses to PNG in memory, copies the bytes through a second buffer and writes them to
     * targetFile in one call, replacing earlier content. Returns the absolute path, or an empty
     * string on any exception.
     */
    public static String saveBitmapToFile(Bitmap bitmap, File targetFile) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            FileOutputStream fileOutputStream = new FileOutputStream(targetFile);

            byte[] buffer = new byte[10];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = bais.read(buffer)) != -1)
                bos.write(buffer, 0, len);
            fileOutputStream.write(bos.toByteArray());
            bos.close();
            bais.close();
            fileOutputStream.flush();   //刷新此缓冲的输出流,保证数据全部都能写出
            fileOutputStream.close();
            return targetFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Saves as PNG in the app's internal files directory under fileName plus ".png"; fileName may
     * contain subdirectories, which are created first. Returns the absolute path, or an empty
     * string on failure.
     */
    public static String saveBitmapToAppFiles(Bitmap bitmap, String fileName) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            File appFileDir = MyApp.getContext().getFilesDir();
            File fileOnly = new File(appFileDir, fileName + ".png");
            if (!fileOnly.exists()) {
                new File(fileOnly.getParent()).mkdirs();
                fileOnly.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(fileOnly);

            byte[] buffer = new byte[10];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = bais.read(buffer)) != -1)
                bos.write(buffer, 0, len);
            fileOutputStream.write(bos.toByteArray());
            bos.close();
            bais.close();
            fileOutputStream.flush();   //刷新此缓冲的输出流,保证数据全部都能写出
            fileOutputStream.close();
            return fileOnly.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the view's drawing cache and returns that cached bitmap.
     */
    public static Bitmap captureView(View view) {
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

}
