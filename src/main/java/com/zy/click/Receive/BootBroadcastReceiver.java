/*
 * Accepts any broadcast delivered to it and returns at once, since onReceive has an empty body.
 */
package com.zy.click.Receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
