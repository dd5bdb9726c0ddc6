/*
 * Holds the static state that the game's Java helpers share: the activity and the two tracking
 * helpers, which AppActivity.onCreate sets, and the player's highest level. It also gives day
 * numbers and forwards level events to the newer tracker.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * State shared between the game and the Java helpers.
 */
public class DreamPub {
    public static Activity _activity;
    public static PubAdjust _adjust;
    public static PubAdjustNew _adjust_new;
    /** The highest level the player has reached, set by the game. */
    public static long il_max_level = 0;

    /** Today as a yyyyMMdd number. */
    public static long of_get_today_number() {
        return of_get_day_number(Calendar.getInstance());
    }

    public static long of_get_yesterday_number() {
        Calendar day = Calendar.getInstance();
        // Calendar.add carries across months and years, so the day before the first of a month is
        // the previous month's last day.
        day.add(Calendar.DAY_OF_MONTH, -1);
        return of_get_day_number(day);
    }

    /**
     * Locale.US keeps the digits ASCII so parseLong succeeds, and a yyyyMMdd number orders like
     * its date, so a month's last day is below the next month's first.
     */
    private static long of_get_day_number(Calendar day) {
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()));
    }

    public static void of_static_track_new_all_event(int ai_type, int ai_level, int ai_moveused, int ai_moveleft, int ai_left_coin, int ai_left_life,
                                                     int ai_coinused, int ai_coinget, int ai_toolamount,
                                                     int ai_left_beforelineline, int ai_left_beforebombbomb, int ai_left_beforesame,
                                                     int ai_left_hammer, int ai_left_bomb, int ai_left_same, String as_function) {
        // Needs _adjust_new to be set first, as AppActivity.onCreate does; all sixteen arguments
        // are passed on unchanged.
        _adjust_new.of_track(ai_type, ai_level, ai_moveused, ai_moveleft, ai_left_coin, ai_left_life,
                ai_coinused, ai_coinget, ai_toolamount,
                ai_left_beforelineline, ai_left_beforebombbomb, ai_left_beforesame,
                ai_left_hammer, ai_left_bomb, ai_left_same, as_function);
    }
}
