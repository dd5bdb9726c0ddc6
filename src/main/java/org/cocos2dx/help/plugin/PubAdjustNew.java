/*
 * Tracks player lifecycle and gameplay events for an Android activity. The constructor first fills
 * a fixed catalogue of named tracking events, then restores counters from a SharedPreferences
 * file, then counts one create. The host activity is expected to call onResume and onPause;
 * onResume updates the consecutive-day and total-day counters, derives event names such as
 * n_login_continue_3d from them and passes those names to of_track_adjust. of_track receives
 * gameplay events by numeric type, copies the player's latest level and inventory into static
 * fields, logs a full parameter set and maps some types to catalogue event names. of_track_adjust
 * looks each name up and records once-only events in a comma-delimited string that is saved
 * together with the counters.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

/**
 * State lives in two places: instance fields mirrored to a preferences file by of_read and
 * of_save, and static pub_* fields that every instance shares and that are not persisted.
 */
public class PubAdjustNew
{
    /**
     * Catalogue filled by of_init_data during construction. of_get_by_id scans it in order and
     * returns the first case-insensitive name match, so a second entry with the same name is never
     * reached.
     */
    ArrayList<PubAdjustEvent> list_events = new ArrayList<PubAdjustEvent>();
    /**
     * Name of the preferences file that both of_read and of_save open on every call. The
     * constructor reads from it before any caller can reassign it, so a later change sends
     * subsequent saves to a different file than the one loaded.
     */
    public String is_file_saved = "pub_adjust_new_info_saved";

    /**
     * Current screen label, home by default, set through of_set_page and copied into the PAGE
     * parameter of the resume, pause and of_track parameter sets. It is not persisted, so each new
     * instance starts at home again.
     */
    String is_page = "home";
    /**
     * Persistent count of onCreate calls. It is 1 only when the preferences file held no value
     * before this launch.
     */
    public long il_start_times_oncreate = 0;
    /**
     * Persistent count of onResume calls, incremented once per resume and saved with the other
     * counters.
     */
    public long il_start_times_onresume = 0;
    /**
     * Day on which the first resume happened, as the number DreamPub returns. Values below 10000,
     * including the stored default 0, mean the first day is not yet known.
     */
    public long il_date_first = 0;
    /**
     * Day of the most recent resume. onResume compares it with yesterday and today to decide
     * whether the streak grows, restarts or stays the same.
     */
    public long il_date_last = 0;
    /**
     * Length of the current run of consecutive days with at least one resume. It is 1 on a fresh
     * run or after a gap.
     */
    public long il_date_continue = 0;
    /**
     * Calendar days from il_date_first through today, counted inclusively. This is a span of days,
     * not the number of days actually played.
     */
    public long il_date_total = 0;

    /**
     * Record of once-only event names already tracked, each stored as ,name, so that a lookup of
     * ,n_start_1, cannot match inside ,n_start_10,. It grows by one entry per distinct once-only
     * event and is persisted by of_save.
     */
    public String is_adjust_events_all_once="";
    /**
     * Loaded by of_read and written by of_save along with the other counters; no method in this
     * class changes its value.
     */
    public long il_goon_coin_times_total=0;

