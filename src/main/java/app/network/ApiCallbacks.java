/*
 * Wraps the Retrofit calls of the shared ApiService and turns each SpyResponse into an
 * HttpResponse passed to the caller's IHttpResponse. Every request is enqueued, so results arrive
 * asynchronously through Retrofit's Callback. A server code equal to CODE_OK counts as success,
 * and success is marked on the HttpResponse by setting errorCode to 1. Any other response becomes
 * HttpResponse.Error, and transport failures go through reportError(), which maps the exception
 * type to a network, parse or unknown error. On each path of each method the callback is answered
 * once.
 */
package app.network;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.zy.click.Activity.v2.bean.HttpResponse;
import com.zy.click.Activity.v2.bean.IHttpResponse;
import com.zy.click.Activity.v2.bean.ProductBean;
import com.zy.click.Activity.v2.bean.SpyResponse;
import com.zy.click.Activity.v2.bean.VipBean;
import com.zy.click.App.MyApp;
import com.zy.click.R;

import app.config.ApiConfig;
import app.util.DeviceIdUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallbacks {
    /**
     * Server-side success code; it is separate from the errorCode of 1 that marks a successful
     * HttpResponse.
     */
    public static final int CODE_OK = 0;

    /**
     * Connection and timeout failures both become NetworkError, and Gson's JsonSyntaxException
     * becomes ParseError. Any other throwable, or null, becomes UnkownError. The callback is
     * answered before logging, and the log text falls back to a string resource when throwable is
     * null.
     */
    private static void handleError(String tag, Throwable throwable, IHttpResponse callback) {
        if (throwable != null) {
            if (throwable instanceof ConnectException) {
                callback.onResponse(HttpResponse.NetworkError());
            } else if (throwable instanceof SocketTimeoutException) {
                callback.onResponse(HttpResponse.NetworkError());
            } else if (throwable instanceof JsonSyntaxException) {
                callback.onResponse(HttpResponse.ParseError());
            } else {
                callback.onResponse(HttpResponse.UnkownError());
            }
        } else {
            callback.onResponse(HttpResponse.UnkownError());
        }
        ApiConfig.logApi(tag, throwable!=null ? throwable.toString() : MyApp.getInstance().getResources().getString(R.string.requst_error_network));
    }

    /**
     * Public entry point for failure handling; every onFailure below calls it.
     */
    public static void reportError(String tag, Throwable throwable, IHttpResponse callback) {
        handleError(tag, throwable,callback);
    }

    /**
     * The form body carries the device id as both device_code and device_id, plan_type 0, source
     * main and the stored token.
     */
    public static void createOrder(int priceId, IHttpResponse<String> callback) {
        ApiClient.getApiService().createOrder(
                DeviceIdUtils.generateDeviceId(),
                DeviceIdUtils.generateDeviceId(),
                priceId,
                0,
                "main",
                MyApp.getInstance().getToken()
        ).enqueue(new Callback<SpyResponse>() {
            @Override
            public void onResponse(Call<SpyResponse> call, Response<SpyResponse> response) {
                SpyResponse object = response.body();
                // Retrofit gives a null body for non-2xx responses, so such responses fall through
                // to the generic failure message.
                if (object != null && object.code == CODE_OK) {
                    // extract order id
                    if (object.data instanceof LinkedTreeMap) {
                        LinkedTreeMap orderData = (LinkedTreeMap) object.data;
                        Object originalOrderId = orderData.get("id");
                        String orderId = null;
                        // An id that is present but empty counts as missing; the error then
                        // carries the server's message, or the default text if there is none.
                        if (originalOrderId != null && originalOrderId.toString().length() > 0) {
                            orderId = originalOrderId.toString();
                            HttpResponse<String> response1 = new HttpResponse<>(orderId);
                            response1.errorCode = 1;
                            callback.onResponse(response1);
                            return;
                        }
                        String message = object.message;
                        callback.onResponse(HttpResponse.Error(message != null ? message : "创建订单失败，请检查网络连接是否正常"));
                        return;
                    }
                }
                // Reached when the body is null, the code is not CODE_OK, or data is not a map.
                String errorMessage = "创建订单失败，请检查网络连接是否正常";
                callback.onResponse(HttpResponse.Error(errorMessage));
            }

            @Override
            public void onFailure(Call<SpyResponse> call, Throwable t) {
                reportError("addOrder", t, callback);
            }
        });
    }


    /**
     * Returns false after answering the callback itself, so the caller must return at once. A null
     * body becomes NetworkError, and code 403 clears the stored token and becomes SystemError.
     * Every other code passes, which leaves the success check to the caller.
     */
    private static boolean checkResponse(Response response, IHttpResponse callback) {
        if (response.body() != null) {
            int code = ((SpyResponse) response.body()).code;
            if (code == 403) {
                MyApp.getInstance().clearToken();
                callback.onResponse(HttpResponse.SystemError());
                return false;
            }
        } else {
            callback.onResponse(HttpResponse.NetworkError());
            return false;
        }
        return true;
    }

    /**
     * Logs the device in and returns its token; the device id fills mac_code, device_code and
     * device_id alike. Every non-success path, including a missing or empty token, answers with an
     * error whose message is empty.
     */
    public static void deviceLogin(IHttpResponse<String> callback) {
        ApiClient.getApiService().loginDevice(
                "YOUR_SOFT_ID",
                "1.0.5",
                4,
                DeviceIdUtils.generateDeviceId(),
                DeviceIdUtils.generateDeviceId(),
                DeviceIdUtils.generateDeviceId(),
                "main"
        ).enqueue(new Callback<SpyResponse>() {
            @Override
            public void onResponse(Call<SpyResponse> call, Response<SpyResponse> response) {
                SpyResponse object = response.body();
                if (object != null && object.code == CODE_OK) {
                    // extract token
                    if (object.data instanceof LinkedTreeMap) {
                        Object originalToken = ((LinkedTreeMap) object.data).get("token");
                        String token = null;
                        if (originalToken != null && originalToken.toString().length() > 0) {
                            token = originalToken.toString();
                            HttpResponse<String> response1 = new HttpResponse(token);
                            response1.errorCode = 1;
                            callback.onResponse(response1);
                            return;
                        }
                    }
                }
                callback.onResponse(HttpResponse.Error(""));
            }

            @Override
            public void onFailure(Call<SpyResponse> call, Throwable t) {
                reportError("deviceLogin", t, callback);
            }
        });
    }

    /**
     * Only this method runs checkResponse(), so only the license request clears the token on code
     * 403. The VipBean data is passed on as it is, even when it is null.
     */
    public static void getLicense(IHttpResponse<VipBean> callback) {
        ApiClient.getApiService().getLicense(
                DeviceIdUtils.generateDeviceId(),
                DeviceIdUtils.generateDeviceId()
        ).enqueue(new Callback<SpyResponse<VipBean>>() {
            @Override
            public void onResponse(Call<SpyResponse<VipBean>> call, Response<SpyResponse<VipBean>> response) {
                if (!checkResponse(response, callback)) {
                    return;
                }
                SpyResponse<VipBean> object = response.body();
                if (object != null && object.code == CODE_OK) {
                    HttpResponse<VipBean> response1 = new HttpResponse(object.data);
                    response1.errorCode = 1;
                    callback.onResponse(response1);
                    return;
                }
                callback.onResponse(HttpResponse.Error(""));
            }

            @Override
            public void onFailure(Call<SpyResponse<VipBean>> call, Throwable t) {
                reportError("productList", t, callback);
            }
        });
    }

    /**
     * The server's product list becomes the success payload; here code 403 is treated like any
     * other non-success code.
     */
    public static void getProductList(IHttpResponse<List<ProductBean>> callback) {
        ApiClient.getApiService().getPriceList(
                "YOUR_SOFT_ID",
                DeviceIdUtils.generateDeviceId(),
                DeviceIdUtils.generateDeviceId()
        ).enqueue(new Callback<SpyResponse<List<ProductBean>>>() {
            @Override
            public void onResponse(Call<SpyResponse<List<ProductBean>>> call, Response<SpyResponse<List<ProductBean>>> response) {
                SpyResponse<List<ProductBean>> object = response.body();
                if (object != null && object.code == CODE_OK) {
                    HttpResponse<List<ProductBean>> response1 = new HttpResponse(object.data);
                    response1.errorCode = 1;
                    callback.onResponse(response1);
                    return;
                }
                callback.onResponse(HttpResponse.Error(""));
            }

            @Override
            public void onFailure(Call<SpyResponse<List<ProductBean>>> call, Throwable t) {
                reportError("productList", t, callback);
            }
        });
    }

    /**
     * A successful result carries no data; it only tells the caller that the server accepted the
     * event.
     */
    public static void reportEvent(String eventId, IHttpResponse callback) {
        ApiClient.getApiService().reportEvent(
                "YOUR_SOFT_ID",
                "main",
                DeviceIdUtils.generateDeviceId(),
                DeviceIdUtils.generateDeviceId(),
                eventId
        ).enqueue(new Callback<SpyResponse>() {
            @Override
            public void onResponse(Call<SpyResponse> call, Response<SpyResponse> response) {
                SpyResponse object = response.body();
                if (object != null && object.code == CODE_OK) {
                    callback.onResponse(HttpResponse.Success());
                    return;
                }
                callback.onResponse(HttpResponse.Error(""));
            }

            @Override
            public void onFailure(Call<SpyResponse> call, Throwable t) {
                reportError("reportEvent", t, callback);
            }
        });
    }



}
