package io.dcloud.ads.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;

/** Loading every channel at once: one ad request ends in one onSuccess. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderManagerTest {
    private int successes;

    /** A channel whose load result the test sets. */
    static class Channel extends BaseAdLoader {
        int status = -1;

        @Override
        public int getAdStatus() {
            return status;
        }
    }

    @Test
    public void concurrentChannelsWinOnce() throws ReflectiveOperationException {
        AdLoaderManager manager = new AdLoaderManager(new DCloudAdSlot.Builder().adpid("1").build(), null) {
            @Override
            public synchronized void onSuccess(Object result) {
                successes++;
            }
        };
        // The style id "0" of the ad config: every channel loads at once.
        Field loadOrder = AdLoaderManager.class.getDeclaredField("loadOrder");
        loadOrder.setAccessible(true);
        loadOrder.set(manager, "0");
        Channel first = new Channel(), second = new Channel(), third = new Channel();
        manager.getLoaders().add(first);
        manager.getLoaders().add(second);
        manager.getLoaders().add(third);

        first.status = 1;
        manager.update(first, null);
        second.status = 0;
        manager.update(second, null);
        third.status = 1;
        manager.update(third, null);
        assertEquals(1, successes);
    }
}
