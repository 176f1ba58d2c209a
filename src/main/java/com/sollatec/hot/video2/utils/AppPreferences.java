/*
 * Static accessors over one private SharedPreferences file, obtained through the application
 * singleton, storing two strings and two click counters.
 */
package com.sollatec.hot.video2.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollatec.hot.video2.HotVideoTwoApplication;

public class AppPreferences {

    public static String getFirstTime() {
        // Defaults to an empty string when unset, while getFav defaults to null, so the two
        // getters need different checks.
        return getPrefs().getString("FirstTime", "");
    }

    public static void setFavClick5(int value) {
        // commit() writes synchronously on the calling thread and blocks until the write finishes.
        getPrefs().edit().putInt("FAVCLICK5", value).commit();
    }

    public static void setFirstTime(String value) {
        getPrefs().edit().putString("FirstTime", value).commit();
    }

    public static String getFav() {
        return getPrefs().getString("FAV", null);
    }

    public static void setFavClick8(int value) {
        getPrefs().edit().putInt("FAVCLICK8", value).commit();
    }

    public static void setFav(String value) {
        getPrefs().edit().putString("FAV", value).commit();
    }

    public static int getFavClick5() {
        // Both click counters start at 1, not 0, before anything has been stored.
        return getPrefs().getInt("FAVCLICK5", 1);
    }

    public static int getFavClick8() {
        return getPrefs().getInt("FAVCLICK8", 1);
    }

    /**
     * Requires the application instance to exist; every accessor depends on this file name staying
     * the same.
     */
    private static SharedPreferences getPrefs() {
        return HotVideoTwoApplication.getInstance().getSharedPreferences("BhojpuriHotVideoApplication", Context.MODE_PRIVATE);
    }
}
