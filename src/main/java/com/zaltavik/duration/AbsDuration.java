package com.zaltavik.duration;

import android.os.SystemClock;

import com.zaltavik.analysis.sdk.api.AnalysisSdkApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Session time: counted from resumeTime and logged as the TA02 event.
 */
public abstract class AbsDuration {
    private static final String EVENT_ID = "TA02";
    private static final String DURATION_ARG = "duration";

    protected long resumeTime;

    /** Whole seconds since resumeTime. */
    public long getIntervalTime() {
        // Counts time in deep sleep too. Division truncates, so 1999 ms gives 1. Before resumeTime
        // is set, this is the time since boot.
        return (SystemClock.elapsedRealtime() - resumeTime) / 1000;
    }

    /** Logs the seconds since resumeTime as a session-time event. */
    public void LogTA02() {
        Map<String, String> args = new HashMap<>();
        args.put(DURATION_ARG, String.valueOf(getIntervalTime()));
        AnalysisSdkApi.log(EVENT_ID, args);
    }

    public abstract void startSchedule(int durationInterval);

    public abstract void cancelSchedule();

    public abstract void onResume();

    public abstract void onPause();
}
