// Stand-in for the uni mini-program runtime's page instance (io.dcloud.feature.uniapp.AbsSDKInstance):
// the runtime is an engine, not rebuilt; this keeps the context and records the global events the front end receives.
package io.dcloud.feature.uniapp;

import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AbsSDKInstance {
    private final Context context;
    private final List<Map.Entry<String, Map<String, Object>>> globalEvents = new ArrayList<>();

    public AbsSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        synchronized (globalEvents) {
            globalEvents.add(new AbstractMap.SimpleEntry<>(eventName, params));
        }
    }

    /** What the front end has received so far, oldest first (name, params). */
    public List<Map.Entry<String, Map<String, Object>>> getGlobalEvents() {
        synchronized (globalEvents) {
            return new ArrayList<>(globalEvents);
        }
    }
}