    /**
     * Serves only as the Context for getSharedPreferences in of_read and of_save.
     */
    Activity _activity;
    /**
     * The order is required. The catalogue must exist before any tracking, and of_read must run
     * before onCreate so the create counter increments the stored value; otherwise it would start
     * from zero and the save would overwrite the stored count.
     */
    public PubAdjustNew(Activity _act)
    {
        _activity = _act;
        of_init_data();
        of_read();
        onCreate();
    }
    /**
     * Runs from the constructor. Calling it again from the activity would count the same launch
     * twice and save that count.
     */
    public void onCreate()
    {
        il_start_times_oncreate ++;
        // Saves straight away so the new create count is kept even if the process ends before
        // onPause.
        of_save();

        // The count equals 1 only on the first construction over an empty preferences file; on
        // later launches the stored value makes it larger.
        if(il_start_times_oncreate == 1)
        {
            // Concatenating with an empty string turns the long day number into its decimal text.
            String customer_date_string = DreamPub.of_get_today_number() + "";

            // This bundle carries today's day under DATE and is printed to the debug log.
            Bundle params_value_bundle = new Bundle();
            params_value_bundle.putString("DATE", customer_date_string);

            Log.d("ori_ad_facebook", "XXXXXX CT_FIRSTDATE :: " + params_value_bundle.toString());
        }
    }
    /**
     * Each resume recomputes the streak and the day total, then passes the derived names to
     * of_track_adjust. Catalogue entries for these names are once-only, so repeated resumes add no
     * further tracking after the first hit.
     */
    public void onResume()
    {
        // Incremented in memory here; the save at the end of the method persists it.
        il_start_times_onresume ++;

        String customer_date_string = DreamPub.of_get_today_number() + "";
        String customer_date_first_string = il_date_first + "";

        // LEVEL reads the static pub_level last set by of_track on any instance. It stays 0 until
        // the first gameplay event of this process.
        Bundle params_value_bundle = new Bundle();
        params_value_bundle.putInt("LEVEL", pub_level);
        params_value_bundle.putString("DATE", customer_date_string);
        params_value_bundle.putString("DATE_FIRST", customer_date_first_string);
        params_value_bundle.putString("PAGE", is_page);

        Log.d("ori_ad_facebook", "facebool_logger.logEvent(\"customer_onresume\");");

        // The streak logic needs ll_yesterday to be the day before ll_today in the same numbering
        // that il_date_last holds.
        long ll_today = DreamPub.of_get_today_number();
        long ll_yesterday = DreamPub.of_get_yesterday_number();

        //continue
        if (ll_yesterday == il_date_last)
        {
            // The last resume was yesterday, so the run extends. For example, a streak of 2
            // becomes 3 and il_date_last moves to today.
            il_date_continue ++;
            il_date_last = ll_today;
        }
        else if(ll_today != il_date_last)
        {
            // Neither yesterday nor today: a gap of a day or more, or the first resume with
            // il_date_last still 0, restarts the run at 1. A second resume on the same day matches
            // neither branch and leaves the streak unchanged.
            il_date_continue = 1;
            il_date_last = ll_today;
        }

        if(il_date_first < 10000)
        {
            // First resume ever: today becomes the first day and the span starts at 1. When
            // il_date_first already equals today, neither branch runs and the stored total is
            // kept.
            il_date_first = ll_today;
            il_date_total = 1;
        }
        else if(il_date_first != ll_today)
        {
            // Both dates are built at local midnight, so the difference in seconds divided by
            // 86400 and rounded gives whole days, also across a daylight-saving change. For
            // example, a first day of 20240101 and today of 20240103 give 2 days plus 1, so
            // il_date_total is 3.
            Date date_continue = of_get_date((int)ll_today);
            // Day numbers of the yyyyMMdd form stay well below the int limit, so these casts do
            // not truncate.
            Date date_first = of_get_date((int)il_date_first);
            // getTime returns milliseconds. Both values are reduced to whole seconds before
            // subtracting, and dividing by 24*3600.0 forces floating-point division, so Math.round
            // snaps an hour-off difference to the nearest whole day.
            il_date_total = Math.round(( (date_continue.getTime()/1000) - (date_first.getTime()/1000)) / (24*3600.0)) + 1;
        }

        //continue
        String ls_continue = "n_login_continue_" + il_date_continue + "d";
        // Built from the two counters. A streak of 3 and a span of 5 produce n_login_continue_3d
        // and n_when_5d.
        String ls_total = "n_when_" + il_date_total + "d";

        // of_track_adjust ignores names that are not in the catalogue. The catalogue has streak
        // entries only for 2 to 5 days, and n_than_3d is once-only, so it fires on the first
        // resume whose span reaches 3 and is then suppressed.
        of_track_adjust(ls_continue);
        of_track_adjust(ls_total);

        //day third
        if(il_date_total >= 3)
            of_track_adjust("n_than_3d");

        Log.d("ori_ad_facebook", "onResume : il_date_total = " + il_date_total + ", il_date_continue = " + il_date_continue + ", il_date_first = " + il_date_first + " , il_date_last = " + il_date_last + ", ll_today = " + ll_today + ", ll_yesterday =" + ll_yesterday);

        // of_track_adjust saves only when it records a new once-only name, so this save is what
        // keeps the updated day fields on resumes where nothing new fired.
        of_save();
    }
    public void onPause()
    {
        // Saves before building the pause parameters, so the counters reach storage as soon as the
        // pause begins.
        of_save();

        String customer_date_string = DreamPub.of_get_today_number() + "";
        String customer_date_first_string = il_date_first + "";

        // Same keys and sources as the resume bundle, including the shared static pub_level.
        Bundle params_value_bundle = new Bundle();
        params_value_bundle.putInt("LEVEL", pub_level);
        params_value_bundle.putString("DATE", customer_date_string);
        params_value_bundle.putString("DATE_FIRST", customer_date_first_string);
        params_value_bundle.putString("PAGE", is_page);

        Log.d("ori_ad_facebook", "facebool_logger.logEvent(\"customer_onpause\");");
    }
    /**
     * Missing keys fall back to 0 or an empty string. The rest of the class reads these as no
     * launches yet, first day unknown and no once-only events recorded.
     */
    public void of_read()
    {
        // The file name is taken from is_file_saved, so changing that field orphans data that was
        // already saved.
        SharedPreferences pref = _activity.getSharedPreferences(is_file_saved, Context.MODE_PRIVATE);

        il_start_times_oncreate = pref.getLong("il_start_times_oncreate", 0);
        il_start_times_onresume = pref.getLong("il_start_times_onresume", 0);
        il_date_continue = pref.getLong("il_date_continue", 0);
        il_date_total = pref.getLong("il_date_total", 0);
        il_date_first = pref.getLong("il_date_first", 0);
        il_date_last = pref.getLong("il_date_last", 0);
        il_goon_coin_times_total = pref.getLong("il_goon_coin_times_total", 0);

        is_adjust_events_all_once = pref.getString("is_adjust_events_all_once", "");
    }
    /**
     * Writes every persisted field through one editor. commit is synchronous and runs on the
     * calling thread, so each call blocks until the write finishes, and a single resume can call
     * it several times.
     */
    public void of_save()
    {
        SharedPreferences pref = _activity.getSharedPreferences(is_file_saved, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("il_start_times_oncreate", il_start_times_oncreate);
        editor.putLong("il_start_times_onresume", il_start_times_onresume);
        editor.putLong("il_date_continue", il_date_continue);
        editor.putLong("il_date_total", il_date_total);
        editor.putLong("il_date_first", il_date_first);
        editor.putLong("il_date_last", il_date_last);
        editor.putLong("il_goon_coin_times_total", il_goon_coin_times_total);

        editor.putString("is_adjust_events_all_once", is_adjust_events_all_once);

        editor.commit();
    }

    /**
     * The parameter has the same name as the field, so this. is required to assign the field
     * rather than the parameter.
     */
    public void of_set_page(String is_page)
    {
        this.is_page = is_page;
    }

    // ll_date is a yyyyMMdd number; anything smaller falls back to now
    public Date of_get_date(int ll_date)
    {
        // Returns the current moment for values below 10000, the same threshold onResume uses for
        // an unset first day.
        if(ll_date < 10000)
        {
            return (new Date());
        }
        else
        {
            // Splits the number by division: year is value / 10000, month is the middle two
            // digits, and day is the last two digits.
            int li_year = ll_date/10000;
            int li_month = (ll_date%10000)/100;
            int li_day =(ll_date%10000)%100;

            // The Date(year-1900, month-1, day) constructor builds local midnight with a
            // 1900-based year and zero-based month. It is lenient, so out-of-range parts such as
            // day 0 roll into the neighbouring month instead of throwing.
            Date date_this = new Date(li_year-1900, li_month-1, li_day);

            return date_this;
        }
    }

    /**
     * Snapshot of the level and inventory from the most recent of_track call. Because these fields
     * are static, every instance sees the same values, and they reset to 0 when the process
     * restarts.
     */
    public static int pub_level = 0;
    public static int pub_left_coin = 0;
    public static int pub_left_life = 0;
    public static int pub_left_beforelineline = 0;
    public static int pub_left_beforebombbomb = 0;
    public static int pub_left_beforesame = 0;
    public static int pub_left_hammer = 0;
    public static int pub_left_bomb = 0;
    public static int pub_left_same = 0;

    /**
     * Arguments are forwarded to of_track_facebook_all, which adds the type name from
     * of_get_type_name, the current is_page and a price of 1. Some types also produce a catalogue
     * event name.
     */
    public void of_track(int ai_type, int ai_level, int ai_moveused, int ai_moveleft, int ai_left_coin, int ai_left_life,
                         int ai_coinused, int ai_coinget, int ai_toolamount,
                         int ai_left_beforelineline, int ai_left_beforebombbomb, int ai_left_beforesame,
                         int ai_left_hammer, int ai_left_bomb, int ai_left_same, String as_function)
    {
        // Updating the static snapshot first means the next onResume or onPause reports this
        // level.
        pub_level = ai_level;

        pub_left_coin = ai_left_coin;
        pub_left_life = ai_left_life;
        pub_left_beforelineline = ai_left_beforelineline;
        pub_left_beforebombbomb = ai_left_beforebombbomb;
        pub_left_beforesame = ai_left_beforesame;
        pub_left_hammer = ai_left_hammer;
        pub_left_bomb = ai_left_bomb;
        pub_left_same = ai_left_same;

        // Every type gets the full parameter log, including types that of_get_type_name labels
        // none.
        of_track_facebook_all(ai_type, of_get_type_name(ai_type),
                ai_level, ai_moveused, ai_moveleft, ai_left_coin, ai_left_life, ai_coinused, ai_coinget, ai_toolamount,
                ai_left_beforelineline, ai_left_beforebombbomb, ai_left_beforesame,
                ai_left_hammer, ai_left_bomb, ai_left_same, as_function, is_page, 1);

        if (ai_type == 101)
        {
            // Becomes n_start_<level>. The catalogue holds once-only entries for levels 1 to 200,
            // so replaying a level does not fire again and levels above 200 find no entry.
            of_track_adjust("n_start_" + ai_level);
        }

        if (ai_type == 401)
        {
            // Types 401, 402 and 403 build n_<function>_dialog, _click and _buy from as_function.
            // For example, type 402 with buy0499 gives n_buy0499_click, whose repeat type 2 lets
            // it fire on every call.
            of_track_adjust("n_" + as_function + "_dialog");
        }

        if (ai_type == 402)
        {
            of_track_adjust("n_" + as_function + "_click");
        }

        if (ai_type == 403)
        {
            of_track_adjust("n_" + as_function + "_buy");
        }

        if (ai_type == 201)
        {
            // Type 201 passes as_function unchanged as the event name, so it must match a
            // catalogue name, ignoring case.
            of_track_adjust(as_function);
        }
    }


    /**
     * A name with no catalogue entry returns silently. Repeat type 1 is recorded and saved before
     * logging, so it fires at most once across launches; any other repeat type, such as 2, is
     * logged on every call.
     */
    public void of_track_adjust(String as_event)
    {
        PubAdjustEvent event = of_get_by_id(as_event);
        if (event == null)
        {
            return;
        }
        if(event.repeat_type == 1)
        {
            // The check and the append both use event.name rather than as_event, so the record
            // keeps the catalogue spelling even when the caller's casing differs.
            if(is_adjust_events_all_once.indexOf("," + event.name + ",") >= 0)
            {
                return;
            }
            // Each entry brings its own commas, giving ,a,,b,, which still contains ,b, for later
            // checks.
            is_adjust_events_all_once += "," + event.name + ",";
            // Saving immediately means the once-only record survives even if the process ends
            // before the next lifecycle save.
            of_save();
            Log.d("ori_ad_facebook", "of_track_adjust: is_adjust_events_all_once = " + is_adjust_events_all_once);
        }

        Log.d("ori_ad_facebook", "of_track_adjust:" + as_event + ";" + event.adjust_id);
    }

    /**
     * Linear scan of the whole catalogue on every call, returning the first match or null. A null
     * id matches nothing, because equalsIgnoreCase returns false for a null argument.
     */
    public PubAdjustEvent of_get_by_id(String as_id)
    {
        for(int li_i = 0; li_i < list_events.size(); li_i ++)
        {
            if(list_events.get(li_i).name.equalsIgnoreCase(as_id))
            {
                    return list_events.get(li_i);
            }
        }

        return null;
    }

    /**
     * Builds a bundle from every argument and writes it to the debug log, then assembles extra
     * bundles whose keys depend on ai_type. ai_moveused and ai_moveleft change meaning from type
     * to type.
     */
    public void of_track_facebook_all(int ai_type, String as_typename, int ai_level, int ai_moveused, int ai_moveleft, int ai_left_coin, int ai_left_life,
                                      int ai_coinused, int ai_coinget, int ai_toolamount,
                                      int ai_left_beforelineline, int ai_left_beforebombbomb, int ai_left_beforesame,
                                      int ai_left_hammer, int ai_left_bomb, int ai_left_same, String as_function, String as_page, double ad_price)
    {
        String customer_date_string = DreamPub.of_get_today_number() + "";
        String customer_date_first_string = il_date_first + "";

        Bundle params_value_bundle = new Bundle();
        params_value_bundle.putInt("TYPE", ai_type);
        params_value_bundle.putString("TYPE_NAME", as_typename);
        params_value_bundle.putInt("LEVEL", ai_level);
        params_value_bundle.putInt("MOVE_USED", ai_moveused);
        params_value_bundle.putInt("MOVE_LEFT", ai_moveleft);
        params_value_bundle.putInt("LEFT_COIN", ai_left_coin);
        params_value_bundle.putInt("LEFT_LIFE", ai_left_life);
        params_value_bundle.putInt("COIN_USED", ai_coinused);
        params_value_bundle.putInt("COIN_GET", ai_coinget);
        params_value_bundle.putInt("TOOL_AMOUNT", ai_toolamount);

        params_value_bundle.putInt("LEFT_BEFORELINELINE", ai_left_beforelineline);
        params_value_bundle.putInt("LEFT_BEFOREBOMBBOMB", ai_left_beforebombbomb);
        params_value_bundle.putInt("LEFT_BEFORESAME", ai_left_beforesame);
        params_value_bundle.putInt("LEFT_HAMMER", ai_left_hammer);
        params_value_bundle.putInt("LEFT_BOMB", ai_left_bomb);
        params_value_bundle.putInt("LEFT_SAME", ai_left_same);
        params_value_bundle.putString("FUNCTION", as_function);

        params_value_bundle.putString("PAGE", as_page);
        params_value_bundle.putString("DATE", customer_date_string);
        params_value_bundle.putString("DATE_FIRST", customer_date_first_string);

        // Only this first bundle is written to the log.
        Log.d("ori_ad_facebook", "of_track_facebook_all()" + "" + ai_type + "," + as_typename + "," + params_value_bundle.toString());

        // level 事件额外记录
        Bundle params_value_level_bundle = new Bundle();

        // The level bundle is built for every type; only the labels of the two move arguments
        // vary.
        params_value_level_bundle.putInt("LEVEL", ai_level);
        // Listed types keep the two arguments as move counts, and every other type relabels the
        // same values as target counts. The commas around the type prevent partial matches, so
        // type 13 does not match ,113,.
        if(",103,104,105,110,111,112,113,114,115,120,121,131,".indexOf("," + ai_type + ",") >= 0)
        {
            params_value_level_bundle.putInt("MOVE_USED", ai_moveused);
            params_value_level_bundle.putInt("MOVE_LEFT", ai_moveleft);
        }
        else
        {
            params_value_level_bundle.putInt("LEFT_TARGETS", ai_moveused);
            params_value_level_bundle.putInt("LEFT_TARGETS_COUNT", ai_moveleft);
        }
        params_value_level_bundle.putInt("LEFT_COIN", ai_left_coin);
        params_value_level_bundle.putInt("LEFT_LIFE", ai_left_life);
        params_value_level_bundle.putInt("COIN_USED", ai_coinused);
        params_value_level_bundle.putInt("COIN_GET", ai_coinget);
        params_value_level_bundle.putInt("TOOL_AMOUNT", ai_toolamount);
        params_value_level_bundle.putInt("LEFT_BEFORELINELINE", ai_left_beforelineline);
        params_value_level_bundle.putInt("LEFT_BEFOREBOMBBOMB", ai_left_beforebombbomb);
        params_value_level_bundle.putInt("LEFT_BEFORESAME", ai_left_beforesame);
        params_value_level_bundle.putInt("LEFT_HAMMER", ai_left_hammer);
        params_value_level_bundle.putInt("LEFT_BOMB", ai_left_bomb);
        params_value_level_bundle.putInt("LEFT_SAME", ai_left_same);
        params_value_level_bundle.putString("FUNCTION", as_function);
        params_value_level_bundle.putString("PAGE", as_page);
        params_value_level_bundle.putString("DATE", customer_date_string);
        params_value_level_bundle.putString("DATE_FIRST", customer_date_first_string);

        // move 事件额外记录
        if(",102,130,".indexOf("," + ai_type + ",") >= 0)
        {
            // Only types 102 and 130 get the move bundle.
            Bundle params_value_move_bundle = new Bundle();

            params_value_move_bundle.putInt("LEVEL", ai_level);
            params_value_move_bundle.putInt("MOVE_USED", ai_moveused);
            params_value_move_bundle.putInt("MOVE_LEFT", ai_moveleft);
            params_value_move_bundle.putString("DATE", customer_date_string);
            params_value_move_bundle.putString("DATE_FIRST", customer_date_first_string);
        }

        // target 事件额外记录
        if(",103,104,105,110,120,121,".indexOf("," + ai_type + ",") >= 0)
        {
            // Types 103, 104, 105, 110, 120 and 121 get the target bundle, which reads the move
            // arguments as target values. Type 103 therefore appears as moves in the level bundle
            // and as targets here.
            Bundle params_value_target_bundle = new Bundle();

            params_value_target_bundle.putInt("LEVEL", ai_level);
            params_value_target_bundle.putInt("LEFT_TARGETS", ai_moveused);
            params_value_target_bundle.putInt("LEFT_TARGETS_COUNT", ai_moveleft);
            params_value_target_bundle.putString("DATE", customer_date_string);
            params_value_target_bundle.putString("DATE_FIRST", customer_date_first_string);
        }

        if(ai_type == 151)
        {
            // Type 151 reuses the integer slots: level becomes the first level, ai_moveused the
            // count, ai_moveleft the last level, ai_coinused the own score and ai_coingetthe rank.
            // of_get_type_name has no label for 151, so its name is none.
            Bundle params_value_map_bundle = new Bundle();

            params_value_map_bundle.putInt("LEVEL_BEGIN", ai_level);
            params_value_map_bundle.putInt("LEVEL_COUNT", ai_moveused);
            params_value_map_bundle.putInt("LEVEL_END", ai_moveleft);
            params_value_map_bundle.putInt("SCORD_SELF", ai_coinused);
            params_value_map_bundle.putInt("RANK", ai_coinget);
            params_value_map_bundle.putString("DATE", customer_date_string);
            params_value_map_bundle.putString("DATE_FIRST", customer_date_first_string);
        }
    }

    /**
     * Non-static inner class holding one catalogue entry, so an entry can only be created through
     * an enclosing PubAdjustNew.
     */
    public class PubAdjustEvent
    {
        public PubAdjustEvent(String _name, String _adjust_id, int _repeat_type, double _money_dollar, String _comments)
        {
            this.name = _name;
            this.adjust_id = _adjust_id;
            this.money_dollar=_money_dollar;
            this.repeat_type=_repeat_type;
            this.comments=_comments;
        }

        public String name = "";
        public String adjust_id = "";
        /**
         * 1.00 for n_start_131 through n_start_200 and 0 for every other entry in of_init_data.
         */
        public double money_dollar = 0;
        /**
         * Values other than 1 are tracked on every call; the catalogue uses 2 for those.
         */
        public int repeat_type = 0;//1: once for able
        public String comments = "";
    }

    /**
     * Called once by the constructor. A second call would append copies that of_get_by_id never
     * reaches, because it returns the first match. The second argument is an identifier that
     * of_track_adjust only writes to the log, and the last argument is a free-text description.
     */
    public void of_init_data()
    {
        // Level-start entries, one per level from 1 to 200, all once-only; of_track produces their
        // names for type 101.
        list_events.add(new PubAdjustEvent("n_start_1", "\tvhkwhy\t", 1, 0, "开始了第1关"));
        list_events.add(new PubAdjustEvent("n_start_2", "\tv0aohl\t", 1, 0, "开始了第2关"));
        list_events.add(new PubAdjustEvent("n_start_3", "\tgzkz3b\t", 1, 0, "开始了第3关"));
        list_events.add(new PubAdjustEvent("n_start_4", "\tdu5z9y\t", 1, 0, "开始了第4关"));
        list_events.add(new PubAdjustEvent("n_start_5", "\tu27wwv\t", 1, 0, "开始了第5关"));
        list_events.add(new PubAdjustEvent("n_start_6", "\tgd3u8o\t", 1, 0, "开始了第6关"));
        list_events.add(new PubAdjustEvent("n_start_7", "\tlp460h\t", 1, 0, "开始了第7关"));
        list_events.add(new PubAdjustEvent("n_start_8", "\tj72nuy\t", 1, 0, "开始了第8关"));
        list_events.add(new PubAdjustEvent("n_start_9", "\tq57qlz\t", 1, 0, "开始了第9关"));
        list_events.add(new PubAdjustEvent("n_start_10", "\t8yd4ap\t", 1, 0, "开始了第10关"));
        list_events.add(new PubAdjustEvent("n_start_11", "\tf6f3od\t", 1, 0, "开始了第11关"));
        list_events.add(new PubAdjustEvent("n_start_12", "\tx72qm8\t", 1, 0, "开始了第12关"));
        list_events.add(new PubAdjustEvent("n_start_13", "\t1l44l9\t", 1, 0, "开始了第13关"));
        list_events.add(new PubAdjustEvent("n_start_14", "\tnhqei8\t", 1, 0, "开始了第14关"));
        list_events.add(new PubAdjustEvent("n_start_15", "\tnxzl2m\t", 1, 0, "开始了第15关"));
        list_events.add(new PubAdjustEvent("n_start_16", "\thpgnpm\t", 1, 0, "开始了第16关"));
        list_events.add(new PubAdjustEvent("n_start_17", "\tltapsf\t", 1, 0, "开始了第17关"));
        list_events.add(new PubAdjustEvent("n_start_18", "\txjqw5l\t", 1, 0, "开始了第18关"));
        list_events.add(new PubAdjustEvent("n_start_19", "\tc5pm3s\t", 1, 0, "开始了第19关"));
        list_events.add(new PubAdjustEvent("n_start_20", "\thwm031\t", 1, 0, "开始了第20关"));
        list_events.add(new PubAdjustEvent("n_start_21", "\tan9iif\t", 1, 0, "开始了第21关"));
        list_events.add(new PubAdjustEvent("n_start_22", "\thygglr\t", 1, 0, "开始了第22关"));
        list_events.add(new PubAdjustEvent("n_start_23", "\tpwe83d\t", 1, 0, "开始了第23关"));
        list_events.add(new PubAdjustEvent("n_start_24", "\tkajbyt\t", 1, 0, "开始了第24关"));
        list_events.add(new PubAdjustEvent("n_start_25", "\tn8pjvj\t", 1, 0, "开始了第25关"));
        list_events.add(new PubAdjustEvent("n_start_26", "\tdh44rd\t", 1, 0, "开始了第26关"));
        list_events.add(new PubAdjustEvent("n_start_27", "\t6chxwl\t", 1, 0, "开始了第27关"));
        list_events.add(new PubAdjustEvent("n_start_28", "\t4ifkl1\t", 1, 0, "开始了第28关"));
        list_events.add(new PubAdjustEvent("n_start_29", "\txkregk\t", 1, 0, "开始了第29关"));
        list_events.add(new PubAdjustEvent("n_start_30", "\tqtcvak\t", 1, 0, "开始了第30关"));
        list_events.add(new PubAdjustEvent("n_start_31", "\tz03lqa\t", 1, 0, "开始了第31关"));
        list_events.add(new PubAdjustEvent("n_start_32", "\txtx3tw\t", 1, 0, "开始了第32关"));
        list_events.add(new PubAdjustEvent("n_start_33", "\tduytce\t", 1, 0, "开始了第33关"));
        list_events.add(new PubAdjustEvent("n_start_34", "\t4dknp1\t", 1, 0, "开始了第34关"));
        list_events.add(new PubAdjustEvent("n_start_35", "\tf92t4i\t", 1, 0, "开始了第35关"));
        list_events.add(new PubAdjustEvent("n_start_36", "\t6up5y1\t", 1, 0, "开始了第36关"));
        list_events.add(new PubAdjustEvent("n_start_37", "\tkweyiy\t", 1, 0, "开始了第37关"));
        list_events.add(new PubAdjustEvent("n_start_38", "\ti6xea5\t", 1, 0, "开始了第38关"));
        list_events.add(new PubAdjustEvent("n_start_39", "\tvercvt\t", 1, 0, "开始了第39关"));
        list_events.add(new PubAdjustEvent("n_start_40", "\t6hxruf\t", 1, 0, "开始了第40关"));
        list_events.add(new PubAdjustEvent("n_start_41", "\te0u4r1\t", 1, 0, "开始了第41关"));
        list_events.add(new PubAdjustEvent("n_start_42", "\tevxhcx\t", 1, 0, "开始了第42关"));
        list_events.add(new PubAdjustEvent("n_start_43", "\tnpz41n\t", 1, 0, "开始了第43关"));
        list_events.add(new PubAdjustEvent("n_start_44", "\tedifrq\t", 1, 0, "开始了第44关"));
        list_events.add(new PubAdjustEvent("n_start_45", "\tupqpq9\t", 1, 0, "开始了第45关"));
        list_events.add(new PubAdjustEvent("n_start_46", "\t71uybv\t", 1, 0, "开始了第46关"));
        list_events.add(new PubAdjustEvent("n_start_47", "\tklx9bx\t", 1, 0, "开始了第47关"));
        list_events.add(new PubAdjustEvent("n_start_48", "\t8oaric\t", 1, 0, "开始了第48关"));
        list_events.add(new PubAdjustEvent("n_start_49", "\tt6f5ie\t", 1, 0, "开始了第49关"));
        list_events.add(new PubAdjustEvent("n_start_50", "\tz01ik4\t", 1, 0, "开始了第50关"));
        list_events.add(new PubAdjustEvent("n_start_51", "\tejrxrr\t", 1, 0, "开始了第51关"));
        list_events.add(new PubAdjustEvent("n_start_52", "\tcyeigm\t", 1, 0, "开始了第52关"));
        list_events.add(new PubAdjustEvent("n_start_53", "\t7ikwnz\t", 1, 0, "开始了第53关"));
        list_events.add(new PubAdjustEvent("n_start_54", "\tgefx8r\t", 1, 0, "开始了第54关"));
        list_events.add(new PubAdjustEvent("n_start_55", "\tkz2rkd\t", 1, 0, "开始了第55关"));
        list_events.add(new PubAdjustEvent("n_start_56", "\t370mw8\t", 1, 0, "开始了第56关"));
        list_events.add(new PubAdjustEvent("n_start_57", "\t4s7zjs\t", 1, 0, "开始了第57关"));
        list_events.add(new PubAdjustEvent("n_start_58", "\t3z9irm\t", 1, 0, "开始了第58关"));
        list_events.add(new PubAdjustEvent("n_start_59", "\tntckmn\t", 1, 0, "开始了第59关"));
        list_events.add(new PubAdjustEvent("n_start_60", "\tqumu4q\t", 1, 0, "开始了第60关"));
        list_events.add(new PubAdjustEvent("n_start_61", "\tmzdiba\t", 1, 0, "开始了第61关"));
        list_events.add(new PubAdjustEvent("n_start_62", "\tiy6maq\t", 1, 0, "开始了第62关"));
        list_events.add(new PubAdjustEvent("n_start_63", "\t2qio6n\t", 1, 0, "开始了第63关"));
        list_events.add(new PubAdjustEvent("n_start_64", "\t90ijrm\t", 1, 0, "开始了第64关"));
        list_events.add(new PubAdjustEvent("n_start_65", "\t76lhlq\t", 1, 0, "开始了第65关"));
        list_events.add(new PubAdjustEvent("n_start_66", "\t9rl2o3\t", 1, 0, "开始了第66关"));
        list_events.add(new PubAdjustEvent("n_start_67", "\t1otzap\t", 1, 0, "开始了第67关"));
        list_events.add(new PubAdjustEvent("n_start_68", "\tsdpi4v\t", 1, 0, "开始了第68关"));
        list_events.add(new PubAdjustEvent("n_start_69", "\tl7jyg5\t", 1, 0, "开始了第69关"));
        list_events.add(new PubAdjustEvent("n_start_70", "\thgp7d1\t", 1, 0, "开始了第70关"));
        list_events.add(new PubAdjustEvent("n_start_71", "\to2jlpg\t", 1, 0, "开始了第71关"));
        list_events.add(new PubAdjustEvent("n_start_72", "\tfm5sfe\t", 1, 0, "开始了第72关"));
        list_events.add(new PubAdjustEvent("n_start_73", "\tcmljrc\t", 1, 0, "开始了第73关"));
        list_events.add(new PubAdjustEvent("n_start_74", "\tjdlg3j\t", 1, 0, "开始了第74关"));
        list_events.add(new PubAdjustEvent("n_start_75", "\tq1are4\t", 1, 0, "开始了第75关"));
        list_events.add(new PubAdjustEvent("n_start_76", "\tuvsw7c\t", 1, 0, "开始了第76关"));
        list_events.add(new PubAdjustEvent("n_start_77", "\tbl4naj\t", 1, 0, "开始了第77关"));
        list_events.add(new PubAdjustEvent("n_start_78", "\t53ezwt\t", 1, 0, "开始了第78关"));
        list_events.add(new PubAdjustEvent("n_start_79", "\t6bg7ip\t", 1, 0, "开始了第79关"));
        list_events.add(new PubAdjustEvent("n_start_80", "\thu2pmx\t", 1, 0, "开始了第80关"));
        list_events.add(new PubAdjustEvent("n_start_81", "\tw2nqta\t", 1, 0, "开始了第81关"));
        list_events.add(new PubAdjustEvent("n_start_82", "\tca1mhy\t", 1, 0, "开始了第82关"));
        list_events.add(new PubAdjustEvent("n_start_83", "\tdclzlj\t", 1, 0, "开始了第83关"));
        list_events.add(new PubAdjustEvent("n_start_84", "\t3nsoed\t", 1, 0, "开始了第84关"));
        list_events.add(new PubAdjustEvent("n_start_85", "\tahws6j\t", 1, 0, "开始了第85关"));
        list_events.add(new PubAdjustEvent("n_start_86", "\twhf3q5\t", 1, 0, "开始了第86关"));
        list_events.add(new PubAdjustEvent("n_start_87", "\turzvlt\t", 1, 0, "开始了第87关"));
        list_events.add(new PubAdjustEvent("n_start_88", "\tmzzin5\t", 1, 0, "开始了第88关"));
        list_events.add(new PubAdjustEvent("n_start_89", "\t8nezp9\t", 1, 0, "开始了第89关"));
        list_events.add(new PubAdjustEvent("n_start_90", "\tid9fvo\t", 1, 0, "开始了第90关"));
        list_events.add(new PubAdjustEvent("n_start_91", "\txr7iip\t", 1, 0, "开始了第91关"));
        list_events.add(new PubAdjustEvent("n_start_92", "\t4lrv1i\t", 1, 0, "开始了第92关"));
        list_events.add(new PubAdjustEvent("n_start_93", "\tn8vjho\t", 1, 0, "开始了第93关"));
        list_events.add(new PubAdjustEvent("n_start_94", "\tt0goxi\t", 1, 0, "开始了第94关"));
        list_events.add(new PubAdjustEvent("n_start_95", "\tdxms6z\t", 1, 0, "开始了第95关"));
        list_events.add(new PubAdjustEvent("n_start_96", "\tnkaqbd\t", 1, 0, "开始了第96关"));
        list_events.add(new PubAdjustEvent("n_start_97", "\tlf7oz3\t", 1, 0, "开始了第97关"));
        list_events.add(new PubAdjustEvent("n_start_98", "\t9zg329\t", 1, 0, "开始了第98关"));
        list_events.add(new PubAdjustEvent("n_start_99", "\tk0rrpb\t", 1, 0, "开始了第99关"));
        list_events.add(new PubAdjustEvent("n_start_100", "\tg3pedn\t", 1, 0, "开始了第100关"));
        list_events.add(new PubAdjustEvent("n_start_101", "\toauf1z\t", 1, 0, "开始了第101关"));
        list_events.add(new PubAdjustEvent("n_start_102", "\t74t0um\t", 1, 0, "开始了第102关"));
        list_events.add(new PubAdjustEvent("n_start_103", "\tntzha8\t", 1, 0, "开始了第103关"));
        list_events.add(new PubAdjustEvent("n_start_104", "\ttwjri3\t", 1, 0, "开始了第104关"));
        list_events.add(new PubAdjustEvent("n_start_105", "\t7nl7fd\t", 1, 0, "开始了第105关"));
        list_events.add(new PubAdjustEvent("n_start_106", "\titcm93\t", 1, 0, "开始了第106关"));
        list_events.add(new PubAdjustEvent("n_start_107", "\tpn7x6a\t", 1, 0, "开始了第107关"));
        list_events.add(new PubAdjustEvent("n_start_108", "\t62ov88\t", 1, 0, "开始了第108关"));
        list_events.add(new PubAdjustEvent("n_start_109", "\tuj7nx4\t", 1, 0, "开始了第109关"));
        list_events.add(new PubAdjustEvent("n_start_110", "\taesasl\t", 1, 0, "开始了第110关"));
        list_events.add(new PubAdjustEvent("n_start_111", "\tnicki6\t", 1, 0, "开始了第111关"));
        list_events.add(new PubAdjustEvent("n_start_112", "\twrzgi3\t", 1, 0, "开始了第112关"));
        list_events.add(new PubAdjustEvent("n_start_113", "\t8xq918\t", 1, 0, "开始了第113关"));
        list_events.add(new PubAdjustEvent("n_start_114", "\t4or7xb\t", 1, 0, "开始了第114关"));
        list_events.add(new PubAdjustEvent("n_start_115", "\tq5nffn\t", 1, 0, "开始了第115关"));
        list_events.add(new PubAdjustEvent("n_start_116", "\tak7kl4\t", 1, 0, "开始了第116关"));
        list_events.add(new PubAdjustEvent("n_start_117", "\t5s8zi5\t", 1, 0, "开始了第117关"));
        list_events.add(new PubAdjustEvent("n_start_118", "\thziunv\t", 1, 0, "开始了第118关"));
        list_events.add(new PubAdjustEvent("n_start_119", "\tinzj5c\t", 1, 0, "开始了第119关"));
        list_events.add(new PubAdjustEvent("n_start_120", "\tlj5vuc\t", 1, 0, "开始了第120关"));
        list_events.add(new PubAdjustEvent("n_start_121", "\t4etiza\t", 1, 0, "开始了第121关"));
        list_events.add(new PubAdjustEvent("n_start_122", "\tvlx8dq\t", 1, 0, "开始了第122关"));
        list_events.add(new PubAdjustEvent("n_start_123", "\texp8ik\t", 1, 0, "开始了第123关"));
        list_events.add(new PubAdjustEvent("n_start_124", "\tzb0rtt\t", 1, 0, "开始了第124关"));
        list_events.add(new PubAdjustEvent("n_start_125", "\t7jnfzm\t", 1, 0, "开始了第125关"));
        list_events.add(new PubAdjustEvent("n_start_126", "\t27qddt\t", 1, 0, "开始了第126关"));
        list_events.add(new PubAdjustEvent("n_start_127", "\tplke7k\t", 1, 0, "开始了第127关"));
        list_events.add(new PubAdjustEvent("n_start_128", "\tvrk50p\t", 1, 0, "开始了第128关"));
        list_events.add(new PubAdjustEvent("n_start_129", "\tus0lyl\t", 1, 0, "开始了第129关"));
        list_events.add(new PubAdjustEvent("n_start_130", "\tw4wzyw\t", 1, 0, "开始了第130关"));
        // From level 131 onward the entries carry money_dollar 1.00 instead of 0.
        list_events.add(new PubAdjustEvent("n_start_131", "\tapoj0n\t", 1, 1.00, "开始了第131关"));
        list_events.add(new PubAdjustEvent("n_start_132", "\tt3pegd\t", 1, 1.00, "开始了第132关"));
        list_events.add(new PubAdjustEvent("n_start_133", "\tn2wgij\t", 1, 1.00, "开始了第133关"));
        list_events.add(new PubAdjustEvent("n_start_134", "\tpc9qg1\t", 1, 1.00, "开始了第134关"));
        list_events.add(new PubAdjustEvent("n_start_135", "\ti0olwh\t", 1, 1.00, "开始了第135关"));
        list_events.add(new PubAdjustEvent("n_start_136", "\ts2wqok\t", 1, 1.00, "开始了第136关"));
        list_events.add(new PubAdjustEvent("n_start_137", "\t4vk57x\t", 1, 1.00, "开始了第137关"));
        list_events.add(new PubAdjustEvent("n_start_138", "\tk51gp3\t", 1, 1.00, "开始了第138关"));
        list_events.add(new PubAdjustEvent("n_start_139", "\tlsv8kk\t", 1, 1.00, "开始了第139关"));
        list_events.add(new PubAdjustEvent("n_start_140", "\t1dnptx\t", 1, 1.00, "开始了第140关"));
        list_events.add(new PubAdjustEvent("n_start_141", "\t5l7hd4\t", 1, 1.00, "开始了第141关"));
        list_events.add(new PubAdjustEvent("n_start_142", "\tnw3781\t", 1, 1.00, "开始了第142关"));
        list_events.add(new PubAdjustEvent("n_start_143", "\tcjhrt3\t", 1, 1.00, "开始了第143关"));
        list_events.add(new PubAdjustEvent("n_start_144", "\tpdqn36\t", 1, 1.00, "开始了第144关"));
        list_events.add(new PubAdjustEvent("n_start_145", "\t1s3g8r\t", 1, 1.00, "开始了第145关"));
        list_events.add(new PubAdjustEvent("n_start_146", "\tkvu7om\t", 1, 1.00, "开始了第146关"));
        list_events.add(new PubAdjustEvent("n_start_147", "\t5kq3o2\t", 1, 1.00, "开始了第147关"));
        list_events.add(new PubAdjustEvent("n_start_148", "\tijo2bb\t", 1, 1.00, "开始了第148关"));
        list_events.add(new PubAdjustEvent("n_start_149", "\t4ge4q7\t", 1, 1.00, "开始了第149关"));
        list_events.add(new PubAdjustEvent("n_start_150", "\tl0dl32\t", 1, 1.00, "开始了第150关"));
        list_events.add(new PubAdjustEvent("n_start_151", "\tpf2sza\t", 1, 1.00, "开始了第151关"));
        list_events.add(new PubAdjustEvent("n_start_152", "\tcefcad\t", 1, 1.00, "开始了第152关"));
        list_events.add(new PubAdjustEvent("n_start_153", "\tgbmibp\t", 1, 1.00, "开始了第153关"));
        list_events.add(new PubAdjustEvent("n_start_154", "\t81pgbr\t", 1, 1.00, "开始了第154关"));
        list_events.add(new PubAdjustEvent("n_start_155", "\tb3ez03\t", 1, 1.00, "开始了第155关"));
        list_events.add(new PubAdjustEvent("n_start_156", "\txnjpta\t", 1, 1.00, "开始了第156关"));
        list_events.add(new PubAdjustEvent("n_start_157", "\tp62uzu\t", 1, 1.00, "开始了第157关"));
        list_events.add(new PubAdjustEvent("n_start_158", "\tmzt98g\t", 1, 1.00, "开始了第158关"));
        list_events.add(new PubAdjustEvent("n_start_159", "\thk49hb\t", 1, 1.00, "开始了第159关"));
        list_events.add(new PubAdjustEvent("n_start_160", "\tksa274\t", 1, 1.00, "开始了第160关"));
        list_events.add(new PubAdjustEvent("n_start_161", "\tddvgar\t", 1, 1.00, "开始了第161关"));
        list_events.add(new PubAdjustEvent("n_start_162", "\tmql6sj\t", 1, 1.00, "开始了第162关"));
        list_events.add(new PubAdjustEvent("n_start_163", "\tsy6qrd\t", 1, 1.00, "开始了第163关"));
        list_events.add(new PubAdjustEvent("n_start_164", "\tcb6kbg\t", 1, 1.00, "开始了第164关"));
        list_events.add(new PubAdjustEvent("n_start_165", "\tl2jlqw\t", 1, 1.00, "开始了第165关"));
        list_events.add(new PubAdjustEvent("n_start_166", "\tgng87d\t", 1, 1.00, "开始了第166关"));
        list_events.add(new PubAdjustEvent("n_start_167", "\t6cgo0z\t", 1, 1.00, "开始了第167关"));
        list_events.add(new PubAdjustEvent("n_start_168", "\t8ufshl\t", 1, 1.00, "开始了第168关"));
        list_events.add(new PubAdjustEvent("n_start_169", "\tly06sb\t", 1, 1.00, "开始了第169关"));
        list_events.add(new PubAdjustEvent("n_start_170", "\taochfo\t", 1, 1.00, "开始了第170关"));
        list_events.add(new PubAdjustEvent("n_start_171", "\t88bcww\t", 1, 1.00, "开始了第171关"));
        list_events.add(new PubAdjustEvent("n_start_172", "\tbxzpqn\t", 1, 1.00, "开始了第172关"));
        list_events.add(new PubAdjustEvent("n_start_173", "\tbk26tm\t", 1, 1.00, "开始了第173关"));
        list_events.add(new PubAdjustEvent("n_start_174", "\ttcqwjl\t", 1, 1.00, "开始了第174关"));
        list_events.add(new PubAdjustEvent("n_start_175", "\tz2azt8\t", 1, 1.00, "开始了第175关"));
        list_events.add(new PubAdjustEvent("n_start_176", "\t5mo3o0\t", 1, 1.00, "开始了第176关"));
        list_events.add(new PubAdjustEvent("n_start_177", "\tpt7haw\t", 1, 1.00, "开始了第177关"));
        list_events.add(new PubAdjustEvent("n_start_178", "\t80jnkp\t", 1, 1.00, "开始了第178关"));
        list_events.add(new PubAdjustEvent("n_start_179", "\tycaq9j\t", 1, 1.00, "开始了第179关"));
        list_events.add(new PubAdjustEvent("n_start_180", "\tw3wxj1\t", 1, 1.00, "开始了第180关"));
        list_events.add(new PubAdjustEvent("n_start_181", "\t6ppfb9\t", 1, 1.00, "开始了第181关"));
        list_events.add(new PubAdjustEvent("n_start_182", "\tsq2lxu\t", 1, 1.00, "开始了第182关"));
        list_events.add(new PubAdjustEvent("n_start_183", "\tx35ksk\t", 1, 1.00, "开始了第183关"));
        list_events.add(new PubAdjustEvent("n_start_184", "\t8ujfza\t", 1, 1.00, "开始了第184关"));
        list_events.add(new PubAdjustEvent("n_start_185", "\t6qd7ow\t", 1, 1.00, "开始了第185关"));
        list_events.add(new PubAdjustEvent("n_start_186", "\tasvodh\t", 1, 1.00, "开始了第186关"));
        list_events.add(new PubAdjustEvent("n_start_187", "\te9570j\t", 1, 1.00, "开始了第187关"));
        list_events.add(new PubAdjustEvent("n_start_188", "\tmzimcz\t", 1, 1.00, "开始了第188关"));
        list_events.add(new PubAdjustEvent("n_start_189", "\tn745ix\t", 1, 1.00, "开始了第189关"));
        list_events.add(new PubAdjustEvent("n_start_190", "\ta1zgqv\t", 1, 1.00, "开始了第190关"));
        list_events.add(new PubAdjustEvent("n_start_191", "\two087u\t", 1, 1.00, "开始了第191关"));
        list_events.add(new PubAdjustEvent("n_start_192", "\t9tkuv8\t", 1, 1.00, "开始了第192关"));
        list_events.add(new PubAdjustEvent("n_start_193", "\thdcaxd\t", 1, 1.00, "开始了第193关"));
        list_events.add(new PubAdjustEvent("n_start_194", "\t47u2a0\t", 1, 1.00, "开始了第194关"));
        list_events.add(new PubAdjustEvent("n_start_195", "\t4ram23\t", 1, 1.00, "开始了第195关"));
        list_events.add(new PubAdjustEvent("n_start_196", "\t76rdr3\t", 1, 1.00, "开始了第196关"));
        list_events.add(new PubAdjustEvent("n_start_197", "\tsjggoi\t", 1, 1.00, "开始了第197关"));
        list_events.add(new PubAdjustEvent("n_start_198", "\ti1up15\t", 1, 1.00, "开始了第198关"));
        list_events.add(new PubAdjustEvent("n_start_199", "\txlhddr\t", 1, 1.00, "开始了第199关"));
        list_events.add(new PubAdjustEvent("n_start_200", "\taqxg93\t", 1, 1.00, "开始了第200关"));

        // Purchase-funnel entries use repeat type 2, so they fire every time. Their names follow
        // the n_<function>_dialog, _click and _buy pattern that of_track builds for types 401 to
        // 403.
        list_events.add(new PubAdjustEvent("n_buycoins_dialog", "\taesiva\t", 2, 0, "显示金币购买窗"));
        list_events.add(new PubAdjustEvent("n_buy0099_click", "\tgc1371\t", 2, 0, "点击"));
        list_events.add(new PubAdjustEvent("n_buy0099_buy", "\t2omb5h\t", 2, 0, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buy0499_click", "\tr3wg39\t", 2, 0, "点击"));
        list_events.add(new PubAdjustEvent("n_buy0499_buy", "\tdb0t2d\t", 2, 0, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buy0999_click", "\then7fv\t", 2, 0, "点击"));
        list_events.add(new PubAdjustEvent("n_buy0999_buy", "\tpayeha\t", 2, 0, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buy1999_click", "\tfdpj8j\t", 2, 0, "点击"));
        list_events.add(new PubAdjustEvent("n_buy1999_buy", "\tatkd0p\t", 2, 0, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buy4999_click", "\tdpk73b\t", 2, 0, "点击"));
        list_events.add(new PubAdjustEvent("n_buy4999_buy", "\t3m9t7n\t", 2, 0, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buy9999_click", "\tlwxtvc\t", 2, 0, "点击"));
        list_events.add(new PubAdjustEvent("n_buy9999_buy", "\tb53enl\t", 2, 0, "购买后内部发货（未验证）"));

        // Discount offers follow the same dialog, click and buy pattern, with the offer number
        // forming part of as_function.
        list_events.add(new PubAdjustEvent("n_buydiscount1_dialog", "\t8ejra6\t", 2, 0, "显示金币购买窗"));
        list_events.add(new PubAdjustEvent("n_buydiscount1_click", "\tbqfe9g\t", 2, 0, "点击"));
        list_events.add(new PubAdjustEvent("n_buydiscount1_buy", "\tu7jt71\t", 2, 0, "购买后内部发货（未验证）"));

        list_events.add(new PubAdjustEvent("n_buydiscount2_dialog", "\t25w5uv\t", 2, 0, "显示金币购买窗"));
        list_events.add(new PubAdjustEvent("n_buydiscount2_click", "\t1fag5x\t", 2, 0, "点击"));
        list_events.add(new PubAdjustEvent("n_buydiscount2_buy", "\tjn5e42\t", 2, 0, "购买后内部发货（未验证）"));

        list_events.add(new PubAdjustEvent("n_buydiscount3_dialog", "\t25w5uv\t", 2, 0, "显示金币购买窗"));
        list_events.add(new PubAdjustEvent("n_buydiscount3_click", "\tt9shdd\t", 2, 0, "点击"));
        list_events.add(new PubAdjustEvent("n_buydiscount3_buy", "\t3jc5rr\t", 2, 0, "购买后内部发货（未验证）"));

        list_events.add(new PubAdjustEvent("n_buynoad_click", "\tcsuqnc\t", 2, 0, "显示金币购买窗"));
        list_events.add(new PubAdjustEvent("n_buynoad_buy", "\thhcokd\t", 2, 0, "点击"));
        list_events.add(new PubAdjustEvent("n_buynoad_dialog", "\t17nsnt\t", 2, 0, "购买后内部发货（未验证）"));

        // Video and continue-screen entries are repeatable. of_track reaches them only through
        // type 201, with the full name given as as_function.
        list_events.add(new PubAdjustEvent("n_video_all", "\tj9vce4\t", 2, 0, "玩家在所有位置观看视频时标记"));
        list_events.add(new PubAdjustEvent("n_video_spin", "\twk30od\t", 2, 0, "玩家在大转盘中观看了视频时"));
        list_events.add(new PubAdjustEvent("n_video_spin_button", "\tmarglj\t", 2, 0, "大转盘存在视频并显示了看视频的按钮"));
        list_events.add(new PubAdjustEvent("n_video_gaming", "\tc8t4wj\t", 2, 0, "玩家在游戏中观看视频时标记"));
        list_events.add(new PubAdjustEvent("n_video_gaming_button", "\toqmzav\t", 2, 0, "游戏中显示了看视频按钮时标记"));
        list_events.add(new PubAdjustEvent("n_video_goon_freecoin", "\t8jw5nv\t", 2, 0, "在继续界面时看了视频"));
        list_events.add(new PubAdjustEvent("n_video_goon_freecoin_button", "\ty7szaa\t", 2, 0, "在继续界面时显示了看视频按钮"));
        list_events.add(new PubAdjustEvent("n_event_goon_coin_click", "\tvsfbrf\t", 2, 0, "金币购买+5步点击时标记，无论是否成功购买"));
        list_events.add(new PubAdjustEvent("n_event_goon_dialog", "\trrfzpq\t", 2, 0, "复活界面弹窗时标记"));

        // Page-entry events are once-only, so each one fires only on the first visit to that page
        // across all launches.
        list_events.add(new PubAdjustEvent("n_event_home", "\tombvm3\t", 1, 0, "进到首页"));
        list_events.add(new PubAdjustEvent("n_event_map_world", "\tr313lx\t", 1, 0, "进到大关卡页"));
        list_events.add(new PubAdjustEvent("n_event_map_little", "\tmb6lzz\t", 1, 0, "进到小关卡页"));


        // Streak entries cover 2 to 5 consecutive days only, so the names onResume builds for 1
        // day or for 6 days and more find no entry.
        list_events.add(new PubAdjustEvent("n_login_continue_2d","\tjnb527\t", 1, 0, "连续2天进入游戏"));
        list_events.add(new PubAdjustEvent("n_login_continue_3d","\t35jxep\t", 1, 0, "连续3天进入游戏"));
        list_events.add(new PubAdjustEvent("n_login_continue_4d","\tnea0o6\t", 1, 0, "连续4天进入游戏"));
        list_events.add(new PubAdjustEvent("n_login_continue_5d","\tt9udnp\t", 1, 0, "连续5天进入游戏"));

        // Fired by onResume once the inclusive day span from the first day reaches 3.
        list_events.add(new PubAdjustEvent("n_than_3d","\tbdz397\t", 1, 0, "超过或包含3天的用户"));
    }

    /**
     * Maps numeric types to labels through sequential checks, returning at the first match. Any
     * unlisted type, such as 151, falls through to none.
     */
    public String of_get_type_name(int ai_type)
    {

        // The codes fall into groups: 1xx for level outcomes and continues, 201 for a function,
        // 3xx for tools and 4xx for coins.
        if (ai_type == 101)
        {
            return "level_start";
        }
        if (ai_type == 102)
        {
            return "level_succ";
        }
        if (ai_type == 103)
        {
            return "level_fail";
        }
        if (ai_type == 104)
        {
            return "level_pause_exit";
        }
        if (ai_type == 105)
        {
            return "level_pause_retry";
        }
        if (ai_type == 110)
        {
            // Types 110 to 115 count successive coin continues, and 115 covers the sixth continue
            // and beyond.
            return "level_gooncoin_1";
        }
        if (ai_type == 111)
        {
            return "level_gooncoin_2";
        }
        if (ai_type == 112)
        {
            return "level_gooncoin_3";
        }
        if (ai_type == 113)
        {
            return "level_gooncoin_4";
        }
        if (ai_type == 114)
        {
            return "level_gooncoin_5";
        }
        if (ai_type == 115)
        {
            return "level_gooncoin_6more";
        }
        if (ai_type == 120)
        {
            return "level_goon_video";
        }
        if (ai_type == 121)
        {
            return "level_goon_free";
        }
        if (ai_type == 130)
        {
            return "level_succ_goon";
        }
        if (ai_type == 131)
        {
            return "level_fail_goon";
        }
        if (ai_type == 121)
        {
            return "level_goon_free";
        }
        if (ai_type == 121)
        {
            return "level_goon_free";
        }
        if (ai_type == 121)
        {
            return "level_goon_free";
        }
        if (ai_type == 121)
        {
            return "level_goon_free";
        }
        if (ai_type == 201)
        {
            return "function";
        }
        // Tool types come next; of_track sends these to the log but maps none of them to a
        // catalogue event.
        if (ai_type == 301)
        {
            return "tool_use";
        }
        if (ai_type == 302)
        {
            return "tool_coinbuy";
        }
        if (ai_type == 303)
        {
            return "tool_cashbuy";
        }
        if (ai_type == 304)
        {
            return "tool_award_free";
        }
        if (ai_type == 305)
        {
            return "tool_award_spin";
        }
        if (ai_type == 401)
        {
            return "coin_show";
        }
        if (ai_type == 402)
        {
            return "coin_click";
        }
        if (ai_type == 403)
        {
            return "coin_buysucc";
        }
        if (ai_type == 404)
        {
            return "coin_award_free";
        }
        if (ai_type == 405)
        {
            return "coin_buysucc_verify";
        }

        // Callers receive none rather than null, so the TYPE_NAME value put into the bundle is
        // never null.
        return "none";
    }
}
