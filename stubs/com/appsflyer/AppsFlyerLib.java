// Stand-in for the AppsFlyer SDK (not the real library), written from how this app's PubAdjust
// calls it. Nothing is sent anywhere: events are logged and kept in memory.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final List<LoggedEvent> events = new CopyOnWriteArrayList<>();

    /** One logged event: its name and a copy of its values taken when it was logged. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }

        @Override
        public String toString() {
            return name + " " + values;
        }
    }

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Keeps the event for getLoggedEvents() and logs it; the context is not used. */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> copy = eventValues == null
                ? new LinkedHashMap<>() : new LinkedHashMap<>(eventValues);
        LoggedEvent event = new LoggedEvent(eventName, Collections.unmodifiableMap(copy));
        events.add(event);
        Log.d("AppsFlyer", "logEvent " + event);
    }

    /** Test hook: the events logged so far, oldest first (a snapshot). */
    public static List<LoggedEvent> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** Test hook: forgets the logged events. */
    public static void clearLoggedEvents() {
        events.clear();
    }
}
