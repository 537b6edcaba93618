/*
 * Shows a bottom sheet of actions for the page open in a WfcWebViewActivity: forwarding it as a
 * news message, copying its link, opening it externally, reloading, changing the text size, or
 * showing the activity's search bar. The six-argument constructor stores the page URL, title,
 * summary, the WebView and the host activity, and onClick dispatches on the clicked view id and
 * then dismisses. The text-size choice is kept in textSizeIndex, which lasts across openings of
 * the size picker for as long as this dialog object exists. It is applied to the WebView's
 * settings only when the user confirms.
 */
package cn.brimetec.chat.kit.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcWebViewActivity;
import cn.brimetec.chat.kit.conversation.forward.ForwardActivity;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.NewsMessageContent;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Set;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private String url;
    private String messageTitle;
    private String newsContent;
    /**
     * Index into the size labels in changeWebViewTextSize, from 0 for the largest to 4 for the
     * smallest; the initial 2 selects the standard size.
     */
    private int textSizeIndex = 2 ;
    private WebView webView;
    /**
     * Host activity, used for its search bar; the six-argument constructor casts the given context
     * to it, so any other Context type throws ClassCastException there.
     */
    private WfcWebViewActivity context;

    /**
     * Leaves url, webView and context null; the click actions read them, so only the six-argument
     * form suits them.
     */
    public ShareDialog(Context context, int themeId) {
        super(context, themeId);
    }

    public ShareDialog(Context context, int themeId, String url, String messageTitle, String newsContent, WebView webView) {
        super(context, themeId);
        this.url = url;
        this.messageTitle = messageTitle;
        this.newsContent = newsContent;
        this.context = (WfcWebViewActivity) context;
        this.webView = webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buttom_share);
        initViews();
    }

    private void initViews(){
        LinearLayout forwardFriend = findViewById(R.id.shareFriend);
        LinearLayout copyLink = findViewById(R.id.copyLink);
        LinearLayout openInBrowser = findViewById(R.id.openBrowser);
        LinearLayout refresh = findViewById(R.id.refresh);
        LinearLayout changeTextSize = findViewById(R.id.textSize);
        LinearLayout search = findViewById(R.id.search_button);
        Button cancel = findViewById(R.id.cancel);
        forwardFriend.setOnClickListener(this);
        copyLink.setOnClickListener(this);
        openInBrowser.setOnClickListener(this);
        refresh.setOnClickListener(this);
        changeTextSize.setOnClickListener(this);
        search.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.shareFriend){
            // The page is forwarded as a new Message whose content is a NewsMessageContent built
            // from the title, summary and URL.
            Message message = new Message();
            message.content = new NewsMessageContent(messageTitle, newsContent, url);
            Intent intent = new Intent(this.getContext(), ForwardActivity.class);
            intent.putExtra("message", message);
            this.getContext().startActivity(intent);
        }else if(v.getId() == R.id.copyLink){
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            String shareUrl = this.url;
            // For an empty or null URL the rebuilding is skipped, and the raw value is copied
            // without the success toast.
            if (!TextUtils.isEmpty(url)){
                // copy the link without its "ticket" query parameter
                Uri uri = Uri.parse(shareUrl);
                Set<String> names = uri.getQueryParameterNames();
                String str = "";
                for (String name : names){
                    if (name.equals("ticket")){
                        continue;
                    }
                    str = str + "&" + name + "=" + uri.getQueryParameter(name);
                }
                URI sendUri = null;
                try {
                    if (str.length() == 0){
                        sendUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, null);
                    }else {
                        // The multi-argument URI constructor quotes characters that are illegal in
                        // a query, such as spaces in the decoded values.
                        sendUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), str.substring(1), null);
                    }
                }catch (URISyntaxException e){
                    // If the pieces cannot form a URI, nothing is copied and the dialog just
                    // closes.
                    e.printStackTrace();
                    dismiss();
                    return;
                }
                shareUrl = String.valueOf(sendUri);
                Toast.makeText(getContext(),"复制成功",Toast.LENGTH_SHORT).show();
            }
            ClipData clipData = ClipData.newPlainText("Label", shareUrl);
            cm.setPrimaryClip(clipData);
        }else if(v.getId() == R.id.openBrowser){
            Intent action = new Intent();
            action.setAction(Intent.ACTION_VIEW);
            // Hands the URL to any app that handles ACTION_VIEW for that URI.
            action.setData(Uri.parse(url));
            getContext().startActivity(action);
        }else if(v.getId() == R.id.refresh){
            webView.reload();
        }else if(v.getId() == R.id.textSize){
            changeWebViewTextSize();
        }else if(v.getId() == R.id.search_button){
            // Shows the host activity's search bar; this call is the reason the context must be a
            // WfcWebViewActivity.
            context.showSearchLayout();
        } else {
            Log.d("share", "点击了别的按钮");
        }
        // Every branch reaches this line, so the sheet closes after any action and also after a
        // click on an unknown view.
        dismiss();
    }

    /**
     * Opens a single-choice dialog of five sizes with textSizeIndex preselected, and sets the
     * matching WebSettings.TextSize on the WebView when the user confirms.
     */
    private void changeWebViewTextSize(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final String[] items = {"超大", "大", "标准", "小", "超小"};
        builder.setTitle("调整字体");
        // The selection updates textSizeIndex immediately, before the user confirms.
        builder.setSingleChoiceItems(items, textSizeIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textSizeIndex = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                WebSettings webSettings = webView.getSettings();
                // Index 2, and any value outside 0 to 4, goes to NORMAL through the default
                // branch.
                switch (textSizeIndex) {
                    case 0:
                        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                        break;
                    case 1:
                        webSettings.setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 3:
                        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                        break;
                    case 4:
                        webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
                        break;
                    default:
                        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                        break;
                }
            }
        });
        // Cancelling only closes the picker and the WebView keeps its size, but textSizeIndex
        // already holds the last tapped choice, so the next opening preselects it.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
