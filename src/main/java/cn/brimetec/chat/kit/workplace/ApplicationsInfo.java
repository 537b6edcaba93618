/*
 * Loads a cache of Application records, keyed by code, from the private "MY_APPLICATION"
 * preferences in one pass. The JSON map stored under "APPLICATION_MAP" is parsed once in the
 * constructor, so later changes to the preferences are not seen by an existing instance.
 */
package cn.brimetec.chat.kit.workplace;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brimetec.chat.kit.workplace.vo.Application;

import com.blankj.utilcode.util.GsonUtils;

import java.util.Map;

public class ApplicationsInfo {
    private SharedPreferences sharedPreferences;
    private Context context;
    private Map<String, Application> appMap;

    /**
     * 从 sharedPreferences 读取已缓存的应用信息
     */
    public ApplicationsInfo(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(
                "MY_APPLICATION", Context.MODE_PRIVATE);
        // If nothing is stored, the "{}" default parses to an empty map and every lookup returns
        // null.
        String applicationMapStr = sharedPreferences.getString("APPLICATION_MAP","{}");
        appMap = GsonUtils.fromJson(applicationMapStr, GsonUtils.getMapType(String.class, Application.class));
    }

    public Application getApplication(String appCode){
        Application application = null;
        // A null code returns null without touching the map, and an unknown code returns null too.
        if(appCode != null){
            application = appMap.get(appCode);
        }
        return application;
    }
}
