/*
 * Reads files and streams into bytes or UTF-8 text, sends form-encoded POST requests, hashes
 * strings to MD5 hex, and runs license-plate recognition. Recognition turns an image file into a
 * base64 data URI, URL-encodes it into form parameters and posts it on a shared thread pool, where
 * the response is only logged. Empty strings and empty arrays stand for failure in place of
 * exceptions.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OcrUtil {
    private static final String TAG = "CarNumUtil";
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Must stay below CPU_COUNT: static fields start in declaration order, and the constructor
     * reads CPU_COUNT, which would still be 0 if INSTANCE came first.
     */
    private static final OcrUtil INSTANCE = new OcrUtil();

    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private OcrUtil() {
        // One thread more than the processor count; with 8 cores that is 9 threads.
        executor = Executors.newFixedThreadPool(CPU_COUNT + 1);

    }

    public static OcrUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1. A missing file or an I/O error gives an
     * empty array, the same as an empty file.
     */
    public static byte[] readFileBytes(File mfile) {

        try (FileInputStream fis = new FileInputStream(mfile)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new byte[]{};
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }


    /**
     * 将输入流转换成字符串
     *
     * @param inputStream 输入流
     * @return 字符串
     */
    public static String readStreamToString(InputStream inputStream) {

        // Decodes the bytes as UTF-8 and leaves the stream open, so closing it stays with the
        // caller.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return new String(bos.toByteArray(), "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * post请求方法
     *
     * @param _url  url地址
     * @param param 参数
     * @return 响应信息
     */
    public static String postRequest(String _url, String param) {
        // Returns the response body only for HTTP 200. Any other status or any exception gives an
        // empty string, so an empty result may mean failure or an empty body.
        try {
            URL url = new URL(_url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Accept", "*/*");
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.9");
            connection.setRequestProperty("Connection", "keep-alive");
            // The cookie value is the MD5 of the current time in milliseconds followed by a fixed
            // suffix, so it changes with each request.
            connection.setRequestProperty("Cookie", "BAIDUID=" + md5(System.currentTimeMillis() + "") + ":FG=1");
            connection.setRequestProperty("Origin", "https://cloud.baidu.com");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Safari/537.36");
            // The length counts the same default-charset bytes that are written below, so header
            // and body agree.
            connection.setRequestProperty("Content-Length", param.getBytes().length + "");
            connection.setRequestProperty("Referer", "https://cloud.baidu.com/product/ocr/general");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.getOutputStream().write(param.getBytes());
            connection.getOutputStream().flush();
            // Reading the response code sends the request if it has not gone out yet.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return readStreamToString(connection.getInputStream());
            } else {
                return "";
            }
        } catch (Exception e) {
            System.out.println("发送 POST 请求出现异常！" + e.toString());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns 32 lowercase hex characters, two per digest byte, or an empty string if MD5 is
     * unavailable.
     */
    public static String md5(String string) {
        String res = new String();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            byte[] md5Bytes = md5.digest();
            StringBuffer hexValue = new StringBuffer("");
            for (int i = 0; i < md5Bytes.length; i++) {
                int val = md5Bytes[i] & 0xff;
                // toHexString drops leading zeros, so a byte 0x0a would give "a"; the padding
                // makes it "0a".
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            res = hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    private ExecutorService executor;

    public void recognizePlate(final String paths) {
        LogUtils.log(TAG, "开始识别：" + paths);

        // The path is read and encoded on the calling thread; only the network call moves to the
        // executor.
        String imageBase64 = BitmapUtil.imageFileToBase64(paths);
        imageBase64 = "data:image/png;base64," + imageBase64;

        // Base64 contains '+', '/' and '=', which form encoding would misread, since '+' decodes
        // as a space, so the data URI is URL-encoded before it goes into the image parameter.
        String imageURLEncoder = URLEncoder.encode(imageBase64);
        final String params = "image={base64}&image_url=&type=license_plate&detect_direction=false"
                .replace("{base64}", imageURLEncoder);

        // Keeps network I/O off the calling thread, which on Android must not be the main thread.
        // The result is only logged and never returned to the caller.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = postRequest("https://cloud.baidu.com/aidemo", params);
                    LogUtils.log(TAG, "识别成功：" + result);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
