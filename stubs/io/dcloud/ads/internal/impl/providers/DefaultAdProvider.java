// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the default ad provider.
package io.dcloud.ads.internal.impl.providers;

import io.dcloud.ads.internal.impl.provider.AdProvider;

public class DefaultAdProvider implements AdProvider {
}
