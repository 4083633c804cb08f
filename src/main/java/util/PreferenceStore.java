/*
 * load replaces the in-memory map with every entry of the default SharedPreferences file. put
 * updates the map and the file together, so values mirrors the disk only after load has run once.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

// The app's saved preferences as a map, loaded at start and written through.
public final class PreferenceStore {
    public static final Map<String, Object> values = new HashMap<>();

    public static void load(Context context) {
        values.clear();
        values.putAll(preferences(context).getAll());
    }

    public static void put(Context context, String key, String value) {
        values.put(key, value);
        // apply writes to disk in the background; the map above already holds the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
