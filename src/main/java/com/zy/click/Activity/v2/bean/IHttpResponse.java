/*
 * Receives one HttpResponse, which holds userData or an error code and message.
 */
package com.zy.click.Activity.v2.bean;

public interface IHttpResponse<T> {
    void onResponse(HttpResponse<T> response);
}
