/*
 * Helpers for mini-program packages run through the DCloud uni-mini-program SDK. downloadApp
 * fetches a package over HTTP on an OkHttp background thread and streams it to a ".wgt" file under
 * external storage, logging on failure. openUniApp opens a mini program the SDK already holds;
 * otherwise it looks up the cached Application record and hands over to FirstLoadSplashActivity,
 * which downloads and releases the package.
 */
package cn.brimetec.chat.kit.workplace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import cn.brimetec.chat.kit.utils.splash.UniSplashActivity;
import cn.brimetec.chat.kit.workplace.vo.Application;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class AppUtils {
    private static final String TAG = "文件下载";
    /**
     * Handle of the mini program opened most recently by openUniApp; set only when the app already
     * existed in the SDK.
     */
    public static IUniMP currIUniMp;

    /**
     * 异步下载小程序包，保存到外部存储的 zenraria 目录下，文件名为 appName.wgt
     *
     * @return 始终返回 null
     */
    public static String downloadApp(final Context applicationContext, String url,final String appName) {
        final String destFileName = appName + ".wgt";
        Request request = new Request.Builder().url(url).build();
        //创建OKhttpClicet
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);

        //放在异步中执行  因为，执行带有 execute() 的方法是线程堵塞的，就是说运行到这行后，会等待收到响应，才会向下执行
        call.enqueue(new Callback() {
            BufferedSink sink = null;

            @Override
            public void onFailure(Call call, IOException e) {
                //记录一下是下载失败
                Log.e(TAG, "onFailure: 下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    // mkdir creates only the last folder, so the external storage root must
                    // already exist.
                    final String dir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/zenraria";
                    File fileDir = new File(dir);
                    if (!fileDir.exists() && !fileDir.isDirectory()) {
                        fileDir.mkdir();
                    }
                    //创建要保存到的文件
                    File file = new File(dir, destFileName);
                    //创建输出流
                    sink = Okio.buffer(Okio.sink(file));
                    //向文件中自动写入数据
                    sink.writeAll(response.body().source());
                    //关闭流
                    sink.close();

                } catch (Exception e) {
                    Log.e(TAG, "onResponse: 下载失败", e);
                } finally {
                    // The finally close also covers the case where writeAll threw before the
                    // explicit close; closing an Okio sink a second time does nothing.
                    if (null != sink) {
                        sink.close();
                    }
                }
            }
        });

        return null;
    }


    public static void openUniApp(Context context, String appId, String message) throws Exception {
        Log.e("小程序ID", appId + "");
        // isExistsApp tells whether the SDK already has this mini program released and can open it
        // without a download.
        boolean exists = DCUniMPSDK.getInstance().isExistsApp(appId);
        Log.e("文件测试", "检测是否存在小程序" + exists);
        if (exists) {
            currIUniMp = DCUniMPSDK.getInstance().openUniMP(context, appId, UniSplashActivity.class, message);
        } else {
            // getApplication returns null when the id is not cached; FirstLoadSplashActivity then
            // finishes at once.
            ApplicationsInfo applicationsInfo = new ApplicationsInfo(context);
            Application application = applicationsInfo.getApplication(appId);
            Intent intent = new Intent(context, FirstLoadSplashActivity.class);
            // NEW_TASK lets startActivity work even when the context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("application", application);
            intent.putExtra("message", message);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
