package com.zy.click.Bean;

/**
 * Sent over EventBus once the device ID has been reset.
 */
public class ResetBean {
}
