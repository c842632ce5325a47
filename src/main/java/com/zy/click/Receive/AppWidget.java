/*
 * Builds the home-screen widget and handles its taps. onUpdate binds each of four image views to a
 * broadcast PendingIntent with its own custom action, then applies the same RemoteViews to every
 * widget id passed in. When a tap's broadcast comes back to this provider, onReceive maps the
 * action to one DeviceUtils method that opens the matching page.
 */
package com.zy.click.Receive;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zy.click.R;

import app.overlay.service.DeviceUtils;

public class AppWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The widget's four images each fire their own custom broadcast action, sent to this
        // package, where onReceive opens the page. Request codes
        // 100–103 pair with those actions. FLAG_UPDATE_CURRENT reuses an existing matching
        // PendingIntent, updating its extras.
        Intent intent_wx_zxing = new Intent("com.ning.freeclick_wx_zxing").setPackage(context.getPackageName());
        // FLAG_IMMUTABLE stops a receiving side from filling in the intent; Android 12 and later
        // require every PendingIntent to declare mutability.
        final PendingIntent pId01 = PendingIntent.getBroadcast(context, 100, intent_wx_zxing, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent intent_zfb_zxing = new Intent("com.ning.freeclick_zfb_zxing").setPackage(context.getPackageName());
        final PendingIntent pId02 = PendingIntent.getBroadcast(context, 101, intent_zfb_zxing, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent intent_zfb_shou = new Intent("com.ning.freeclick_zfb_shou").setPackage(context.getPackageName());
        final PendingIntent pId03 = PendingIntent.getBroadcast(context, 102, intent_zfb_shou, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent intent_zfb_fu = new Intent("com.ning.freeclick_zfb_fu").setPackage(context.getPackageName());
        final PendingIntent pId04 = PendingIntent.getBroadcast(context, 103, intent_zfb_fu, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // One RemoteViews is shared by all instances, so every placed widget gets the same click
        // targets.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_layout);
        views.setOnClickPendingIntent(R.id.id_img01, pId01);
        views.setOnClickPendingIntent(R.id.id_img02, pId02);
        views.setOnClickPendingIntent(R.id.id_img03, pId03);
        views.setOnClickPendingIntent(R.id.id_img04, pId04);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class first handles the standard widget actions, such as dispatching an update
        // to onUpdate.
        super.onReceive(context, intent);
        // Actions other than the four custom ones match no case and have no effect.
        switch (intent.getAction()) {
            case "com.ning.freeclick_wx_zxing":
                DeviceUtils.getInstance().openWeChatScanner(context);
                break;
            case "com.ning.freeclick_zfb_zxing":
                DeviceUtils.getInstance().openAlipayScanner(context);
                break;
            case "com.ning.freeclick_zfb_shou":
                DeviceUtils.getInstance().openAlipayService(context);
                break;
            case "com.ning.freeclick_zfb_fu":
                DeviceUtils.getInstance().openAlipayPayment(context);
                break;
        }
    }


}
