/*
 * Orders ad names for display and keeps per-day show counts in the "_s_c_a_r" preferences file.
 * orderAds first shuffles the ads by weight: weightedOrder calls assignRanges to lay the weights
 * end to end, then pickItem to draw one by a uniform random number, round after round. orderAds
 * then moves ads whose count for the date has reached its daily limit to the back. incrementCount
 * writes those counts as JSON under the date key. The server time shares the same file.
 */
package io.dcloud.ads.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.dcloud.ads.core.lib.prefs.PrefsHelper;

public class AdWeightPicker {

    public AdWeightPicker() {
    }

    // Gives each item a consecutive range sized by its weight and returns the total weight
    private static int assignRanges(JSONObject weights, ArrayList<WeightedItem> items) {
        // Keys are paired with items by position, so items needs at least as many entries as
        // weights has keys.
        Iterator itr = weights.keys();
        int totalWeight = 0;

        int index;
        int weight;
        for(index = 0; itr.hasNext(); ++index) {
            String s = (String)itr.next();
            weight = weights.optInt(s);
            WeightedItem item = items.get(index);
            // For example, keys a=3 and b=5 in iteration order give a the range [0,3) and b the
            // range [3,8), with a total of 8.
            int proposedWeight = totalWeight + weight;
            item.setRange(totalWeight, proposedWeight, s);
            totalWeight = proposedWeight;
        }

        return totalWeight;
    }

    /**
     * Draws v uniformly in [0, totalWeight) and returns the first item whose half-open range holds
     * it. With a total of 8 and v = 4.2, b [3,8) is chosen. If totalWeight is 0, no range holds v
     * and the method returns null.
     */
    private static WeightedItem pickItem(ArrayList<WeightedItem> items, int totalWeight) {
        double v = totalWeight * Math.random();
        Iterator<WeightedItem> iterator = items.iterator();

        WeightedItem item;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            item = iterator.next();
        } while(!item.contains(v));

