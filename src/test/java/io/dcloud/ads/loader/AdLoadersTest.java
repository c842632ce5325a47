/*
 * Drives four loaders (full-screen video, interstitial, splash and reward video) through the same
 * steps: give each a proxy ad, call show, then call load. The main looper is then drained once for
 * all of them. Each proxy appends its interface name to a shared list when a show method runs, so
 * the final list records which ads were shown and in what order.
 */
package io.dcloud.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zy.click.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.ads.core.api.FullScreenVideoAd;
import io.dcloud.ads.core.api.InterstitialAd;
import io.dcloud.ads.core.api.RewardVideoAd;
import io.dcloud.ads.core.api.SplashAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.entry.SplashConfig;

/** The ad loaders show the ad that was loaded when show was called, as the network hands ads in. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
    @Rule
    public final AppRule reset = new AppRule();
    /**
     * Filled in call order; the assertion expects the same order in which the loaders are driven
     * below.
     */
    private final List<String> shown = new ArrayList<>();

    /** A loaded ad of the given SDK type that records each show. */
    private <T> T ad(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Matches by name prefix, so SplashAd.showIn is recorded as well as show.
            if (method.getName().startsWith("show")) shown.add(type.getSimpleName());
            // Boolean methods such as isValid answer true, so each ad looks usable; every other
            // method, getType included, returns null.
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
    }

    @Test
    public void showThenPreloadShowsTheLoadedAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DCloudAdSlot slot = new DCloudAdSlot.Builder().adpid("1").build();

        FullScreenVideoLoader fullScreen = new FullScreenVideoLoader(activity);
        FullScreenVideoLoader.assignFullScreenVideoAd(fullScreen, ad(FullScreenVideoAd.class));
        fullScreen.show(activity);
        fullScreen.load(slot, null);

        InterstitialLoader interstitial = new InterstitialLoader(activity);
        InterstitialLoader.assignInterstitialAd(interstitial, ad(InterstitialAd.class));
        interstitial.show(activity);
        interstitial.load(slot, null);

        SplashLoader splash = new SplashLoader(activity);
        SplashLoader.assignSplashAd(splash, ad(SplashAd.class));
        splash.show(new FrameLayout(activity));
        splash.load(new SplashConfig.Builder().build(), null);

        RewardVideoLoader reward = new RewardVideoLoader(activity);
        // The reward loader gets its ad through its onRewardVideoAdLoad callback instead of an
        // assign method.
        reward.onRewardVideoAdLoad(ad(RewardVideoAd.class));
        reward.show(activity);
        reward.load(slot, null);

        // Runs whatever the loaders posted to the main thread, so a deferred show still reaches
        // the list before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("FullScreenVideoAd", "InterstitialAd", "SplashAd", "RewardVideoAd"), shown);
    }
}
