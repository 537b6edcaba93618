package cn.brimetec.chat.kit;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import cn.wildfirechat.remote.ChatManager;
import io.dcloud.feature.uniapp.AbsSDKInstance;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Process-wide handles set up by the Application: the IM client, the app context, the app server's
 * address, and the mini-program front end that IM events are fired to.
 */
public class ChatManagerHolder {
    public static Context gContext;
    public static ChatManager gChatManager;
    /**
     * Base URL of the app server; the Application sets it from the string resource app_server_address.
     */
    public static String APP_SERVER_ADDRESS;
    /**
     * The mini-program instance that called appletInit; null until then.
     */
    public static AbsSDKInstance mUniSDKInstance;
    /**
     * Global events [name, JSONObject data] waiting for a mini-program front end.
     */
    public static Queue<ArrayList> qGlobalEvent = new ConcurrentLinkedQueue<>();

    /**
     * Fires a global event to the mini-program front end, or queues it until appletInit when none is set.
     */
    public static void fireGlobalEvent(String name, JSONObject data) {
        AbsSDKInstance instance = mUniSDKInstance;
        if (instance != null) {
            instance.fireGlobalEventCallback(name, data);
        } else {
            ArrayList<Object> event = new ArrayList<>();
            event.add(name);
            event.add(data);
            qGlobalEvent.add(event);
        }
    }
}