        return item;
    }

    public static String getServerTime(Context context) {
        return PrefsHelper.getString(context, "_s_c_a_r", "servertime");
    }

    /**
     * adWeights is consumed in place: filtered keys are removed, and weightedOrder then removes
     * every key but one. When no weighting happens, the limit step rotates the caller's own ads
     * list in place.
     */
    public static List<String> orderAds(Context context, List<String> ads, String date, JSONObject adWeights, JSONObject dailyLimits) {
        List<String> result = ads;
        if (adWeights != null && adWeights.length() > 0 && ads.size() > 1) {
            // Drop weights of ads that are not offered or have no positive weight
            for(Iterator nameIter = adWeights.keys(); nameIter.hasNext(); ) {
                String name = (String)nameIter.next();
                // optInt yields 0 for a missing or non-numeric value, so such entries are dropped
                // as well.
                if (!ads.contains(name) || adWeights.optInt(name) <= 0) {
                    nameIter.remove();
                }
            }

            result = new ArrayList<>(weightedOrder(adWeights));
            // Ads without a weight follow the weighted ones in input order. If every weight was
            // dropped, the weighted part is empty. Duplicate names in ads are kept only once.
            if (ads.size() != result.size()) {
                Iterator<String> i = ads.iterator();

                while(i.hasNext()) {
                    String name = i.next();
                    if (!result.contains(name)) {
                        result.add(name);
                    }
                }
            }
        }

        JSONObject preferencesObj = null;
        if (dailyLimits != null && dailyLimits.length() > 0 && result.size() > 1) {
            // The value here is a JSON object mapping ad name to show count, as written by
            // incrementCount. An empty or unparsable value leaves preferencesObj null, which skips
            // the rotation.
            String preferences = PrefsHelper.getString(context, "_s_c_a_r", date);

            try {
                preferencesObj = new JSONObject(preferences);
            } catch (Exception e) {
                // no usable counts stored for this day
            }

            boolean success = true;

            int i;
            String name;
            // Move ads that have reached their daily limit to the end
            for(i = 0; preferencesObj != null && success && i < result.size(); ++i) {
                // The loop always inspects the head: a capped head moves to the tail, and the
                // first uncapped head stops the loop. For example, [a,b,c] with a and c capped
                // gives [b,c,a], and c stays in place. If every ad is capped, size moves restore
                // the original order.
                name = result.get(0);
                int dailyLimit = dailyLimits.optInt(name);
                int dailyCount = preferencesObj.optInt(name);
                // A limit of 0, which is also what a missing limit reads as, means the ad has no
                // cap. A limit of 3 with a count of 3 caps the ad.
                if (dailyLimit <= dailyCount && dailyLimit != 0) {
                    result.add(result.remove(0));
                    continue;
                }

                success = false;
            }
        }

        LogUtils.info("uniAD", date + "------" + result.toString());
        return result;
    }

    // Weighted random order: repeatedly draws one name by weight until one is left
    private static List<String> weightedOrder(JSONObject adWeights) {
        int count = adWeights.length();
        ArrayList<String> result = new ArrayList<>();
        if (count == 0) {
            return result;
        }
        String name;
        if (count == 1) {
            name = adWeights.keys().next();
        } else {
            ArrayList<WeightedItem> items = new ArrayList<>();

            int length;
            for(length = 0; length < adWeights.length(); ++length) {
                items.add(new WeightedItem());
            }

            // The ranges are rebuilt from the remaining weights each round. With a=1 and b=3, b
            // comes first with a chance of 3/4.
            while(items.size() > 1) {
                int totalWeight = assignRanges(adWeights, items);
                WeightedItem item = pickItem(items, totalWeight);
                // The drawn key and its item are removed together, which keeps the key and item
                // counts equal for the next assignRanges call.
                adWeights.remove(item.getName());
                items.remove(item);
                result.add(item.getName());
            }

            name = items.get(0).getName();
        }

        result.add(name);
        return result;
    }

    /**
     * Removes every key in the file, including the server time. apply() clears the in-memory
     * values at once and writes them to disk in the background.
     */
    public static void clearCounts(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("_s_c_a_r", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public static void setServerTime(Context context, String date) {
        PrefsHelper.putString(context, "_s_c_a_r", "servertime", date);
    }

    /**
     * Increments adUnitId's count in the JSON stored under the date key, creating the object or
     * the entry at 1 if it is absent. If the stored text is not valid JSON, nothing is written.
     */
    public static void incrementCount(Context context, String date, String adUnitId) {
        String key = date;
        String content = PrefsHelper.getString(context, "_s_c_a_r", date);

        try {
            JSONObject oldObj;
            if (TextUtils.isEmpty(content)) {
                oldObj = new JSONObject();
            } else {
                oldObj = new JSONObject(content);
            }

            if (oldObj.has(adUnitId)) {
                oldObj.put(adUnitId, oldObj.optInt(adUnitId) + 1);
            } else {
                oldObj.put(adUnitId, 1);
            }

            PrefsHelper.putString(context, "_s_c_a_r", key, oldObj.toString());
        } catch (JSONException e) {
        }

    }

    public static boolean isSameDay(long cal1, long cal2) {
        Calendar calendar1 = new GregorianCalendar();
        calendar1.setTimeInMillis(cal1);
        Calendar calendar2 = new GregorianCalendar();
        calendar2.setTimeInMillis(cal2);
        // Compared in the default time zone.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Holds a name and its half-open range in weight units, which assignRanges reassigns each
     * round.
     */
    public static class WeightedItem {
        private double lower;
        private double upper;
        private String name;

        public WeightedItem() {
        }

        public String getName() {
            return this.name;
        }

        public void setRange(double l, double u, String n) {
            this.lower = l;
            this.upper = u;
            this.name = n;
        }

        /**
         * The upper bound is excluded, so adjacent ranges never both match and a zero-width range
         * matches nothing.
         */
        public boolean contains(double value) {
            return value >= this.lower && value < this.upper;
        }
    }
}
