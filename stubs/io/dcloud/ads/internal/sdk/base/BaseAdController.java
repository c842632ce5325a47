// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the ad controller base; report goes nowhere.
package io.dcloud.ads.internal.sdk.base;

import android.app.Activity;

import org.json.JSONArray;

public abstract class BaseAdController {

    public abstract boolean isAdConfigEnabled();

    public abstract Activity getActivity();

    // The ad server's load report: nothing to send it to here.
    public void report(String type, String adpid, String order, String ei, JSONArray result) {
    }
}
