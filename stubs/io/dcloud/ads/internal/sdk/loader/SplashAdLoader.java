// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): a channel splash loader.
package io.dcloud.ads.internal.sdk.loader;

import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.internal.sdk.provider.ChannelProvider;

public class SplashAdLoader extends BaseAdLoader {
    private ChannelProvider provider;
    private String channel;

    public void setProvider(ChannelProvider provider, String channel) {
        this.provider = provider;
        this.channel = channel;
    }
}
