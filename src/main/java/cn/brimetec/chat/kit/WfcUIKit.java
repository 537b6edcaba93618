package cn.brimetec.chat.kit;

import android.app.Application;

/**
 * The kit's entry point: holds the application and the app service provider.
 */
public class WfcUIKit {
    private static WfcUIKit wfcUIKit;
    private Application application;
    private AppServiceProvider appServiceProvider;

    public static WfcUIKit getWfcUIKit() {
        if (wfcUIKit == null) {
            wfcUIKit = new WfcUIKit();
        }
        return wfcUIKit;
    }

    public void init(Application application) {
        this.application = application;
        Config.init(application);
    }

    public Application getApplication() {
        return application;
    }

    public AppServiceProvider getAppServiceProvider() {
        return appServiceProvider;
    }

    public void setAppServiceProvider(AppServiceProvider appServiceProvider) {
        this.appServiceProvider = appServiceProvider;
    }

    /**
     * Moments (work circle) are served by the app server's SNS module.
     */
    public boolean isSupportMoment() {
        return true;
    }
}
