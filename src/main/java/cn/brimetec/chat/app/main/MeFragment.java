package cn.brimetec.chat.app.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zenraria.im.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.brimetec.chat.app.me.FavoriteListActivity;
import cn.brimetec.chat.app.me.MsgNotifySettingActivity;
import cn.brimetec.chat.app.me.SettingActivity;
import cn.brimetec.chat.kit.conversation.file.FileRecordActivity;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.brimetec.chat.kit.user.SnsUserInfoActivity;
import cn.brimetec.chat.kit.user.SnsUserInfoManager;
import cn.brimetec.chat.kit.user.model.SNSUserModel;
import cn.brimetec.chat.kit.user.uservo.User;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * The me tab: my IM portrait, name and account, and the entries to my info and the settings.
 */
public class MeFragment extends Fragment {
    private static final int[] NIGHT_MODES = {AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES};

    @BindView(R.id.meLinearLayout)
    LinearLayout meLinearLayout;
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.accountTextView)
    TextView accountTextView;
    @BindView(R.id.notificationOptionItemView)
    LinearLayout notificationOptionItem;
    @BindView(R.id.settintOptionItemView)
    LinearLayout settingOptionItem;
    @BindView(R.id.fileRecordOptionItemView)
    LinearLayout fileRecordOptionItem;

    /**
     * Applies the night mode kept by theme(); the Application calls it at start.
     */
    public static void applyTheme(Context context) {
        AppCompatDelegate.setDefaultNightMode(context.getSharedPreferences("theme", Context.MODE_PRIVATE)
                .getInt("nightMode", AppCompatDelegate.MODE_NIGHT_NO));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = ChatManager.Instance().getUserId();
        if (userId != null) {
            Context context = getContext().getApplicationContext();
            SNSUserModel.getUser(userId, new SimpleCallback<User>() {
                @Override
                public void onUiSuccess(User user) {
                    new SnsUserInfoManager(context).updateUser(user);
                }

                @Override
                public void onUiFailure(int code, String msg) {
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_me, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = ChatManager.Instance().getUserId();
        if (userId == null) {
            return;
        }
        UserInfo me = ChatManager.Instance().getUserInfo(userId, false);
        nameTextView.setText(TextUtils.isEmpty(me.displayName) ? me.name : me.displayName);
        accountTextView.setText("账号：" + me.name);
        Glide.with(this).load(me.portrait).placeholder(R.mipmap.avatar_def).into(portraitImageView);
    }

    @OnClick(R.id.meLinearLayout)
    void showMyInfo() {
        startActivity(new Intent(getActivity(), SnsUserInfoActivity.class));
    }

    @OnClick(R.id.passwordOptionItemView)
    void toSnsUserInfo() {
        startActivity(new Intent(getActivity(), SnsUserInfoActivity.class));
    }

    @OnClick(R.id.notificationOptionItemView)
    void msgNotifySetting() {
        startActivity(new Intent(getActivity(), MsgNotifySettingActivity.class));
    }

    @OnClick(R.id.settintOptionItemView)
    void setting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.fileRecordOptionItemView)
    void files() {
        startActivity(new Intent(getActivity(), FileRecordActivity.class));
    }

    @OnClick(R.id.favOptionItemView)
    void fav() {
        startActivity(new Intent(getActivity(), FavoriteListActivity.class));
    }

    @OnClick(R.id.themeOptionItemView)
    void theme() {
        int current = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? 1 : 0;
        new AlertDialog.Builder(getActivity())
                .setTitle("主题")
                .setSingleChoiceItems(new String[]{"浅色", "深色"}, current, (dialog, which) -> {
                    dialog.dismiss();
                    getActivity().getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putInt("nightMode", NIGHT_MODES[which]).apply();
                    AppCompatDelegate.setDefaultNightMode(NIGHT_MODES[which]);
                })
                .show();
    }
}
