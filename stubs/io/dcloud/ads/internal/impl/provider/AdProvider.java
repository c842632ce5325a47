// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the ad provider type.
package io.dcloud.ads.internal.impl.provider;

public interface AdProvider {
}
