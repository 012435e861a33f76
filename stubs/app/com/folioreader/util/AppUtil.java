/*
 * Saves only the allowed direction, by name, under one key of the folioreader preferences.
 */
package com.folioreader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.folioreader.Config;

/** Stand-in for FolioReader's AppUtil: keeps the reader's config in preferences. */
public class AppUtil {
    private static final String KEY_DIRECTION = "allowedDirection";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("folioreader", Context.MODE_PRIVATE);
    }

    /** Returns null until a config was saved. */
    public static Config getSavedConfig(Context context) {
        String direction = preferences(context).getString(KEY_DIRECTION, null);
        return direction == null ? null : new Config().setAllowedDirection(Config.AllowedDirection.valueOf(direction));
    }

    public static void saveConfig(Context context, Config config) {
        preferences(context).edit().putString(KEY_DIRECTION, config.getAllowedDirection().name()).apply();
    }
}
