/*
 * Returns the named SharedPreferences file opened in private mode, so only the calling app can use
 * it; Android hands back one shared instance per name, so repeated calls see the same values.
 */
package com.st.permissionguide.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    /**
     * The app's private preferences file of that name.
     */
    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
