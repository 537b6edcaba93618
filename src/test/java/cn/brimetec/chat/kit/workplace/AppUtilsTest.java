/*
 * Tests AppUtils.downloadApp and ApplicationModel.getAppLabels against the app server from
 * TestSupport. The download is polled until the saved .wgt opens as a zip whose manifest.json
 * names the requested applet. The labels delivered to the callback are compared with the labels
 * array in the apps.json test resource.
 */
package cn.brimetec.chat.kit.workplace;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.net.SimpleCallback;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private static final String APPLET = "__UNI__BFADCDF";

    @Test
    public void downloadAppSavesThePackageUnderZenraria() {
        String url = TestSupport.appServer().address() + "/apps/" + APPLET + ".wgt";
        AppUtils.downloadApp(RuntimeEnvironment.getApplication(), url, APPLET);
        File saved = new File(Environment.getExternalStorageDirectory(), "zenraria/" + APPLET + ".wgt");
        // The download runs in the background, so the test polls for a readable manifest; this
        // also covers a file that exists but is still being written.
        TestSupport.waitUntil(() -> manifest(saved) != null);
        assertEquals(APPLET, manifest(saved).get("id"));
    }

    /** The package's manifest.json, or null while the file is missing or incomplete. */
    private static JSONObject manifest(File wgt) {
        try (ZipFile zip = new ZipFile(wgt)) {
            // If manifest.json is missing, getEntry gives null and getInputStream then throws;
            // like a truncated zip, this is caught and reported as null.
            return JSON.parseObject(zip.getInputStream(zip.getEntry("manifest.json")), JSONObject.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void getAppLabelsReturnsTheServersLabels() throws Exception {
        TestSupport.appServer();
        // A one-element array lets the anonymous callback hand its result back to the test thread,
        // where the lambda below reads it.
        final List<?>[] labels = new List[1];
        ApplicationModel.getAppLabels(new SimpleCallback<List<Map<String, Object>>>() {
            @Override
            public void onUiSuccess(List<Map<String, Object>> result) {
                labels[0] = result;
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Any failure reported to the callback fails the test with the code and message,
                // instead of only leaving labels unset.
                throw new AssertionError(code + " " + msg);
            }
        });
        TestSupport.waitUntil(() -> labels[0] != null);
        JSONObject catalog = JSON.parseObject(getClass().getResourceAsStream("/appserver/apps.json"), JSONObject.class);
        assertEquals(catalog.getJSONArray("labels"), labels[0]);
    }
}
