/*
 * Splash screen shown the first time a mini program is opened. It reads an Application from the
 * intent, shows its icon and name, then downloads the package URL with OkHttp into the app cache.
 * It asks the DCloud SDK to release the ".wgt" file into its run path and, on success, opens the
 * mini program 100 ms later on the main thread, deletes the downloaded file and closes itself. Any
 * download, write, release or open failure ends in loadFailed, which shows a toast and finishes
 * from the UI thread.
 */
package cn.brimetec.chat.kit.workplace;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.brimetec.chat.kit.third.utils.UIUtils;
import cn.brimetec.chat.kit.utils.StatusBarUtil;
import cn.brimetec.chat.kit.utils.splash.UniSplashFirstActivity;
import cn.brimetec.chat.kit.workplace.vo.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lqr.adapter.R;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FirstLoadSplashActivity  extends AppCompatActivity {

    private Application application;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.abc_slide_in_bottom, cn.brimetec.chat.kit.R.anim.fade_out);
        setContentView(cn.brimetec.chat.kit.R.layout.load_uni_activity);
        // Extras put here by AppUtils.openUniApp; "application" may be null if the id was not in
        // the cache.
        application = this.getIntent().getParcelableExtra("application");
        message = this.getIntent().getStringExtra("message");
        // Without an Application the header stays empty; doDownload then finishes the activity.
        if(application != null){
            final ImageView imageView = findViewById(cn.brimetec.chat.kit.R.id.app_image_view);
            // The icon is center-cropped and given rounded corners of 10 dp.
            RequestOptions options = new RequestOptions().transforms(
                    new CenterCrop(),
                    new RoundedCorners(UIUtils.dip2Px(this, 10))
            );
            Glide.with(this)
                    .load(application.getAppPhoneIcon())
                    .apply(options)
                    .into(imageView);

            TextView title = findViewById(cn.brimetec.chat.kit.R.id.app_title);
            title.setText(application.getDisplayName());
        }

        StatusBarUtil.setTranslucent(this);

        doDownload();

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }

    private void loadFailed() {
        // Called from OkHttp and SDK callback threads, so the toast and finish are posted to the
        // UI thread.
        runOnUiThread(() -> {
            Toast.makeText(this, "小程序加载失败", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    private void doDownload() {
        if (application == null) {
            finish();
            return;
        }
        // getAppName serves as both the mini-program id given to the SDK and the base of the
        // package file name.
        final String appId = application.getAppName();
        String uniAppUrl = application.getPhoneAppUrl();
        final String destFileName = appId + ".wgt";
        Request request = new Request.Builder().url(uniAppUrl).build();
        //创建OKhttpClicet
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);

        //放在异步中执行  因为，执行带有 execute() 的方法是线程堵塞的，就是说运行到这行后，会等待收到响应，才会向下执行
        call.enqueue(new Callback() {
            BufferedSink sink = null;

            @Override
            public void onFailure(Call call, IOException e) {
                //记录一下是下载失败
                Log.e("TAG", "onFailure: 下载失败");
                loadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    // The package is kept in the app's private cache directory, not on external
                    // storage as in AppUtils.downloadApp.
                    final String dir = FirstLoadSplashActivity.this.getCacheDir().getAbsolutePath()+"/zenraria";
                    File fileDir = new File(dir);
                    if (!fileDir.exists() && !fileDir.isDirectory()) {
                        fileDir.mkdir();
                    }
                        //创建要保存到的文件
                    final File file = new File(dir, destFileName);
                    //创建输出流
                    sink = Okio.buffer(Okio.sink(file));
                    //向文件中自动写入数据
                    sink.writeAll(response.body().source());
                    //关闭流
                    sink.close();
                    // The file's path is kept so the SDK can read the package from it.
                    final String absolutePath = file.getAbsolutePath();
                    // Releasing unpacks the package into the SDK's run path so openUniMP can find
                    // it by appId.
                    DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appId, absolutePath, new ICallBack() {
                        @Override
                        public Object onCallBack(int code, Object pArgs) {
                            Log.e("释放码", "onCallBack: "+code );
                            // Only code 1 goes on to open the mini program; any other code is
                            // logged and treated as a failure.
                            if(code == 1) {
                                //延时 100ms 后在主线程启动小程序
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //开启小程序
                                            DCUniMPSDK.getInstance().openUniMP(
                                                    FirstLoadSplashActivity.this,
                                                    appId,
                                                    UniSplashFirstActivity.class,
                                                    message);
                                            // Suppresses the transition animation between this
                                            // screen and the mini program.
                                            overridePendingTransition(0,0);
                                            //删除已释放的应用包
                                            file.delete();
                                            FirstLoadSplashActivity.this.finish();
                                        } catch (Exception e) {
                                            // A failed open also removes the downloaded package
                                            // before reporting failure.
                                            file.delete();
                                            loadFailed();
                                        }
                                    }
                                }, 100);
                            }else{
                                Log.e("资源释放异常", "onCallBack: " );
                                loadFailed();
                            }
                            return null;
                        }
                    });

                } catch (Exception e) {
                    // Any exception while writing the file or starting the release ends in
                    // loadFailed.
                    loadFailed();
                } finally {
                    // Closing again in finally covers errors thrown before the explicit close; a
                    // second close on an Okio sink does nothing.
                    if (null != sink) {
                        sink.close();
                    }
                }
            }
        });
    }
}
