// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): request helper (holds nothing here).
package io.dcloud.ads.internal.impl.helper;

public class AdRequestHelper {
}
