// Stand-in for the uni runtime's native module base class: the instance the runtime sets, the lifecycle
// hooks it forwards (no-ops here) and the per-event listener bookkeeping.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;
import android.view.Menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.feature.uniapp.AbsSDKInstance;

public class UniModule {
    public AbsSDKInstance mUniSDKInstance;
    private final Map<String, List<String>> eventCallbacks = new HashMap<>();
    private final Map<String, Boolean> onceCallbacks = new HashMap<>();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }

    public boolean onActivityBack() {
        return false;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void addEventListener(String eventName, String callback, Map<String, Object> options) {
        List<String> callbacks = eventCallbacks.get(eventName);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            eventCallbacks.put(eventName, callbacks);
        }
        callbacks.add(callback);
        onceCallbacks.put(callback, options != null && Boolean.TRUE.equals(options.get("once")));
    }

    public void removeAllEventListeners(String eventName) {
        List<String> callbacks = eventCallbacks.remove(eventName);
        if (callbacks != null) {
            for (String callback : callbacks) {
                onceCallbacks.remove(callback);
            }
        }
    }

    public List<String> getEventCallbacks(String eventName) {
        List<String> callbacks = eventCallbacks.get(eventName);
        return callbacks == null ? new ArrayList<>() : new ArrayList<>(callbacks);
    }

    public boolean isOnce(String callback) {
        return Boolean.TRUE.equals(onceCallbacks.get(callback));
    }
}
