/*
 * Encodes a JSON text with CodeUtils.createImage into a 500 by 500 QR bitmap with a red logo in
 * the middle. ZXing's QRCodeReader then decodes the pixels, proving the logo leaves the code
 * readable and the non-ASCII name intact. Native graphics mode makes the bitmap hold real pixels.
 */
package com.uuzuche.lib_zxing.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeUtilsTest {

    @Test
    public void qrImageWithLogoDecodesBackToTheText() throws Exception {
        // The share dialog encodes a script as JSON, with the app icon over the middle.
        String text = "{\"type\":\"ZXING_TYPE_AUTO\",\"autoID\":\"a1\",\"autoName\":\"签到脚本\"}";
        Bitmap logo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);

        Bitmap image = CodeUtils.createImage(text, 500, 500, logo);

        assertEquals(500, image.getWidth());
        // The centre pixel, 250,250, lies under the logo, so it must be exactly red.
        assertEquals(Color.RED, image.getPixel(250, 250));
        int[] pixels = new int[500 * 500];
        image.getPixels(pixels, 0, 500, 0, 0, 500, 500);
        // HybridBinarizer turns the ARGB pixels into black and white using local thresholds, which
        // copes with the coloured logo.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(500, 500, pixels)));
        // The UTF-8 hint makes the decoder read the byte data as UTF-8, so the Chinese script name
        // comes back unchanged.
        Result result = new QRCodeReader().decode(binary, Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8"));
        assertEquals(text, result.getText());
    }
}
