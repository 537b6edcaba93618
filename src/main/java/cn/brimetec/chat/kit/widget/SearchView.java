/*
 * Find-in-page bar: each edit to the text field starts an asynchronous search in the attached
 * WebView, and an empty field clears the highlights. setWebView must be called before the user
 * types, because the watcher uses the WebView on every change.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brimetec.chat.kit.R;

/**
 * In-page search bar: the typed text is found in the page; cancel clears it and hides the bar.
 */
public class SearchView extends LinearLayout {
    EditText mEditText;
    View mCancelView;
    private WebView webView;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_search_view, this);
        ButterKnife.bind(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new findAllAsync, so the highlights follow the latest text.
                if (s.length() == 0) {
                    webView.clearMatches();
                } else {
                    webView.findAllAsync(s.toString());
                }
            }
        });
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    // Emptying the text also clears the matches (see the text watcher).
    void onCancelClick() {
        mEditText.setText("");
        // GONE also takes the bar out of the layout, so the page gets its space back.
        setVisibility(GONE);
    }
}
