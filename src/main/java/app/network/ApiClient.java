/*
 * Builds, on first use, the Retrofit ApiService instances that ApiCallbacks calls, each backed by
 * its own OkHttp client. Both clients add the same headers to every request through an
 * interceptor, including the stored token when one exists, and differ only in the User-Agent
 * value. Services and clients are cached in static fields, so the base URL and timeouts fixed at
 * first use stay for the life of the process. Header values are worked out again on every request.
 */
package app.network;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.zy.click.App.MyApp;

import app.config.ApiConfig;
import app.util.DeviceIdUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiService apiService;

    /**
     * Maps the default locale's language to the server's code: zh in any region gives cn, and any
     * other language, such as fr, gives en.
     */
    public static String getLanguageCode() {
        // Default language
        String languageCode = "en";
        if ("zh".equals(Locale.getDefault().getLanguage())) {
            languageCode = "cn";
        }
        return languageCode;
    }

    /**
     * Created once and then reused; the client it wraps is also created once, by getJgameClient().
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getJgameClient())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    private static OkHttpClient jgameClient;
    private static OkHttpClient getJgameClient() {
        if (jgameClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("language", getLanguageCode())
                                .addHeader("User-Agent", "sample-android")
                                .addHeader("soft-identity", "YOUR_SOFT_ID")
                                .addHeader("model", Build.MODEL)
                                .addHeader("manf", Build.MANUFACTURER)
                                .addHeader("device-id", DeviceIdUtils.generateDeviceId())
                                .addHeader("release", getDeviceRelease())
                                .addHeader("time", (new Date()).getTime() / 1000 + "")
                                ;
                        // The token goes into Authorization exactly as stored, with no scheme
                        // prefix.
                        if (MyApp.getInstance().hasToken()) {
                            requestBuilder.addHeader("Authorization", MyApp.getInstance().getToken());
                        }
                        Request request = requestBuilder.build();
                        {
                            // Passes each name:value pair of the finished request to
                            // ApiConfig.logApi.
                            Headers headers = request.headers();
                            for (int i = 0; i < headers.size(); i++) {
                                ApiConfig.logApi("ApiLog", headers.name(i) + ":" + headers.value(i));
                            }
                        }
                        return chain.proceed(request);
                    }
                });
            }

            // A connection attempt gives up after 10 seconds, and a read or write that stalls for
            // 30 seconds fails; OkHttp retries failed connections.
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            jgameClient = builder.build();
        }
        return jgameClient;
    }

    private static ApiService wtsApiService;

    /**
     * Uses the same base URL and converter as getApiService(), but over the separate client from
     * getWtsClient().
     */
    public static ApiService getWtsApiService() {
        if (wtsApiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getWtsClient())
                    .build();
            wtsApiService = retrofit.create(ApiService.class);
        }
        return wtsApiService;
    }

    private static OkHttpClient wtsClient;
    private static OkHttpClient getWtsClient() {
        if (wtsClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            {
                // Identical to the interceptor in getJgameClient() except for the User-Agent
                // value.
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("language", getLanguageCode())
                                .addHeader("User-Agent", "demo-android")
                                .addHeader("soft-identity", "YOUR_SOFT_ID")
                                .addHeader("model", Build.MODEL)
                                .addHeader("manf", Build.MANUFACTURER)
                                .addHeader("device-id", DeviceIdUtils.generateDeviceId())
                                .addHeader("release", getDeviceRelease())
                                .addHeader("time", (new Date()).getTime() / 1000 + "")
                                ;
                        if (MyApp.getInstance().hasToken()) {
                            requestBuilder.addHeader("Authorization", MyApp.getInstance().getToken());
                        }
                        Request request = requestBuilder.build();
                        {
                            Headers headers = request.headers();
                            for (int i = 0; i < headers.size(); i++) {
                                ApiConfig.logApi("ApiLog", headers.name(i) + ":" + headers.value(i));
                            }
                        }
                        return chain.proceed(request);
                    }
                });
            }

            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            wtsClient = builder.build();
        }
        return wtsClient;
    }

    /**
     * Joins the model, the SDK level string and the release with underscores; for example, model X
     * on SDK 30 with release 11 gives X_30_11.
     */
    public static String getDeviceRelease()
    {
        return Build.MODEL + "_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;
    }

    /**
     * Returns versionName and versionCode joined by an underscore, or an empty string if the
     * lookup throws.
     */
    public  static String getAppVersion(){
        String res = "";
        try {
            PackageInfo pi = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(), 0);
            res = pi.versionName+"_"+pi.versionCode;
        } catch (Exception e) {

        }
        return res;
    }

}
