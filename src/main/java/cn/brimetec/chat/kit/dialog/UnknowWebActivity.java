/*
 * Asks the user to confirm before a web address is opened. It shows the "url" extra; the confirm
 * button starts WfcWebViewActivity with the same url and title plus an "announce" flag set to
 * true, and the cancel button just closes. Both buttons finish this activity.
 */
package cn.brimetec.chat.kit.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.WfcWebViewActivity;

public class UnknowWebActivity extends WfcBaseActivity {

    private String url;
    private String title;
    @BindView(R2.id.confirm_button)
    Button confirm_button;
    @BindView(R2.id.cancel_button)
    TextView cancel_button;
    @BindView(R2.id.urlTextView)
    TextView urlTextView;
    @Override
    protected int contentLayout() {
        return R.layout.unknow_web_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // The extras are read here rather than in onCreate, which relies on urlTextView already
        // being bound when afterViews runs.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        urlTextView.setText(url);
    }

    @OnClick(R2.id.confirm_button)
    void confirmToWeb(){
        Intent intent = new Intent(UnknowWebActivity.this, WfcWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("announce", true);
        startActivity(intent);
        // Finishing takes this prompt off the back stack, so going back from the page skips it.
        finish();
    }

    @OnClick(R2.id.cancel_button)
    void cancelWeb(){
        finish();
    }
}
