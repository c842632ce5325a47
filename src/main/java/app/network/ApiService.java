/*
 * Declares the HTTP endpoints as a Retrofit interface that ApiClient turns into a working client.
 * Login and order creation send form-encoded POST bodies, while license, price plan and event
 * reporting send GET query parameters. Each path starts with a slash, so Retrofit resolves it from
 * the root of the base URL's host and drops any path the base URL has.
 */
package app.network;

import com.zy.click.Activity.v2.bean.ProductBean;
import com.zy.click.Activity.v2.bean.SpyResponse;
import com.zy.click.Activity.v2.bean.VipBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The raw SpyResponse return type leaves data untyped, which is why ApiCallbacks reads the
     * login and order results as maps.
     */
    @FormUrlEncoded
    @POST("/api/login_device")
    Call<SpyResponse> loginDevice(
            @Field("soft_id") String softId,
            @Field("curr_ver") String currVer,
            @Field("os") int deviceType,
            @Field("mac_code") String macCode,
            @Field("device_code") String deviceId,
            @Field("device_id") String deviceUuid,
            @Field("source") String source
    );

    @GET("/api/license")
    Call<SpyResponse<VipBean>> getLicense(
            @Query("device_code") String deviceId,
            @Query("device_id") String deviceUuid
    );

    @GET("/api/price_plan")
    Call<SpyResponse<List<ProductBean>>> getPriceList(
            @Query("soft_id") String softId,
            @Query("device_code") String deviceId,
            @Query("device_id") String deviceUuid
    );

    @GET("/api/report/event")
    Call<SpyResponse> reportEvent(
            @Query("soft_id") String softId,
            @Query("source") String source,
            @Query("device_code") String deviceId,
            @Query("device_id") String deviceUuid,
            @Query("event_id") String eventId
    );

    @FormUrlEncoded
    @POST("/api/order")
    Call<SpyResponse> createOrder(
            @Field("device_code") String deviceId,
            @Field("device_id") String deviceUuid,
            @Field("goods_id") int priceId,
            @Field("plan_type") int payType,
            @Field("source") String source,
            @Field("token") String token
    );

}
