// Stand-in for a type of the OkHttp copy inside the io.dcloud.ads SDK (okhttp3.Response); only named, never used.
package io.dcloud.ads.core.lib.http;

public class Response {

    public static class Builder {
    }
}
