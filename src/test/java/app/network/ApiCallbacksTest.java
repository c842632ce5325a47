/*
 * Runs the ApiCallbacks requests against a local backend on a loopback port and checks the decoded
 * responses. Device login yields a token and the licence for it is not VIP, event reporting
 * succeeds, and the plan list supplies the id for an order. A licence request made with an unknown
 * token wipes that token from MyApp and from its preferences. await turns each callback-style call
 * into a blocking one, and login stores the token as the app does so that later calls in the same
 * test are authenticated.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.zy.click.Activity.v2.bean.HttpResponse;
import com.zy.click.Activity.v2.bean.IHttpResponse;
import com.zy.click.Activity.v2.bean.ProductBean;
import com.zy.click.Activity.v2.bean.VipBean;
import com.zy.click.App.MyApp;
import com.zy.click.AppRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * ApiCallbacks against the stand-in backend on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbacksTest {

    @Rule
    public final AppRule reset = new AppRule();

    /**
     * Adapts any ApiCallbacks call whose only remaining argument is the response callback, so both
     * method references and lambdas can be handed to await.
     */
    interface Request<T> {
        void send(IHttpResponse<T> callback);
    }

    @Before
    public void setAndroidId() {
        // Sets ANDROID_ID to the same value before each test, so anything that reads it sees one
        // device.
        Settings.Secure.putString(MyApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "3f1c9a7e20b4d658");
    }

    /**
     * The callback stores the response in an AtomicReference, which makes it visible to the test
     * thread. The method polls through AppRule.await until the reference is non-null and then
     * returns it.
     */
    private static <T> HttpResponse<T> await(Request<T> request) throws InterruptedException {
        AtomicReference<HttpResponse<T>> result = new AtomicReference<>();
        request.send(result::set);
        AppRule.await(() -> result.get() != null);
        return result.get();
    }

    /** Logs the device in and stores the token, as MyApp.requestToken does; returns the token. */
    private static String login() throws InterruptedException {
        // An errorCode of 1 is the success value throughout this file.
        HttpResponse<String> login = await(ApiCallbacks::deviceLogin);
        assertEquals(1, login.errorCode);
        MyApp.getInstance().setToken(login.userData);
        return login.userData;
    }

    @Test
    public void deviceLoginGivesATokenAndTheLicenceIsNotVip() throws Exception {
        assertTrue(login().length() > 0);

        HttpResponse<VipBean> licence = await(ApiCallbacks::getLicense);
        assertEquals(1, licence.errorCode);
        assertFalse(licence.userData.isVip());
        assertFalse(licence.userData.isVipForever());
    }

    @Test
    public void reportEventSucceeds() throws Exception {
        assertEquals(1, await(callback -> ApiCallbacks.reportEvent("install", callback)).errorCode);
    }

    @Test
    public void plansThenOrderGivesAnOrderId() throws Exception {
        HttpResponse<List<ProductBean>> plans = await(ApiCallbacks::getProductList);
        assertEquals(1, plans.errorCode);
        // The backend is expected to list three plans; the one at index 1 is checked field by
        // field and its id is used for the order.
        assertEquals(3, plans.userData.size());
        ProductBean plan = plans.userData.get(1);
        assertEquals(2, plan.id);
        assertEquals("年度会员", plan.plan_name);
        assertEquals(49.9, plan.price, 0.001);

        // Login comes only after the plan list, so plans are fetched with no token, while the
        // order is made with one.
        login();
        HttpResponse<String> order = await(callback -> ApiCallbacks.createOrder(plan.id, callback));
        assertEquals(1, order.errorCode);
        // The order id must be all digits; the message argument shows the actual id when it is
        // not.
        assertTrue(order.userData, order.userData.matches("\\d+"));
    }

    @Test
    public void licence403ClearsTheStoredToken() throws Exception {
        // A token the backend does not know must make the licence call fail.
        MyApp.getInstance().setToken("unknown-token");

        HttpResponse<VipBean> licence = await(ApiCallbacks::getLicense);
        assertNotEquals(1, licence.errorCode);
        // The failure must clear both the in-memory token and the copy kept under token_main in
        // the lastToken preferences.
        assertFalse(MyApp.getInstance().hasToken());
        assertNull(MyApp.getInstance().getSharedPreferences("lastToken", Context.MODE_PRIVATE)
                .getString("token_main", null));
    }
}
