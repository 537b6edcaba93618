// Stand-in for the audio/video engine's call session: conference data and state, no media.
package cn.wildfirechat.avenginekit;

import android.os.Handler;
import android.os.Looper;

public class CallSession {
    public enum CallState {Idle, Connected}

    public enum CallEndReason {Hangup}

    public interface CallSessionCallback {
        default void didChangeState(CallState state) {
        }

        default void didCallEndWithReason(CallEndReason reason) {
        }
    }

    private final AVEngineKit engine;
    private final String callId;
    private final String host;
    private final String title;
    private final String desc;
    private final CallSessionCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The session starts at Connected and can only move to Idle, and Connected is posted on the
     * next main-loop turn; the real session first passes through its outgoing, incoming or
     * connecting states.
     */
    private CallState state = CallState.Connected;

    CallSession(AVEngineKit engine, String callId, String host, String title, String desc, CallSessionCallback callback) {
        this.engine = engine;
        this.callId = callId;
        this.host = host;
        this.title = title;
        this.desc = desc;
        this.callback = callback;
        if (callback != null) {
            handler.post(() -> callback.didChangeState(CallState.Connected));
        }
    }

    public String getCallId() {
        return callId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getHost() {
        return host;
    }

    public boolean isConference() {
        return true;
    }

    public void endCall() {
        if (state == CallState.Idle) {
            return;
        }
        state = CallState.Idle;
        engine.ended(this);
        if (callback != null) {
            handler.post(() -> {
                callback.didChangeState(CallState.Idle);
                callback.didCallEndWithReason(CallEndReason.Hangup);
            });
        }
    }
}
