package com.zy.click.Activity.v2.bean;

/**
 * Posted when the VIP state may have changed; screens showing it refresh.
 */
public class VipChangedEvent {
}
