// Stand-in for the audio/video engine kit: keeps the current conference session, no media.
package cn.wildfirechat.avenginekit;

public class AVEngineKit {
    private static boolean supportConference = true;
    private static AVEngineKit instance;
    private CallSession currentSession;

    public static boolean isSupportConference() {
        return supportConference;
    }

    public static void setSupportConference(boolean support) {
        supportConference = support;
    }

    public static synchronized AVEngineKit Instance() {
        if (instance == null) {
            instance = new AVEngineKit();
        }
        return instance;
    }

    /**
     * In this stub, startConference and joinConference pass on only the call ID, host, title,
     * description and callback; audioOnly, pin, the role flags and the mute flags are ignored,
     * because no media is set up, while the real engine configures the conference from them.
     */
    public CallSession startConference(String callId, boolean audioOnly, String pin, String host, String title, String desc,
                                       boolean audience, boolean advanced, boolean record, CallSession.CallSessionCallback callback) {
        return begin(callId, audioOnly, pin, host, title, desc, callback);
    }

    public CallSession joinConference(String callId, boolean audioOnly, String pin, String host, String title, String desc,
                                      boolean audience, boolean advanced, boolean muteAudio, boolean muteVideo, CallSession.CallSessionCallback callback) {
        return begin(callId, audioOnly, pin, host, title, desc, callback);
    }

    /** The session in progress, or null. */
    public synchronized CallSession getCurrentSession() {
        return currentSession;
    }

    /** Null while another session is in progress, as the engine refuses a second call. */
    private synchronized CallSession begin(String callId, boolean audioOnly, String pin, String host, String title, String desc,
                                           CallSession.CallSessionCallback callback) {
        if (currentSession != null) {
            return null;
        }
        currentSession = new CallSession(this, callId, host, title, desc, callback);
        return currentSession;
    }

    synchronized void ended(CallSession session) {
        if (currentSession == session) {
            currentSession = null;
        }
    }
}
