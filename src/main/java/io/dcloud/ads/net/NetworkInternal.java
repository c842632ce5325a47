/*
 * Declares abstract hooks for internal HTTP operations: lenient header adding, TLS spec
 * application on a socket, address comparison, filtering a connection failure, pooled connection
 * acquire/put/evict and socket lookup, and reading a response builder's code. Callers reach an
 * implementation only through the static instance field.
 */
package io.dcloud.ads.net;

import androidx.annotation.Nullable;

import io.dcloud.ads.core.lib.http.Address;
import io.dcloud.ads.core.lib.http.Call;
import io.dcloud.ads.core.lib.http.ConnectionPool;
import io.dcloud.ads.core.lib.http.ConnectionSpec;
import io.dcloud.ads.core.lib.http.Headers;
import io.dcloud.ads.core.lib.http.Response;
import io.dcloud.ads.core.lib.http.Route;
import io.dcloud.ads.core.lib.connection.Connection;
import io.dcloud.ads.core.lib.connection.RealConnection;
import io.dcloud.ads.core.lib.connection.StreamAllocation;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

public abstract class NetworkInternal {
    /**
     * This field is static, mutable and unsynchronized, and it stays null until something assigns
     * a subclass. Every call made through it before that assignment throws a NullPointerException.
     */
    public static NetworkInternal instance;

    public NetworkInternal() {
    }

    public abstract void addLenient(Headers.Builder builder, String line);

    public abstract void addHeaderLenient(Headers.Builder builder, String name, String value);

    public abstract void applyConnectionSpec(ConnectionSpec spec, SSLSocket sslSocket, boolean isFallback);

    public abstract boolean isSameAddress(Address first, Address second);

    /**
     * Both the exception argument and the returned value may be null.
     */
    @Nullable
    public abstract IOException filterConnectionFailure(Call call, @Nullable IOException exception);

    public abstract RealConnection acquireConnection(ConnectionPool pool, Address address, StreamAllocation streamAllocation, Route route);

    public abstract Socket getSocket(ConnectionPool pool, Address address, StreamAllocation streamAllocation);

    public abstract void putConnection(ConnectionPool pool, RealConnection connection);

    public abstract Connection getConnection(ConnectionPool pool);

    public abstract boolean evictConnection(ConnectionPool pool, RealConnection connection);

    public abstract int code(Response.Builder responseBuilder);

}
