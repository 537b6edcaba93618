package cn.brimetec.chat.app;

import android.app.Application;

import cn.brimetec.chat.app.main.MeFragment;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.net.OKHttpHelper;
import cn.brimetec.chat.kit.uni.GlobalEventForwarder;
import cn.wildfirechat.remote.ChatManager;

import com.blankj.utilcode.util.Utils;
import com.zenraria.im.R;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ChatManagerHolder.gContext = getApplicationContext();
        ChatManager.Instance().init(this);
        ChatManagerHolder.gChatManager = ChatManager.Instance();
        ChatManagerHolder.APP_SERVER_ADDRESS = getString(R.string.app_server_address);
        WfcUIKit.getWfcUIKit().init(this);
        WfcUIKit.getWfcUIKit().setAppServiceProvider(AppService.Instance());
        OKHttpHelper.init(this);
        GlobalEventForwarder.register(ChatManagerHolder.gChatManager);
        MeFragment.applyTheme(this);
    }
}
