package cn.brimetec.chat.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.brimetec.chat.kit.dialog.ShareDialog;
import cn.brimetec.chat.kit.widget.SearchView;

/**
 * In-app web page: the title in the action bar, the page in a WebView, a share sheet in the menu
 * and an in-page search bar above the page.
 */
public class WfcWebViewActivity extends WfcBaseActivity {
    @BindView(R2.id.webView)
    WebView webView;
    @BindView(R2.id.searchView)
    SearchView searchView;

    private String url;
    private String title;

    public static void loadUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, WfcWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int contentLayout() {
        return R.layout.wfc_web_view_activity;
    }

    @Override
    protected void afterViews() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });
        searchView.setWebView(webView);
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.web_menu_more) {
            String pageUrl = TextUtils.isEmpty(webView.getUrl()) ? url : webView.getUrl();
            ShareDialog dialog = new ShareDialog(this, R.style.WebShareDialog, pageUrl, String.valueOf(getTitle()), pageUrl, webView);
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showSearchLayout() {
        searchView.setVisibility(View.VISIBLE);
        searchView.requestFocus();
    }
}
