package cn.brimetec.chat.kit.utils.splash;

/**
 * 首次下载释放后打开小程序的启动页
 */
public class UniSplashFirstActivity extends UniSplashActivity {
}
