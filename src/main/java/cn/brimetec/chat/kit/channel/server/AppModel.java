/*
 * Holds a fixed catalogue of workplace apps, each an AppView with a display title and a drawable.
 * It lives in a single instance created on the first call to getAppModel and reused after that.
 * The catalogue is reached through two lookups: by a short name in appMap, or by a uni app id in
 * uniAppMap. Five entries are tagged as uni apps and two as web apps with a URL; the rest carry
 * only a title and icon.
 */
package cn.brimetec.chat.kit.channel.server;

import cn.brimetec.chat.kit.R;

import java.util.HashMap;
import java.util.Map;

public class AppModel {
    /**
     * Null until the first getAppModel call, which builds and fills it; every later call returns
     * the same object.
     */
    private static AppModel appModel = null;

    /**
     * Values passed to AppView.setKey; this class assigns only UNI_KEY and WEB_KEY.
     */
    public static String ACTIVITY_KEY="ACTIVITY_KEY";
    public static String IMAGE_KEY="IMAGE_KEY";
    public static String UNI_KEY="UNI_KET";
    public static String WEB_KEY="WEB_KET";

    private Map<String, AppView> appMap;
    /**
     * Keyed by the same id string that each of its entries stores as its url.
     */
    private Map<String, AppView> uniAppMap;


    public static AppModel getAppModel() {
        // Both maps are filled only inside this block, so they never change after the first call.
        if (appModel == null) {
            appModel = new AppModel();
            appModel.appMap = new HashMap<>();
            appModel.uniAppMap = new HashMap<>();
            AppView clock = new AppView("考勤打卡", R.drawable.kaoqingdaka);
            AppView task = new AppView("任务", R.drawable.renwuxiezuo);
            AppView report = new AppView("日报周报", R.drawable.ribaozhoubao);
            AppView form = new AppView("表单收集", R.drawable.qiyeziyuan);
            AppView rmb = new AppView("报销", R.drawable.baoxiao);
            AppView card = new AppView("电子名片", R.drawable.mingpian_iocn);
            AppView businessTrip = new AppView("出差", R.drawable.chuchai);
            AppView leave = new AppView("请假销假", R.drawable.qingjiaxiaojia);
            AppView schedule = new AppView("日程", R.drawable.richeng);
            AppView activityNotice = new AppView("活动通知", R.drawable.huodongtongzhi);
            AppView knowledgeBase = new AppView("企业知库", R.drawable.qiyeziyuan);
            AppView news = new AppView("新闻公告", R.drawable.xinwengonggao);
            AppView meeting = new AppView("会议管理", R.drawable.huiyiguali);
            AppView printing = new AppView("集中文印", R.drawable.jizhongwenyin);
            AppView email = new AppView("电子邮件", R.drawable.dianziyoujian);
            AppView employeeHealth = new AppView("员工健康", R.drawable.yuangongjiankang);
            AppView quality = new AppView("质量体系", R.drawable.zhiliangtixi);
            //云应用
            clock.setKey(UNI_KEY);
            clock.setUrl("__UNI__D038A61");
            // The id used as the map key matches the url just set, so getUniAppView(id) returns
            // the AppView whose url is id; the same pattern repeats for the next four uni entries.
            appModel.uniAppMap.put("__UNI__D038A61", clock);
            report.setKey(UNI_KEY);
            report.setUrl("__UNI__BFADCDF");
            appModel.uniAppMap.put("__UNI__BFADCDF", report);
            knowledgeBase.setKey(UNI_KEY);
            knowledgeBase.setUrl("__UNI__BF7FEDC");
            appModel.uniAppMap.put("__UNI__BF7FEDC", knowledgeBase);
            news.setKey(UNI_KEY);
            news.setUrl("__UNI__1ECA933");
            appModel.uniAppMap.put("__UNI__1ECA933", news);
            quality.setKey(UNI_KEY);
            quality.setUrl("__UNI__C61DFBD");
            appModel.uniAppMap.put("__UNI__C61DFBD", quality);
            //H5应用
            task.setKey(WEB_KEY);
            task.setUrl("http://sns.corp.example/w/issues");
            rmb.setKey(WEB_KEY);
            rmb.setUrl("https://mfinance.corp.example/yer/core/login/mobileLogin.html");
            // All seventeen AppViews go into appMap under short names. The five uni entries are
            // the very objects also held in uniAppMap, so a change made through one lookup shows
            // through the other.
            appModel.appMap.put("clock", clock);
            appModel.appMap.put("report", report);
            appModel.appMap.put("task", task);
            appModel.appMap.put("form", form);
            appModel.appMap.put("rmb", rmb);
            appModel.appMap.put("zhiliangtixi", quality);
            appModel.appMap.put("card", card);
            appModel.appMap.put("chuchai", businessTrip);
            appModel.appMap.put("qingjiaxiaojia", leave);
            appModel.appMap.put("richeng", schedule);
            appModel.appMap.put("huodongtongzhi", activityNotice);
            appModel.appMap.put("qiyeziyuan", knowledgeBase);
            appModel.appMap.put("xinwengonggao", news);
            appModel.appMap.put("huiyiguanli", meeting);
            appModel.appMap.put("jizhongwenyin", printing);
            appModel.appMap.put("dianziyoujian", email);
            appModel.appMap.put("yuangongjiankan", employeeHealth);
        }
        return appModel;
    }
    /**
     * Returns null for an unknown name. Call this on the instance from getAppModel, since an
     * AppModel made with new has null maps.
     */
    public AppView getAppView(String key) {
        return appMap.get(key);
    }
    /**
     * Takes a uni app id, not a short name, and returns null when none matches.
     */
    public AppView getUniAppView(String key) {
        return uniAppMap.get(key);
    }
}
