package cn.brimetec.chat.kit;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.SearchView;

public class WfcWebViewActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private WfcWebViewActivity target;

  @UiThread
  public WfcWebViewActivity_ViewBinding(WfcWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WfcWebViewActivity_ViewBinding(WfcWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    WfcWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.searchView = null;

    super.unbind();
  }
}
