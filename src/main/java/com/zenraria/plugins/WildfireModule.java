/*
 * Bridges a uni-app front end to a native IM and workplace app. Each JS method is marked for the
 * UI thread or a direct synchronous return. The REST methods turn the JS options into a
 * RequestModel and add the app server address. They send it through OKHttpHelper and return the
 * result to JS through ResponseCallBack. appletInit and connect use the static state in
 * ChatManagerHolder: the chat manager, the app context and a queue of pending global events. The
 * lifecycle and listener overrides only log around the UniModule defaults.
 */
package com.zenraria.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;

import androidx.core.app.ActivityOptionsCompat;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.net.OKHttpHelper;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.brimetec.chat.kit.workplace.ApplicationModel;
import cn.brimetec.chat.kit.workplace.vo.Application;
import cn.wildfirechat.model.UserInfo;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.zenraria.plugins.model.RequestModel;
import com.zenraria.plugins.model.ResponseModel;
import com.zenraria.plugins.model.User;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WildfireModule extends UniModule {
    /**
     * Log tag for every line in this class, including ResponseCallBack, which reads it from the
     * enclosing instance.
     */
    String TAG = "WildfireModule";


    /**
     * Each override from here through isOnce calls the UniModule implementation and adds only a
     * log line, so behavior stays that of the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult，requestCode" + requestCode + "，resultCode=" + resultCode);
    }

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
        Log.d(TAG, "onActivityCreate");
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        Log.d(TAG, "onActivityStart");
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        Log.d(TAG, "onActivityPause");
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        Log.d(TAG, "onActivityResume");
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        Log.d(TAG, "onActivityStop");
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        Log.d(TAG, "onActivityDestroy");
    }

    @Override
    public boolean onActivityBack() {
        Log.d(TAG, "onActivityBack");
        return super.onActivityBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(TAG, "onCreateOptionsMenu，menu=" + menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults goes through Gson so the log shows the individual int values.
        Log.d(TAG, "onRequestPermissionsResult，requestCode=" + requestCode + "，permissions="
                + permissions + "，grantResults" + GsonUtils.toJson(grantResults));
    }

    @Override
    public void addEventListener(String name, String id, Map<String, Object> event) {
        super.addEventListener(name, id, event);
        Log.d(TAG, "addEventListener，eventName=" + name + "，callback=" + id + "，options" + GsonUtils.toJson(event));
    }

    @Override
    public void removeAllEventListeners(String eventName) {
        super.removeAllEventListeners(eventName);
        Log.d(TAG, "removeAllEventListeners，eventName=" + eventName);
    }

    @Override
    public List<String> getEventCallbacks(String eventName) {
        Log.d(TAG, "getEventCallbacks，eventName=" + eventName);
        return super.getEventCallbacks(eventName);
    }

    @Override
    public boolean isOnce(String callback) {
        Log.d(TAG, "isOnce，callback=" + callback);
        return super.isOnce(callback);
    }

    /**
     * UI 线程异步方法，回调返回 code=success
     *
     * @param options  调用参数
     * @param callback 返回回调函数
     */
    @UniJSMethod(uiThread = true)
    public void restAsyncFunc(JSONObject options, UniJSCallback callback) {
        Log.e(TAG, "testAsyncFunc--" + options);
        // When JS passes no callback, the call only logs and returns nothing.
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    /**
     * JS 提供的方法，当前没有登录用户时打开登录页面
     */
    @UniJSMethod(uiThread = true)
    public void gotoLogin() {
        // Without a bound SDK instance there is no context to start an activity from, so nothing
        // happens.
        if (mUniSDKInstance != null) {
            // The login page opens only when a chat manager exists and has no user id; a logged-in
            // user gets no page.
            if (ChatManagerHolder.gChatManager != null && ChatManagerHolder.gChatManager.getUserId() == null) {
                Context ctx = mUniSDKInstance.getContext();
                Intent it = new Intent();
                // The activity is resolved by class name against the applet's context, so that
                // class must exist in the host app.
                it.setClassName(mUniSDKInstance.getContext(), "cn.brimetec.chat.app.login.LoginActivity");
                // The fade-in and fade-out system animations are passed as start options to
                // replace the default transition.
                Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(ctx, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                mUniSDKInstance.getContext().startActivity(it, bundle);
            }
        }
    }

    /**
     * JS 提供的方法，用于返回登陆用户的信息
     *
     * @param callback 返回回调函数
     */
    @UniJSMethod(uiThread = true)
    public void getCurrUser(UniJSCallback callback) {
        if (callback != null) {
            //如果当前用户信息不存在，则返回空

            String userID = ChatManagerHolder.gChatManager.getUserId();
            // With no user id, this starts gotoLogin, which repeats its own checks, and hands JS a
            // null result right away rather than waiting for login.
            if (userID == null) {
                gotoLogin();
                callback.invoke(null);
            } else {
                UserInfo user = ChatManagerHolder.gChatManager.getUserInfo(userID, false);
                // The chat UserInfo is wrapped in the plugin's User model before it goes to JS.
                User returnUser = new User(user);
                Log.d(TAG, "getCurrUser id = " + returnUser.getId());
                callback.invoke(returnUser);
            }
        }
    }

    /**
     * 获取当前小程序的网络版本号
     *
     * @param options  当前小程序的 appId
     * @param callback 返回回调函数
     */
    @UniJSMethod(uiThread = true)
    public void currentApplet(String options, UniJSCallback callback) {
        Log.e(TAG, "checkVersionCode: " + options);
        // One result object is shared by both branches: success with a null application gives JS
        // an empty object, and failure gives JS only an "error" entry.
        JSONObject data = new JSONObject();
        ApplicationModel.getApp(options, new SimpleCallback<Application>() {
            @Override
            public void onUiSuccess(Application application) {
                if (application != null) {
                    data.put("version", application.getVersion());
                    data.put("url", application.getPhoneAppUrlThumb());
                    // The appId key is filled from the application's name field.
                    data.put("appId", application.getAppName());
                }
                callback.invoke(data);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                data.put("error", msg);
                callback.invoke(data);
            }
        });
    }

    /**
     * Since uiThread is false, the JSONObject goes straight back to JS as the method's return
     * value rather than through a callback.
     */
    @UniJSMethod(uiThread = false)
    public JSONObject testSyncFunc() {
        JSONObject data = new JSONObject();
        data.put("code", "success");
        return data;
    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePage() {
        Log.e(TAG, "gotoNativePage");
        if (mUniSDKInstance != null) {
            // This is an explicit intent to an activity in this plugin's package;
            // gotoHostNativePage below reaches a host activity by name instead.
            Intent intent = new Intent(mUniSDKInstance.getContext(), NativePageActivity.class);
            mUniSDKInstance.getContext().startActivity(intent);
        }
    }

    @UniJSMethod(uiThread = true)
    public void gotoHostNativePage() {
        if (mUniSDKInstance != null) {
            Intent intent = new Intent();
            intent.setClassName(mUniSDKInstance.getContext(), "cn.brimetec.chat.unimpdemo.DialogActivity");
            mUniSDKInstance.getContext().startActivity(intent);
        }
    }

    /**
     * rest GET 请求， 工具类返回 Callback
     *
     * @param options  json 数据
     * @param callback 请求返回到
     */
    @UniJSMethod(uiThread = true)
    public void restGet(JSONObject options, UniJSCallback callback) {
        // fastjson maps the JS options object onto RequestModel fields.
        RequestModel requestModel = JSONObject.toJavaObject(options, RequestModel.class);
        // The JS url is joined to the server address as is, with no separator added, so it must be
        // a path written to follow that address exactly.
        String url = ChatManagerHolder.APP_SERVER_ADDRESS + requestModel.getUrl();
        // GET and DELETE send getParams, POST sends getMapVo and PUT sends getMapSVo, so which
        // RequestModel data goes out depends on the verb.
        OKHttpHelper.get(url, requestModel.getParams(), new ResponseCallBack(callback));
    }

    /**
     * rest POST 请求， 通过 Get 同样的网络库进行请求，参数在 Body 里面
     *
     * @param options  json 数据
     * @param callback 请求返回到
     */
    @UniJSMethod(uiThread = true)
    public void restPost(JSONObject options, UniJSCallback callback) {
        RequestModel requestModel = JSONObject.toJavaObject(options, RequestModel.class);
        Log.e(TAG, "restPost: " + GsonUtils.toJson(requestModel));
        String url = ChatManagerHolder.APP_SERVER_ADDRESS + requestModel.getUrl();
        OKHttpHelper.post(url, requestModel.getMapVo(), new ResponseCallBack(callback));
    }

    @UniJSMethod(uiThread = true)
    public void restPut(JSONObject options, UniJSCallback callback) {
        RequestModel requestModel = JSONObject.toJavaObject(options, RequestModel.class);
        String url = ChatManagerHolder.APP_SERVER_ADDRESS + requestModel.getUrl();
        OKHttpHelper.put(url, requestModel.getMapSVo(), new ResponseCallBack(callback));
    }

    @UniJSMethod(uiThread = true)
    public void restDelete(JSONObject options, UniJSCallback callback) {
        RequestModel requestModel = JSONObject.toJavaObject(options, RequestModel.class);
        String url = ChatManagerHolder.APP_SERVER_ADDRESS + requestModel.getUrl();
        OKHttpHelper.delete(url, requestModel.getParams(), new ResponseCallBack(callback));
    }

    /**
     * applet 进行 IM 服务相关的初始化，返回相应的初始化数据
     */
    @UniJSMethod(uiThread = false)
    public JSONObject appletInit() {
        JSONObject jsonObject = new JSONObject();
        // Puts this module's SDK instance in shared static state, so code that reads it later uses
        // whichever applet initialized last.
        ChatManagerHolder.mUniSDKInstance = mUniSDKInstance;
        //把排队中的全局事件发送给前端
        while (ChatManagerHolder.qGlobalEvent.peek() != null) {
            ArrayList event = ChatManagerHolder.qGlobalEvent.poll();

            mUniSDKInstance.fireGlobalEventCallback((String) event.get(0), (JSONObject) event.get(1));
        }
        // clientId and the constant platform value are added only for an Activity context;
        // otherwise JS gets an empty object.
        if (mUniSDKInstance.getContext() instanceof Activity) {
            Log.i(TAG, "前端连接成功");
            jsonObject.put("clientId", ChatManagerHolder.gChatManager.getClientId());
            jsonObject.put("platform", 2);
        } else {
            Log.e(TAG, "未能获得有效的Context");
        }
        return jsonObject;
    }

    @UniJSMethod(uiThread = false)
    public boolean connect(JSONObject options) {
        Log.d(TAG, "用户登录connect");
        // A non-Activity context returns false without reading options or connecting.
        if (mUniSDKInstance.getContext() instanceof Activity) {
            String userId = null;
            String token = null;
            if (options != null) {
                userId = options.getString("userId");
                token = options.getString("token");
            }
            Log.d(TAG, "用户登录111:" + userId);
            // When either id or token is missing, both are read again from the "config"
            // preferences. For example, options with a userId but no token drop that userId and
            // use the stored id and token.
            if (userId == null || token == null) {
                SharedPreferences sharedPreferences = ChatManagerHolder.gContext.getSharedPreferences("config", Activity.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    Log.d(TAG, "用户登录222:" + userId);
                    userId = sharedPreferences.getString("id", null);
                    token = sharedPreferences.getString("token", null);
                    //未能获得有效的 userId 和 token
                    if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                        Log.e(TAG, "没有示例应用的 userId 或者 token");
                        return false;
                    }
                }
            }
            Log.d(TAG, "用户登录:" + userId);
            // With no chat manager the connect step is skipped, but the method still goes on and
            // returns true.
            if (ChatManagerHolder.gChatManager != null) {
                ChatManagerHolder.gChatManager.connect(userId, token);
            }

            Log.d(TAG, "用户需要登录:" + userId);
            //IM网络请求初始化
            OKHttpHelper.init(ChatManagerHolder.gContext.getApplicationContext());
            Log.d(TAG, "用户登录3333:" + userId);
            // One-shot timer: a 1000 ms delay, then a single status log line; its thread then ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (ChatManagerHolder.gChatManager != null) {
                        Log.i(TAG, "连接状态: " + ChatManagerHolder.gChatManager.getConnectionStatus());
                    }
                    timer.cancel();
                }
            }, 1000);

            // True only means a connection was requested; the actual status is seen solely in the
            // delayed log line.
            return true;

        } else {
            return false;
        }
    }


    /**
     * Adapts an OKHttpHelper result for JS: success is wrapped by ResponseModel.ok and failure by
     * ResponseModel.error with the code and message, so both reach the same JS callback.
     */
    private class ResponseCallBack extends SimpleCallback<Object> {
        private UniJSCallback callback;

        public ResponseCallBack(UniJSCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onUiSuccess(Object result) {
            // The raw result is serialized with Gson only for logging; the callback gets the
            // unserialized object wrapped in ResponseModel.
            Log.d(TAG, "请求数据" + GsonUtils.toJson(result));
            callback.invoke(ResponseModel.ok(result));
        }

        @Override
        public void onUiFailure(int code, String msg) {
            Log.e(TAG, "onUiFailure" + code + "====" + msg);
            callback.invoke(ResponseModel.error(code, msg));
        }
    }


}
