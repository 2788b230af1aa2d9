// Stand-in for the statistics SDK: an event that is sent is written to android.util.Log, not uploaded.
package com.snail.statics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class SnailStaticsAPI {
    private static final SnailStaticsAPI INSTANCE = new SnailStaticsAPI();

    public static SnailStaticsAPI sharedInstance() {
        return INSTANCE;
    }

    public Event trackEvent512(String name) {
        return new Event(name);
    }

    public static class Event {
        private final String name;
        private final Map<String, String> values = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
        }

        public Event put(String key, String value) {
            values.put(key, value);
            return this;
        }

        public void send() {
            Log.i("SnailStaticsAPI", name + " " + values);
        }
    }
}
