/*
 * The drafts box: the list of Draft, kept as JSON in SharedPreferences, one entry per uuid.
 */
package com.DrameLio.qidian.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrameLio.qidian.bean.Draft;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over one SharedPreferences file. Each change reads the whole list, edits it and
 * writes it back.
 */
public class DraftsConfig {

    private static final String KEY_DRAFTS = "drafts";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences("drafts", Context.MODE_PRIVATE);
    }

    /**
     * Never returns null. No stored value, or stored JSON that parses to null, gives a new empty
     * list the caller may edit.
     */
    public static List<Draft> getDarft(Context context) {
        String json = getSp(context).getString(KEY_DRAFTS, null);
        List<Draft> drafts = json == null ? null
                : new Gson().<List<Draft>>fromJson(json, new TypeToken<List<Draft>>() {}.getType());
        return drafts == null ? new ArrayList<Draft>() : drafts;
    }

    /**
     * 存入草稿箱，同一uuid的草稿被替换
     */
    public static void addItemDraft(Context context, Draft draft) {
        // Removes any draft with the same uuid, then puts the new one first, so the list runs
        // newest first with one entry per uuid.
        List<Draft> drafts = getDarft(context);
        removeByUuid(drafts, draft.uuid);
        drafts.add(0, draft);
        save(context, drafts);
    }

    public static void delItemDraft(Context context, String uuid) {
        List<Draft> drafts = getDarft(context);
        removeByUuid(drafts, uuid);
        save(context, drafts);
    }

    private static void removeByUuid(List<Draft> drafts, String uuid) {
        // Walks from the end so that removing an item does not skip the next one; a null uuid
        // matches nothing.
        for (int i = drafts.size() - 1; i >= 0; i--) {
            if (uuid != null && uuid.equals(drafts.get(i).uuid)) {
                drafts.remove(i);
            }
        }
    }

    private static void save(Context context, List<Draft> drafts) {
        // apply writes in the background, yet a later getDarft in this process already sees the
        // new value.
        getSp(context).edit().putString(KEY_DRAFTS, new Gson().toJson(drafts)).apply();
    }
}
