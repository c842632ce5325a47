/*
 * Sends an image file to a remote OCR service as a signed form POST and hands the parsed result to
 * a callback. The image is read as Base64, and the request fields are sorted by key in a TreeMap
 * to build a query string. The app key is appended to that string, and its uppercase MD5 becomes
 * the sign field. The response is parsed with JsonUtil into a TenXunOCRTextBean. The one shared
 * instance keeps no state between calls.
 */
package app.util;

import android.text.TextUtils;

import com.zy.click.Bean.TenXunOCRTextBean;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TenXunOcrClient {

    private static final String TAG = "TenXunAI";
    private static final TenXunOcrClient INSTANCE = new TenXunOcrClient();

    private TenXunOcrClient() {

    }


    private void recognizeText(String imagePath, OcrCallback callback) {
        try {
            String imgString = BitmapUtil.imageFileToBase64(imagePath);
            // Seconds since the epoch, zero-padded to ten digits; the same value is sent as both
            // time_stamp and nonce_str.
            String timestamp = String.format("%010d", System.currentTimeMillis() / 1000);
            LogUtils.log(TAG, "timestamp:" + timestamp);
            LogUtils.log(TAG, "imgString:" + imgString);
            // TreeMap iterates in key order, so the signed string always lists app_id, image,
            // nonce_str and time_stamp in that order, whatever the insertion order.
            TreeMap params = new TreeMap();
            params.put("app_id", "YOUR_APP_ID");
            params.put("image", imgString);
            params.put("nonce_str", timestamp);
            params.put("time_stamp", timestamp);
            StringBuffer s = new StringBuffer();
            for (Object o : params.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                // Only the signed string uses URL-encoded values; the posted fields carry the raw
                // values.
                s.append(e.getKey() + "=" + URLEncoder.encode((String) e.getValue(), "UTF-8"));
                s.append("&");
            }
            String req = s.toString();
            // Each pair ends with an ampersand, so the key pair follows with no extra separator,
            // giving app_id=..&image=..&nonce_str=..&time_stamp=..&app_key=..
            String unSignStr = req + "app_key=YOUR_APP_KEY";
            String md5sign = md5(unSignStr).toUpperCase();

            OkHttpUtils.post().url("https://api.ai.qq.com/fcgi-bin/ocr/ocr_generalocr")
                    .addParams("app_id", "YOUR_APP_ID")
                    .addParams("time_stamp", timestamp)
                    .addParams("nonce_str", timestamp)
                    .addParams("sign", md5sign)
                    .addParams("image", imgString)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String json) {
                            LogUtils.log(TAG, "识别成功：" + json);
                            // The callback runs only for a non-empty body that JsonUtil turns into
                            // a non-null bean; onError leaves the callback uncalled.
                            if (!TextUtils.isEmpty(json)) {
                                JsonUtil jsonUtil = new JsonUtil();
                                TenXunOCRTextBean ocrTextBean = jsonUtil.fromJson(json, TenXunOCRTextBean.class);
                                if (callback != null && ocrTextBean != null) {
                                    callback.onSuccess(ocrTextBean);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }
                    });

        } catch (Exception e) {
            // Any failure while reading the image, encoding or building the request is printed,
            // and no request or callback follows.
            e.printStackTrace();
        }
    }

    public static TenXunOcrClient getInstance() {
        return TenXunOcrClient.INSTANCE;
    }


    public interface OcrCallback {
        void onSuccess(TenXunOCRTextBean ocrTextBean);
    }


    public static String md5(String s) {
        String result = new String();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(s.getBytes());
            byte[] digestBytes = messageDigest.digest();
            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < digestBytes.length; i++) {
                // Adding 256 maps the signed byte to 0..255, and a leading zero keeps two digits
                // per byte: -1 gives ff and 5 gives 05. The 16 digest bytes give 32 lowercase hex
                // digits.
                int temp = digestBytes[i];
                if (temp < 0) {
                    temp += 256;
                }
                if (temp < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(temp));
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the empty string is returned, not null.
            return result;
        }
    }
}
