/*
 * Search history: the newest text first, each text once, kept as JSON in SharedPreferences.
 */
package com.DrameLio.qidian.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrameLio.qidian.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HistoryConfig {

    private static final String KEY_HISTORY = "history";
    /**
     * Entries past this count drop off the end, so the oldest go first.
     */
    private static final int MAX_COUNT = 10;

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty list rather than null when nothing is stored.
     */
    public static List<String> getHistory(Context context) {
        String json = getSp(context).getString(KEY_HISTORY, null);
        List<String> history = json == null ? null
                : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {}.getType());
        return history == null ? new ArrayList<String>() : history;
    }

    public static void addItemHistory(Context context, String text) {
        // Text that StringUtils.isEmpty accepts is not recorded.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        List<String> history = getHistory(context);
        // remove drops the earlier copy, then add(0) puts the text first: with [a, b], adding b
        // gives [b, a].
        history.remove(text);
        history.add(0, text);
        // With 10 stored and a new text added, the eleventh entry, the oldest, is removed.
        while (history.size() > MAX_COUNT) {
            history.remove(history.size() - 1);
        }
        getSp(context).edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }
}
