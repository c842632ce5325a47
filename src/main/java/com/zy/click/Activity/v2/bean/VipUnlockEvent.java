package com.zy.click.Activity.v2.bean;

/**
 * Posted when a non-VIP tries a VIP-only run; the home screen offers to unlock.
 */
public class VipUnlockEvent {
}
