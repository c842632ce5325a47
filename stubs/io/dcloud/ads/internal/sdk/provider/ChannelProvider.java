// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): a channel provider type.
package io.dcloud.ads.internal.sdk.provider;

public interface ChannelProvider {
}
