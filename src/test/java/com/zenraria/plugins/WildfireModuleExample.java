/*
 * Calls each @UniJSMethod of WildfireModule the way the uni runtime would and checks what JS gets
 * back, all in one test whose steps depend on each other. It starts disconnected and signed out,
 * so login navigation and getCurrUser are checked before signIn. Applet lookup, page navigation,
 * the four rest wrappers, appletInit and connect follow. js finds a method reflectively by name,
 * appends a callback when one more parameter is expected, and waits for the callback's value.
 * started consumes the page's next started intent.
 */
package com.zenraria.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraria.plugins.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.unimpdemo.DialogActivity;
import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * The uni runtime's part for WildfireModule: a mini-program page (an activity with its instance)
 * calls every @UniJSMethod by name and prints what JS receives. Doubles as its test.
 */
@RunWith(RobolectricTestRunner.class)
public class WildfireModuleExample {
    private static final String APPLET = "__UNI__D038A61";
    private static final String LOGIN = "cn.brimetec.chat.app.login.LoginActivity";
    private Activity page;
    private WildfireModule module;

    @Test
    public void miniProgramCallsEveryMethod() throws Exception {
        TestSupport.appServer();
        ChatManagerHolder.gChatManager.disconnect(false, false);
        page = Robolectric.buildActivity(Activity.class).setup().get();
        module = new WildfireModule();
        // The page's shadow records the activities the module starts, which only works while the
        // module's instance wraps this page.
        module.mUniSDKInstance = new AbsSDKInstance(page);

        assertEquals("success", ((JSONObject) js("restAsyncFunc", new JSONObject())).get("code"));
        assertEquals("success", ((JSONObject) js("testSyncFunc")).get("code"));
        // While signed out, gotoLogin starts the login screen, and getCurrUser answers null and
        // also starts it.
        js("gotoLogin");
        assertEquals(LOGIN, started(null));
        assertNull(js("getCurrUser"));
        assertEquals(LOGIN, started(null));
        String userId = TestSupport.signIn(page, "13900000023");
        assertEquals(userId, ((User) js("getCurrUser")).getId());
        // Once signed in, gotoLogin starts nothing.
        js("gotoLogin");
        assertNull(shadowOf(page).getNextStartedActivity());

        JSONObject applet = (JSONObject) js("currentApplet", APPLET);
        assertEquals(APPLET, applet.get("appId"));
        assertEquals(ChatManagerHolder.APP_SERVER_ADDRESS + "/apps/" + APPLET + ".wgt", applet.get("url"));
        // An unknown applet id answers an empty object rather than null.
        assertTrue(((JSONObject) js("currentApplet", "no-such-app")).isEmpty());
        js("gotoNativePage");
        assertEquals(NativePageActivity.class.getName(), started(NativePageActivity.class));
        js("gotoHostNativePage");
        assertEquals(DialogActivity.class.getName(), started(DialogActivity.class));

        // The rest wrappers take a url relative to the app server. The favorite added next is
        // looked up by title to learn the id the server assigned, which the delete below needs.
        assertEquals(APPLET, rest("restGet", "{url:'/immc/app/find/" + APPLET + "'}").getJSONObject("data").get("appName"));
        assertEquals(0, rest("restPost", "{url:'/fav/add',mapVo:{type:1,title:'小程序收藏',sender:'" + userId + "'}}").get("code"));
        JSONObject favorite = favorite("小程序收藏");
        assertEquals(userId, favorite.get("sender"));
        JSONObject put = rest("restPut", "{url:'/sns/user',mapSVo:{id:'" + userId + "',nickName:'小程序'}}");
        assertEquals("小程序", put.getJSONObject("data").get("nickName"));
        assertEquals(0, rest("restDelete", "{url:'/fav/" + favorite.getIntValue("id") + "'}").get("code"));
        assertNull(favorite("小程序收藏"));
        // An unknown path comes back with code 404, while a url lacking its leading slash gets -1
        // instead of a server answer.
        assertEquals(404, rest("restGet", "{url:'/no/such/api'}").get("code"));
        assertEquals(-1, rest("restPost", "{url:'fav/add'}").get("code"));

        JSONObject init = (JSONObject) js("appletInit");
        assertEquals(ChatManagerHolder.gChatManager.getClientId(), init.get("clientId"));
        assertEquals(2, init.get("platform"));
        assertSame(module.mUniSDKInstance, ChatManagerHolder.mUniSDKInstance);

        ChatManagerHolder.gChatManager.disconnect(false, false);
        // connect uses the userId and token it is given. With null it falls back to the
        // credentials the config preferences kept from sign-in. Once those are cleared it answers
        // false and stays disconnected.
        assertEquals(true, js("connect", JSON.parseObject("{userId:'guest',token:'t1'}")));
        assertEquals("guest", ChatManagerHolder.gChatManager.getUserId());
        ChatManagerHolder.gChatManager.disconnect(false, false);
        assertEquals(true, js("connect", (Object) null));
        assertEquals(userId, ChatManagerHolder.gChatManager.getUserId());
        ChatManagerHolder.gChatManager.disconnect(false, false);
        page.getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(false, js("connect", (Object) null));
        assertNull(ChatManagerHolder.gChatManager.getUserId());

        // With no chat manager, connect must still answer true without crashing any thread. The
        // default handler records an exception thrown on a background thread, and the 1.5 s sleep
        // gives such a thread time to fail.
        Throwable[] crash = {null};
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        ChatManagerHolder.gChatManager = null;
        assertEquals(true, js("connect", JSON.parseObject("{userId:'guest',token:'t1'}")));
        Thread.sleep(1500);
        assertNull(crash[0]);
        // Restores the default handler so that the recorder does not outlive this test.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Calls a @UniJSMethod as the runtime does: by name, a callback appended when it takes one; returns what JS gets. */
    private Object js(String name, Object... args) throws Exception {
        Method method = null;
        for (Method m : WildfireModule.class.getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(UniJSMethod.class)) {
                method = m;
            }
        }
        assertNotNull(name + " is no @UniJSMethod", method);
        // answer[0] holds the callback's data and answer[1] whether it arrived, so a callback that
        // delivers null still ends the wait.
        final Object[] answer = {null, false};
        Object[] params = args;
        // A method taking exactly one more parameter than was passed is given a UniJSCallback as
        // its last argument.
        if (method.getParameterCount() == args.length + 1) {
            params = Arrays.copyOf(args, args.length + 1);
            params[args.length] = new UniJSCallback() {
                public void invoke(Object data) {
                    answer[0] = data;
                    answer[1] = true;
                }

                public void invokeAndKeepAlive(Object data) {
                    invoke(data);
                }
            };
        }
        Object returned = method.invoke(module, params);
        // params differs from args only when a callback was appended; in that case the method's
        // own return value is replaced by what the callback delivered.
        if (params != args) {
            TestSupport.waitUntil(() -> (boolean) answer[1]);
            returned = answer[0];
        }
        System.out.println(name + (args.length > 0 ? " " + JSON.toJSONString(args[0]) : "") + " -> " + JSON.toJSONString(returned));
        return returned;
    }

    private JSONObject rest(String name, String options) throws Exception {
        // JSON.toJSON converts whatever object the callback delivered into a JSONObject, so that
        // its fields can be read the same way for every call.
        return (JSONObject) JSON.toJSON(js(name, JSON.parseObject(options)));
    }

    private JSONObject favorite(String title) throws Exception {
        // Scans the whole favorites list and gives null when no item has that title, which is how
        // the deletion is checked.
        for (Object item : rest("restGet", "{url:'/fav/list'}").getJSONArray("data")) {
            if (title.equals(((JSONObject) item).get("title"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** The screen the last call started; the plug-in's own screens are also shown. */
    private String started(Class<? extends Activity> screen) {
        // getNextStartedActivity consumes the intent, so each call sees only the next start. A
        // call when nothing was started fails on the null intent.
        Intent intent = shadowOf(page).getNextStartedActivity();
        if (screen != null) {
            // Setting up the started screen checks that it can be created from the intent the
            // module built.
            Robolectric.buildActivity(screen, intent).setup();
        }
        System.out.println("  started " + intent.getComponent().getClassName());
        return intent.getComponent().getClassName();
    }
}
