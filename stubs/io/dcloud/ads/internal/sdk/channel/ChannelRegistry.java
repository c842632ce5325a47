// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the channel registry; no channels.
package io.dcloud.ads.internal.sdk.channel;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.ads.internal.sdk.provider.ChannelProvider;

public class ChannelRegistry {
    private static final ChannelRegistry INSTANCE = new ChannelRegistry();
    private final Map<String, ChannelProvider> providers = new HashMap<>();

    public static ChannelRegistry getInstance() {
        return INSTANCE;
    }

    public Map<String, ChannelProvider> getProviders() {
        return providers;
    }
}
