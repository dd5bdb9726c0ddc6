/*
 * Robolectric tests that start AppActivity and then drive DreamPub._adjust and
 * DreamPub._adjust_new through DreamPub.of_static_track_new_all_event and of_verify. They check
 * results in three places: log lines written under one tag, the saved SharedPreferences files, and
 * the public fields of those objects. Several tests call ShadowLog.clear() after start-up, so only
 * the calls under test are counted. setUp pins the default time zone before any test builds a
 * date, and tearDown puts the old zone back.
 */
package org.cocos2dx.help.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import apptest.AppTestBase;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

/** PubAdjust.of_verify and PubAdjustNew's day counting and event tracking, as AppActivity sets them up. */
@RunWith(RobolectricTestRunner.class)
public class PubAdjustTest extends AppTestBase {
    /**
     * Log tag whose messages tracked() and payEvents() parse; the tests see PubAdjust's and
     * PubAdjustNew's output only through it.
     */
    private static final String TAG = "ori_ad_facebook";

    /**
     * Zone in force before setUp changed it; without restoring it in tearDown, the UTC default
     * would carry into later tests in the same JVM.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // Whole days between two local midnights: keep clear of daylight saving and of midnight.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        AvidlyInterfaceTest.awayFromMidnight();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Runs AppActivity through create, start and resume; the tests read DreamPub._adjust and
     * _adjust_new right after, so start-up is expected to have set both.
     */
    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Preferences file holding PubAdjustNew's saved counters, so a test can seed or change them
     * before the next PubAdjustNew is built.
     */
    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pub_adjust_new_info_saved", Context.MODE_PRIVATE);
    }

    /** The PubAdjustNew events that passed the table and the once-only check, in order. */
    private static List<String> tracked() {
        // Keeps messages that begin "of_track_adjust:" with no space after the colon, which drops
        // the variant with a space, and cuts the name between the colon and the first ';', so
        // "of_track_adjust:n_start_7;..." gives "n_start_7"; a matching message without ';' would
        // make substring throw.
        return ShadowLog.getLogsForTag(TAG).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("of_track_adjust:") && !msg.startsWith("of_track_adjust: "))
                .map(msg -> msg.substring("of_track_adjust:".length(), msg.indexOf(';')))
                .collect(Collectors.toList());
    }

    /** The money_pay_N events PubAdjust chose, in order. */
    private static List<String> payEvents() {
        // The prefix, leading space included, must match the log text exactly; the name runs from
        // after it to the first ':', so "...adjust money_pay_14:..." gives "money_pay_14".
        String prefix = " XXXXXX of_track adjust ";
        return ShadowLog.getLogsForTag(TAG).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(prefix + "money_pay"))
                .map(msg -> msg.substring(prefix.length(), msg.indexOf(':')))
                .collect(Collectors.toList());
    }

    /**
     * Date the given number of calendar days back in the default zone, as a yyyyMMdd number, the
     * form of the il_date_* values; Calendar.add carries into month and year, so going back past
     * the first of a month still gives a real date.
     */
    private static long daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()));
    }

    /**
     * Only type, level and function vary; the verify test expects 100 and 6 from the fixed
     * arguments to come back as LEFT_COIN and LEFT_BOMB.
     */
    private static void track(int type, int level, String function) {
        DreamPub.of_static_track_new_all_event(type, level, 0, 0, 100, 5, 0, 0, 0, 1, 2, 3, 4, 6, 8, function);
    }

    @Test
    public void verifyCountsPaymentsAndSendsTheVerifiedEvent() {
        AppActivity activity = start();
        SharedPreferences count = activity.getSharedPreferences("pub_adjust_count", Context.MODE_PRIVATE);
        // A type 101 event at level 7 records the level and coin count that of_verify later copies
        // into the verified event; the log is then cleared so only of_verify's lines are searched.
        track(101, 7, "");
        ShadowLog.clear();

        DreamPub._adjust.of_verify("GPA.1", "g7_cpbr01180825.coins.99", "token", "");
        assertEquals(1, count.getLong("paymoney_count", 0));
        String verified = ShadowLog.getLogsForTag(TAG).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("of_track_facebook_all()405,coin_buysucc_verify,")).findFirst().orElse("");
        assertTrue(verified, verified.contains("FUNCTION=buy0099"));
        assertTrue(verified, verified.contains("LEVEL=7"));
        assertTrue(verified, verified.contains("LEFT_COIN=100"));
        assertTrue(verified, verified.contains("LEFT_BOMB=6"));
        assertEquals(7, PubAdjustNew.pub_level);
        assertEquals(100, PubAdjustNew.pub_left_coin);

        // Seeding 13 makes the next three listed SKUs the 14th, 15th and 16th payments: 14 gets
        // its own event, while 15 and 16 both map to money_pay_15more; money_pay_1 is still in the
        // log from the first payment.
        count.edit().putLong("paymoney_count", 13).commit();
        DreamPub._adjust.of_verify("GPA.2", "g7_cpbr01180825.salespack3.4999", "token", "");
        DreamPub._adjust.of_verify("GPA.3", "g7_cpbr01180825.coins.9999", "token", "");
        DreamPub._adjust.of_verify("GPA.4", "g7_cpbr01180825.coins.99", "token", "");
        // Not in of_verify's table: counted nowhere.
        DreamPub._adjust.of_verify("GPA.5", "600141.com.rentenor.casual.avidly.1000coins.99", "token", "");

        assertEquals(16, count.getLong("paymoney_count", 0));
        assertEquals(Arrays.asList("money_pay_1", "money_pay_14", "money_pay_15more", "money_pay_15more"), payEvents());
    }

    @Test
    public void firstLaunchStartsDayOneOnce() {
        AppActivity activity = start();
        PubAdjustNew adjust = DreamPub._adjust_new;
        assertEquals(1, adjust.il_start_times_oncreate);
        assertEquals(DreamPub.of_get_today_number(), adjust.il_date_first);
        assertEquals(DreamPub.of_get_today_number(), adjust.il_date_last);
        assertEquals(1, adjust.il_date_total);
        assertEquals(1, adjust.il_date_continue);

        // A second PubAdjustNew reads the saved count back and adds one, yet CT_FIRSTDATE still
        // appears once, so building it again does not resend the first-date event.
        assertEquals(2, new PubAdjustNew(activity).il_start_times_oncreate);
        assertEquals(1, ShadowLog.getLogsForTag(TAG).stream().filter(log -> log.msg.contains("CT_FIRSTDATE")).count());
    }

    @Test
    public void resumeCountsTheDayStreakAndTotalDays() {
        // A user first seen two days ago who last came yesterday on a two-day streak: start-up
        // should extend the streak to 3, and the inclusive total from first day to today is 2 + 1
        // = 3.
        saved().edit()
                .putLong("il_start_times_oncreate", 4)
                .putLong("il_date_first", daysAgo(2))
                .putLong("il_date_last", DreamPub.of_get_yesterday_number())
                .putLong("il_date_continue", 2)
                .commit();
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        PubAdjustNew adjust = DreamPub._adjust_new;
        assertEquals(3, adjust.il_date_continue);
        assertEquals(3, adjust.il_date_total);
        assertEquals(DreamPub.of_get_today_number(), adjust.il_date_last);
        // No clear before this check: start-up itself sends both day events.
        assertEquals(Arrays.asList("n_login_continue_3d", "n_than_3d"), tracked());

        // Another resume the same day changes nothing and tracks nothing again.
        app.pause().resume();
        assertEquals(3, adjust.il_date_continue);
        assertEquals(3, adjust.il_date_total);
        assertEquals(Arrays.asList("n_login_continue_3d", "n_than_3d"), tracked());

        // A missed day restarts the streak.
        saved().edit().putLong("il_date_last", daysAgo(2)).commit();
        // Built by hand, so onResume is called by hand; last seen two days ago breaks the streak
        // back to 1, while the total, counted from the first day, stays 3.
        PubAdjustNew later = new PubAdjustNew(app.get());
        later.onResume();
        assertEquals(1, later.il_date_continue);
        assertEquals(3, later.il_date_total);
    }

    @Test
    public void totalDaysAreCalendarDaysAcrossADaylightSavingChange() throws Exception {
        // Today in daylight saving time and the first day in standard time: a day of 23 hours lies between.
        TimeZone sydney = TimeZone.getTimeZone("Australia/Sydney");
        // Sydney and London keep daylight time in opposite halves of the year, so at least one of
        // them is in it today.
        TimeZone summer = sydney.inDaylightTime(new Date()) ? sydney : TimeZone.getTimeZone("Europe/London");
        TimeZone.setDefault(summer);
        AvidlyInterfaceTest.awayFromMidnight();
        Calendar day = Calendar.getInstance();
        int days = 0;
        // Steps back a day at a time until the first standard-time day; days counts the steps, so
        // the seeded first day, days + 1 back, lies one day further into standard time.
        do {
            day.add(Calendar.DAY_OF_MONTH, -1);
            days++;
        } while (summer.inDaylightTime(day.getTime()));
        saved().edit().putLong("il_date_first", daysAgo(days + 1)).commit();
        start();
        // Inclusive count from days + 1 back to today is days + 2; dividing elapsed milliseconds
        // by a 24-hour day would lose the hour and come out one short.
        assertEquals(days + 2, DreamPub._adjust_new.il_date_total);
    }

    @Test
    public void onceOnlyEventsStaySuppressedAcrossRestarts() {
        AppActivity activity = start();
        ShadowLog.clear();
        // Level 12 is sent, then level 1, and the second level-12 call adds nothing: n_start_
        // names go out once each, while the buy0099 click goes out on both calls.
        track(101, 12, "");
        track(101, 1, "");
        track(101, 12, "");
        track(402, 1, "buy0099");
        track(402, 1, "buy0099");
        assertEquals(Arrays.asList("n_start_12", "n_start_1", "n_buy0099_click", "n_buy0099_click"), tracked());

        ShadowLog.clear();
        // The new PubAdjustNew reads back the once-only list the first one saved, so neither start
        // event is sent again; each name is stored wrapped in commas.
        DreamPub._adjust_new = new PubAdjustNew(activity);
        track(101, 1, "");
        track(101, 12, "");
        assertEquals(Collections.emptyList(), tracked());
        assertEquals(",n_start_12,,n_start_1,", DreamPub._adjust_new.is_adjust_events_all_once);
    }

    @Test
    public void trackMapsTypesToEventNames() {
        start();
        ShadowLog.clear();
        // Type 101 gives n_start_ plus the level, 401, 402 and 403 give n_<function> plus _dialog,
        // _click and _buy, and 201 uses the function as the event name.
        track(101, 7, "");
        track(401, 7, "buycoins");
        track(402, 7, "buy0999");
        track(403, 7, "buy0999");
        track(201, 7, "n_event_home");
        // No event for other types, or for names missing from the table.
        track(102, 7, "n_event_map_world");
        track(101, 201, "");
        assertEquals(Arrays.asList("n_start_7", "n_buycoins_dialog", "n_buy0999_click", "n_buy0999_buy", "n_event_home"), tracked());
    }
}
