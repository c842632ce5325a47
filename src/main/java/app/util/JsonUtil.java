/*
 * Thin Gson wrapper that turns JSON into one object or a list of objects and turns objects back
 * into JSON.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class JsonUtil {

    public JsonUtil() {
    }

    /**
     * Returns null instead of throwing when Gson cannot parse the text into clazz.
     */
    public <T> T fromJson(String result, Class<T> clazz) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(result, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes each array element separately. Text that is not an array, or any element that fails,
     * makes the whole result null, while "[]" gives an empty list.
     */
    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        try {
            ArrayList<T> mList = new ArrayList<>();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();

            for (final JsonElement elem : array) {
                mList.add(new Gson().fromJson(elem, cls));
            }

            return mList;
        } catch (Exception e) {
            return null;

        }

    }

    public String toJson(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }

}
