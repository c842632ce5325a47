package com.zy.click.Activity.v2.bean;

/**
 * Body of every backend reply: {"code":..,"message":..,"data":..}. code 0 means OK.
 */
public class SpyResponse<T> {
    public int code;
    public String message;
    public T data;
}
