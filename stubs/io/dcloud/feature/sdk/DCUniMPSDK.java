// Stand-in for the uni mini-program runtime's SDK entry (DCUniMPSDK): packages are unzipped into
// <filesDir>/unimp/<appId>; "opening" starts the host's splash screen; events reach the kept callback.
package io.dcloud.feature.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cn.brimetec.chat.kit.ChatManagerHolder;
import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private IOnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    private File runDir(String appId) {
        return new File(ChatManagerHolder.gContext.getFilesDir(), "unimp/" + appId);
    }

    public boolean isExistsApp(String appId) {
        return new File(runDir(appId), "manifest.json").isFile();
    }

    /** Unzips the package into the run folder; calls back 1, -1 when it cannot be read, -2 without manifest.json. */
    public void releaseWgtToRunPathFromePath(String appId, String wgtPath, ICallBack callBack) {
        File dir = runDir(appId);
        deleteAll(dir);
        int code = 1;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(wgtPath))) {
            byte[] buf = new byte[8192];
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File f = new File(dir, e.getName());
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(f)) {
                    for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
            if (!isExistsApp(appId)) code = -2;
        } catch (IOException e) {
            code = -1;
        }
        if (code != 1) deleteAll(dir);
        callBack.onCallBack(code, null);
    }

    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteAll(c);
        f.delete();
    }

    public IUniMP openUniMP(Context context, String appId, Class splashClass, String arguments) throws Exception {
        if (!isExistsApp(appId)) throw new Exception("uni app not released: " + appId);
        Intent intent = new Intent(context, splashClass);
        intent.putExtra("appid", appId);
        intent.putExtra("arguments", arguments);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This stub only starts the host's splash class, with the app id and arguments as extras,
        // while the real SDK runs the mini-program itself.
        context.startActivity(intent);
        return () -> appId;
    }

    /** What a running mini-program does when it sends an event to its host. */
    public void sendUniMPEvent(String appId, String event, Object data, DCUniMPJSCallback callback) {
        if (eventCallBack != null) eventCallBack.onUniMPEventReceive(appId, event, data, callback);
    }
}
