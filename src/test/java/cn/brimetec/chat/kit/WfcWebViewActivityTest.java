/*
 * Tests the in-app web page. WfcWebViewActivity.loadUrl, called from an application context,
 * starts the page as a new task with a title and URL, and each entry of the "more" sheet must do
 * its job. tap clicks a view and idles the main looper. tapInSheet opens the sheet from the
 * toolbar menu and taps a view in the latest dialog, so each entry gets a fresh sheet. Copy puts
 * the URL minus one query parameter on the clipboard and shows a toast. Share forwards a news
 * message, open-browser fires ACTION_VIEW, refresh reloads once, and search shows a bar whose
 * cancel clears and hides it.
 */
package cn.brimetec.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.brimetec.chat.kit.conversation.forward.ForwardActivity;
import cn.brimetec.chat.kit.widget.SearchView;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.NewsMessageContent;

@RunWith(RobolectricTestRunner.class)
public class WfcWebViewActivityTest {
    /**
     * The URL has three query parameters. Copying the link drops the middle one and keeps the
     * other two in their order.
     */
    private static final String URL = "http://news.example/a?id=7&ticket=secret&lang=zh";
    private final Application app = RuntimeEnvironment.getApplication();
    private WfcWebViewActivity page;

    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapInSheet(int id) {
        shadowOf(page).clickMenuItem(R.id.web_menu_more);
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void pageAndShareSheet() {
        WfcWebViewActivity.loadUrl(app, "新闻", URL);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // An activity started from an application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        page = Robolectric.buildActivity(WfcWebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("新闻", page.getTitle().toString());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        tapInSheet(R.id.copyLink);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only id=7 and lang=zh survive the copy, still joined by '&'.
        assertEquals("http://news.example/a?id=7&lang=zh", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        tapInSheet(R.id.shareFriend);
        Intent forward = shadowOf(app).getNextStartedActivity();
        assertEquals(ForwardActivity.class.getName(), forward.getComponent().getClassName());
        // The forwarded Message arrives as the Serializable extra "message". Its news content
        // keeps the page title and the full URL, including the parameter that copying drops.
        NewsMessageContent news = (NewsMessageContent) ((Message) forward.getSerializableExtra("message")).content;
        assertEquals("新闻", news.getTitle());
        assertEquals(URL, news.getUrl());

        tapInSheet(R.id.openBrowser);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());

        tapInSheet(R.id.refresh);
        // Exactly one reload is counted.
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        tapInSheet(R.id.search_button);
        SearchView searchView = page.findViewById(R.id.searchView);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        EditText editText = searchView.findViewById(R.id.editText);
        editText.setText("新闻");
        tap(searchView.findViewById(R.id.search_cancel));
        // Cancel both clears the typed text and hides the search view.
        assertEquals("", editText.getText().toString());
        assertEquals(View.GONE, searchView.getVisibility());
    }
}
