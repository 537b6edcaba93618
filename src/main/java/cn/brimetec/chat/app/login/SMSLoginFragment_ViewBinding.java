/*
 * Connects SMSLoginFragment's views to its fields and handlers. The constructor looks up each view
 * by id and stores it in the fragment. It attaches a debounced click listener for login and
 * requestAuthCode, and an after-text-changed watcher for the two input fields. Every view and
 * watcher that gets a listener is also kept here, so unbind can detach those exact listeners and
 * null the fragment's fields. unbind works once; a second call throws.
 */
package cn.brimetec.chat.app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenraria.im.R;

public class SMSLoginFragment_ViewBinding implements Unbinder {
    private SMSLoginFragment target;

    /**
     * Each of these holds a view or watcher that unbind needs in order to detach the listener.
     * loginViewTitle gets no listener, so it is not kept.
     */
    private View view7f09029c;
    private View view7f090338;
    private TextWatcher view7f090338TextWatcher;
    private View view7f090084;
    private TextWatcher view7f090084TextWatcher;
    private View view7f090382;

    @UiThread
    public SMSLoginFragment_ViewBinding(final SMSLoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is not under source, so a
        // renamed id fails at bind time instead of showing up later as a null field.
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'login'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
        view7f09029c = view;
        // The debouncing listener drops a rapid second click, which backs up the button-disabling
        // in login and requestAuthCode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText' and method 'inputPhoneNumber'");
        target.phoneNumberEditText = Utils.castView(view, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
        view7f090338 = view;
        // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback
        // declared there. The other two methods are required by TextWatcher and left empty.
        view7f090338TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.inputPhoneNumber(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view7f090338TextWatcher);
        view = Utils.findRequiredView(source, R.id.authCodeEditText, "field 'authCodeEditText' and method 'inputAuthCode'");
        target.authCodeEditText = Utils.castView(view, R.id.authCodeEditText, "field 'authCodeEditText'", EditText.class);
        view7f090084 = view;
        view7f090084TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.inputAuthCode(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view7f090084TextWatcher);
        view = Utils.findRequiredView(source, R.id.requestAuthCodeButton, "field 'requestAuthCodeButton' and method 'requestAuthCode'");
        target.requestAuthCodeButton = Utils.castView(view, R.id.requestAuthCodeButton, "field 'requestAuthCodeButton'", TextView.class);
        view7f090382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestAuthCode();
            }
        });
        // Bound without a listener, so nothing for it is kept for unbind.
        target.loginViewTitle = Utils.findRequiredView(source, R.id.loginViewTitle, "field 'loginViewTitle'");
    }

    @Override
    public void unbind() {
        SMSLoginFragment target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment's fields are cleared first, then listeners are removed through the kept
        // views. removeTextChangedListener needs the same instance that was added, which is why
        // both watchers were stored.
        target.loginButton = null;
        target.phoneNumberEditText = null;
        target.authCodeEditText = null;
        target.requestAuthCodeButton = null;
        target.loginViewTitle = null;

        view7f09029c.setOnClickListener(null);
        view7f09029c = null;
        ((TextView) view7f090338).removeTextChangedListener(view7f090338TextWatcher);
        view7f090338TextWatcher = null;
        view7f090338 = null;
        ((TextView) view7f090084).removeTextChangedListener(view7f090084TextWatcher);
        view7f090084TextWatcher = null;
        view7f090084 = null;
        view7f090382.setOnClickListener(null);
        view7f090382 = null;
    }
}
