// Stand-in for a type of the OkHttp copy inside the io.dcloud.ads SDK (okhttp3.Connection); only named, never used.
package io.dcloud.ads.core.lib.connection;

public interface Connection {
}
