// Stand-in for a type of the OkHttp copy inside the io.dcloud.ads SDK (okhttp3.internal.connection.RealConnection); only named, never used.
package io.dcloud.ads.core.lib.connection;

public class RealConnection {
}
