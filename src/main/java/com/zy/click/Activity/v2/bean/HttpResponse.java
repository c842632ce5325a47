/*
 * The static factories build results through create, each with a fixed code and message and null
 * userData. The public constructor sets only userData, which leaves errorCode at 0 and errorMsg
 * null.
 */
package com.zy.click.Activity.v2.bean;

/**
 * Result handed to callers. errorCode 1 means success; every other code is an error, with a
 * readable text in errorMsg.
 */
public class HttpResponse<T> {
    public int errorCode;
    public String errorMsg;
    public T userData;

    public HttpResponse(T userData) {
        this.userData = userData;
    }

    /**
     * Passing null keeps userData empty, so no factory result carries data.
     */
    private static <T> HttpResponse<T> create(int errorCode, String errorMsg) {
        HttpResponse<T> response = new HttpResponse<>(null);
        response.errorCode = errorCode;
        response.errorMsg = errorMsg;
        return response;
    }

    public static <T> HttpResponse<T> Success() {
        return create(1, "");
    }

    public static <T> HttpResponse<T> Error(String msg) {
        // Code 0 carries whatever message the caller gives; each negative code below pairs with a
        // fixed text.
        return create(0, msg);
    }

    public static <T> HttpResponse<T> NetworkError() {
        return create(-1, "网络连接失败，请检查网络连接是否正常");
    }

    public static <T> HttpResponse<T> ParseError() {
        return create(-2, "数据解析失败");
    }

    public static <T> HttpResponse<T> UnkownError() {
        return create(-3, "未知错误");
    }

    public static <T> HttpResponse<T> SystemError() {
        return create(-4, "登录已失效，请重试");
    }
}
