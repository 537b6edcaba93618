/*
 * Runs an SMS-code login screen: the user types a phone number, asks for a code, types the code
 * and logs in. Text watchers on both fields turn the request-code and login buttons on and off.
 * prePhone and timer together record which number was last seen and whether its 60-second resend
 * wait is still running, so retyping the same number does not reopen the request button early.
 * Login sends both fields to AppService. On success it connects the chat manager, saves the id and
 * token in the "config" preferences and restarts into MainActivity as a new task.
 */
package cn.brimetec.chat.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.brimetec.chat.app.AppService;
import cn.brimetec.chat.app.login.model.LoginResult;
import cn.brimetec.chat.app.main.MainActivity;
import cn.brimetec.chat.kit.ChatManagerHolder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.color.MaterialColors;
import com.zenraria.im.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSLoginFragment extends Fragment {

    @BindView(R.id.loginButton)
    Button loginButton;

    @BindView(R.id.phoneNumberEditText)
    EditText phoneNumberEditText;

    @BindView(R.id.authCodeEditText)
    EditText authCodeEditText;

    @BindView(R.id.requestAuthCodeButton)
    TextView requestAuthCodeButton;

    @BindView(R.id.loginViewTitle)
    View loginViewTitle;

    /**
     * Null until the first valid number is typed; inputPhoneNumber compares against it to tell a
     * changed number from the same one typed again.
     */
    private String prePhone = null;/*上一次请求验证码的电话号码*/
    /**
     * Non-null while a countdown started by requestAuthCode runs; it is set back to null when it
     * finishes or when switching to a different valid number cancels it.
     */
    CountDownTimer timer = null;
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_activity_sms, container, false);
        // Binding has to come first: it fills the @BindView fields used on the next line and
        // attaches the text and click handlers below.
        ButterKnife.bind(this, view);
        loginViewTitle.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to requestAuthCodeButton after the
        // fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * True only for an exactly 11-character string that matches the prefix pattern, e.g.
     * "13800000000" is "1", a digit from 3 to 9, then nine digits. Null or blank input gives false.
     */
    private boolean isMobilePhone(String phoneStr) {//验证手机号码格式
        if (phoneStr == null || phoneStr.trim().length() == 0) {
            return false;
        }
        if (phoneStr.length() != 11) {
            return false;
        }
        String check = "^1[3-9]\\d{9}$";
        //负责第一位必须为1，第二位必须为3-9,其他位置可以为0-9
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(phoneStr);
        return matcher.matches();
    }

    /**
     * Runs after every edit of the phone field. Example: typing "13800000000" the first time
     * stores it in prePhone and enables the request button. Deleting one digit disables both
     * buttons. Typing that digit back while a countdown runs keeps the request button disabled,
     * because timer is still non-null.
     */
    @OnTextChanged(value = R.id.phoneNumberEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputPhoneNumber(Editable editable) {
        String phoneNumber = editable.toString().trim();
        if (phoneNumber.length() == 11 && isMobilePhone(phoneNumber)) {
            if (prePhone == null || !phoneNumber.equals(prePhone)) {
                // A different valid number cancels any running countdown, so a code can be
                // requested for it at once.
                if (timer != null) {/*号码更换重新获取验证码*/
                    timer.cancel();
                    timer = null;
                }
                prePhone = phoneNumber;
                requestAuthCodeButton.setText("获取验证码");
                requestAuthCodeButton.setTextColor(MaterialColors.getColor(requestAuthCodeButton, R.attr.colorOnBackground));
                requestAuthCodeButton.setEnabled(true);
            } else {
                // Same number as before: the button reopens only when no countdown is running.
                // While one runs, the text is left as it is so that onTick can keep updating it.
                boolean enabled = timer == null && phoneNumber.equals(prePhone);
                if (enabled) {
                    requestAuthCodeButton.setText("获取验证码");
                    requestAuthCodeButton.setTextColor(MaterialColors.getColor(requestAuthCodeButton, R.attr.colorOnBackground));
                }
                requestAuthCodeButton.setEnabled(enabled);
            }
        } else {
            // An invalid number also disables login, so a code typed earlier cannot be sent with
            // it.
            requestAuthCodeButton.setEnabled(false);
            requestAuthCodeButton.setTextColor(0xffc9cbda);
            loginButton.setEnabled(false);
        }
    }

    /**
     * Enables login once the code field holds three or more characters, e.g. "123". This method
     * only ever enables the button; inputPhoneNumber and login are what disable it.
     */
    @OnTextChanged(value = R.id.authCodeEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputAuthCode(Editable editable) {
        if (editable.toString().length() > 2) {
            loginButton.setEnabled(true);
        }
    }

    @OnClick(R.id.loginButton)
    void login() {
        final String phoneNumber = phoneNumberEditText.getText().toString().trim();
        final String authCode = authCodeEditText.getText().toString().trim();

        // The button is disabled and a non-cancelable dialog is shown before the call, so the
        // request cannot be sent twice. Only the two callbacks below dismiss the dialog.
        loginButton.setEnabled(false);
        final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .content("登录中...")
                .progress(true, 100)
                .cancelable(false)
                .build();
        dialog.show();
        AppService.Instance()
                .smsLogin(phoneNumber, authCode, new AppService.LoginCallback() {
                    @Override
                    public void onUiSuccess(LoginResult loginResult) {
                        // The reply may arrive after the user has left the screen. Returning early
                        // avoids using an activity that is null or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        dialog.dismiss();
                        ChatManagerHolder.gChatManager.connect(loginResult.getUserId(), loginResult.getToken());

                        // save login result into shared preference
                        getActivity().getSharedPreferences("config", Context.MODE_PRIVATE)
                                .edit()
                                .putString("id", loginResult.getUserId())
                                .putString("token", loginResult.getToken())
                                .apply();

                        Intent intent = new Intent(getContext(), MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the login screens from the
                        // back stack, so Back from MainActivity does not come here. finish() also
                        // closes the host activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        Toast.makeText(getContext(), "登录失败：" + code + " " + msg, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        // Re-enabling lets the user retry with the same inputs after the toast.
                        loginButton.setEnabled(true);
                    }
                });
    }

    /**
     * Starts the 60-second countdown before sending the request, so the button stays locked
     * whether the send succeeds or fails. onTick shows whole seconds by integer division, e.g.
     * 59999 ms gives 59. onFinish restores the button and sets timer back to null, which is what
     * inputPhoneNumber checks.
     */
    @OnClick(R.id.requestAuthCodeButton)
    void requestAuthCode() {
        requestAuthCodeButton.setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                requestAuthCodeButton.setEnabled(false);
                requestAuthCodeButton.setTextColor(0xffc9cbda);
                requestAuthCodeButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                requestAuthCodeButton.setText("获取验证码");
                requestAuthCodeButton.setTextColor(MaterialColors.getColor(requestAuthCodeButton, R.attr.colorOnBackground));
                requestAuthCodeButton.setEnabled(true);
                timer = null;
            }
        }.start();
        Toast.makeText(getContext(), "请求验证码...", Toast.LENGTH_SHORT).show();
        // The number is read at click time. The button can only have been enabled while the field
        // held a valid number.
        String phoneNumber = phoneNumberEditText.getText().toString().trim();
        AppService.Instance().requestAuthCode(phoneNumber, new AppService.SendCodeCallback() {
            @Override
            public void onUiSuccess() {
                // getContext() is null once the fragment is detached, so a late reply skips the
                // toast.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "发送验证码成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "发送验证码失败: " + code + " " + msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
