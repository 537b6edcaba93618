/*
 * Static helpers that send GET requests to the app server for the phone app catalogue, app
 * categories, the default common apps and a single app by id. Each call passes null parameters and
 * hands the caller's SimpleCallback to OKHttpHelper. The two static maps are shared by the whole
 * process, and nothing in this class fills them.
 */
package cn.brimetec.chat.kit.workplace;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.net.OKHttpHelper;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.brimetec.chat.kit.workplace.vo.Application;

import java.util.HashMap;
import java.util.Map;

public class ApplicationModel {

    public static Map<String, Application> applicationMap = new HashMap<>();
    public static Map<String, Application> commAppMap = new HashMap<>();


    public static void getAllApp(SimpleCallback callback) {
        OKHttpHelper.get(ChatManagerHolder.APP_SERVER_ADDRESS + "/immc/app/phone/all", null, callback);
    }


    public static void getAppLabels(SimpleCallback callback) {
        OKHttpHelper.get(ChatManagerHolder.APP_SERVER_ADDRESS + "/immc/appCatagory/effect", null, callback);
    }

    public static void getDefaultApp(SimpleCallback callback) {
        OKHttpHelper.get(ChatManagerHolder.APP_SERVER_ADDRESS + "/immc/commonApp/phone/default", null, callback);
    }
    public static void getApp(String appId, SimpleCallback callback) {
        // appId is appended to the path without encoding.
        OKHttpHelper.get(ChatManagerHolder.APP_SERVER_ADDRESS + "/immc/app/find/"+ appId, null, callback);
    }
}
