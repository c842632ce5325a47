// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the config key encoder.
// The SDK's key scheme is hidden and is not rebuilt here; no config ever arrives, so this is never reached.
package io.dcloud.ads.internal.common.util;

public class AdKeyEncoder {

    public static String encode(String key) {
        throw new UnsupportedOperationException("ad key encoding is not part of the stand-in");
    }
}
