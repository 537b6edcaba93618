/*
 * Shows the stored user's profile and lets them edit it. onCreate loads the user from
 * SnsUserInfoManager. onCreateView binds the views and, if there is a user, calls init, which
 * fills the views when the SDK's current id matches that user and otherwise only queries
 * friendship. Each edit row opens ChangeMyInfoActivity for one field. onActivityResult takes back
 * the edited user and department role and re-runs init. Picking an avatar makes a thumbnail and
 * uploads it through SNSUserModel.updateAvatar.
 */
package cn.brimetec.chat.kit.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.ContactViewModel;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.brimetec.chat.kit.qrcode.QRCodeActivity;
import cn.brimetec.chat.kit.third.utils.ImageUtils;
import cn.brimetec.chat.kit.third.utils.UIUtils;
import cn.brimetec.chat.kit.user.model.EditInfo;
import cn.brimetec.chat.kit.user.model.SNSUserModel;
import cn.brimetec.chat.kit.user.uservo.EditKey;
import cn.brimetec.chat.kit.user.uservo.Role;
import cn.brimetec.chat.kit.user.uservo.User;
import cn.wildfirechat.model.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class UserBaseInfoFragment extends Fragment {

    /**
     * This is set only in init, which onCreateView runs when user is non-null. That is the same
     * check the click handlers use before they touch it.
     */
    private UserViewModel userViewModel;
    /**
     * Null when nothing is stored, and in that case every click handler does nothing. It is
     * replaced by the user returned from an edit screen.
     */
    private User user;
    /**
     * The department role whose name fills userDeptView. It comes from the stored user at first
     * and from the edit result later.
     */
    private Role deptRole;
    private ContactViewModel contactViewModel;
    private SnsUserInfoManager snsUserInfoManager;

    //基础数据
    @BindView(R.id.base_user_name)
    TextView userNameView;
    @BindView(R.id.base_user_nike_name)
    TextView userNickNameView;
    @BindView(R.id.base_user_avatar)
    ImageView userAvatarView;
    @BindView(R.id.base_user_dept)
    TextView userDeptView;
    @BindView(R.id.base_user_position)
    TextView userPositionView;
    @BindView(R.id.base_user_phone)
    TextView userPhoneView;
    @BindView(R.id.base_user_email)
    TextView userEmailView;
    @BindView(R.id.base_user_code)
    ImageView userCodeView;
    @BindView(R.id.base_user_extro)
    TextView signView;

    private View root;
    private static final String TAG = "当前用户信息";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in newInstance because reading the preferences needs the
        // context of an attached fragment.
        snsUserInfoManager = new SnsUserInfoManager(getContext());
        user = snsUserInfoManager.getUser();
        if (user!=null){
            deptRole = user.getDeptRole();
        }
    }

    /**
     * The arguments bundle is empty, so nothing is passed in and the user always comes from
     * SnsUserInfoManager.
     */
    public static UserBaseInfoFragment newInstance(){
        UserBaseInfoFragment fragment = new UserBaseInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.user_base_info,container,false);
        // Binding must happen before init, which writes into the bound views.
        ButterKnife.bind(this,root);
        // With no stored user, the views keep their layout defaults and the view models are never
        // fetched.
        if (user!=null) {
            init();
        }
        return root;
    }

    private void init(){
        // Models scoped to this fragment, so repeated init calls after edits get the same
        // instances back.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);

        // The SDK's current user id is compared with the stored user's id. A null id from
        // userViewModel would throw here.
        if (userViewModel.getUserId().equals(user.getId())){//当前用户为我
            // Each missing field falls back to a placeholder string rather than an empty view.
            userNameView.setText(user.getUserName()!=null?user.getUserName():"未设置");
            userNickNameView.setText(user.getNickName()!=null?user.getNickName():"未设置");
            userDeptView.setText(deptRole!=null?deptRole.getRoleName():"未设置");
            userPositionView.setText(user.getPositions()!=null?user.getPositions():"未分配");
            userPhoneView.setText(user.getCellphone()!=null?user.getCellphone():"未设置");
            userEmailView.setText(user.getEmail()!=null?user.getEmail():"未设置");
            // The ext-info map's "intro" entry must be a String or absent, because an absent entry
            // gives null and then the default signature text.
            String sign = (String) user.getExtInfoObject().get("intro");
            signView.setText(sign==null?"个性签名~":sign);
            Log.e(TAG, "init: 头像"+user.getAvatar() );
            // The placeholder shows while the image loads. The picture is center-cropped and then
            // given 10dp corners, converted to pixels for this screen's density.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.avatar_def)
                    .transforms(new CenterCrop(),new RoundedCorners(UIUtils.dip2Px(getContext(),10)));
            Glide.with(this)
                    .load(user.getAvatar())
                    .apply(options)
                    .into(userAvatarView);
        }else {//用户为朋友
            //查询是否为好友
            contactViewModel.isFriend(user.getId());

        }
    }

    @OnClick(R.id.base_user_qrcode)
    void showMyQRCode() {
        if (user!=null) {
            UserInfo userInfo = userViewModel.getUserInfo(userViewModel.getUserId(), false);
            String qrCodeValue = "wildfirechat://user/" + userInfo.uid;
            Intent intent = QRCodeActivity.buildQRCodeIntent(getActivity(), "二维码", userInfo.portrait, qrCodeValue);
            startActivity(intent);
        }
    }


    @OnClick(R.id.avatar_layout)
    void portrait() {
        if (user!=null) {
            // The pick result comes back to onActivityResult under requestCode_editAvatar.
            ImagePicker.picker().pick(this, EditKey.requestCode_editAvatar);
        }
    }

    private void updateAvatar() {
        // Its result would reach onActivityResult with request code 100.
        ImagePicker.picker().pick(this, 100);
    }

    //更多信息
    @OnClick(R.id.more_info)
    void showMoreInfo() {
        // The whole User goes into the intent as an extra, so it must be Parcelable or
        // Serializable.
        if (user!=null) {
            Intent intent = new Intent(getActivity(), UserMoreInfoActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
    }

    @OnClick(R.id.img_name)
    void alias() {

    }

    //修改姓名
    @OnClick(R.id.name_layout)
    void openEditName() {
        // Each edit row sends the user and an EditInfo with the field key and a hint. All of them
        // share requestCode_editBase, so the result handler does not know which field changed and
        // redraws everything through init.
        if (user!=null) {
            Intent intent = new Intent(getContext(), ChangeMyInfoActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("editInfo", new EditInfo(EditKey.EDIT_USERNAME, "请输入姓名"));
            startActivityForResult(intent, EditKey.requestCode_editBase);
        }
    }

    @OnClick(R.id.nike_name_layout)
    void openEditNickName() {
        // Same flow as the name row, with the EDIT_NICKNAME key.
        if (user!=null) {
            Intent intent = new Intent(getContext(), ChangeMyInfoActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("editInfo", new EditInfo(EditKey.EDIT_NICKNAME, "好称呼可以让大家更好的记住你"));
            startActivityForResult(intent, EditKey.requestCode_editBase);
        }
    }

    @OnClick(R.id.phone_layout)
    void openEditPhone() {
        // Same flow, with the EDIT_PHONE key.
        if (user!=null) {
            Intent intent = new Intent(getContext(), ChangeMyInfoActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("editInfo", new EditInfo(EditKey.EDIT_PHONE, "请输入正确的手机号码"));
            startActivityForResult(intent, EditKey.requestCode_editBase);
        }
    }

    @OnClick(R.id.email_layout)
    void openEditEmail() {
        // Same flow, with the EDIT_EMAIL key.
        if (user!=null) {
            Intent intent = new Intent(getContext(), ChangeMyInfoActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("editInfo", new EditInfo(EditKey.EDIT_EMAIL, "请输入正确的邮箱"));
            startActivityForResult(intent, EditKey.requestCode_editBase);
        }
    }

    @OnClick(R.id.sign_layout)
    void openEditSign() {
        // Same flow, with the EDIT_SIGN key, which the result reflects in the "intro" signature.
        if (user!=null) {
            Intent intent = new Intent(getContext(), ChangeMyInfoActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("editInfo", new EditInfo(EditKey.EDIT_SIGN, "签名"));
            startActivityForResult(intent, EditKey.requestCode_editBase);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only resultCode is checked, so any child that returns resultCode_editBase lands here,
        // and it must return an intent. Both fields are overwritten even when an extra is missing,
        // and a null user then turns off the click handlers.
        if(resultCode == EditKey.resultCode_editBase){
            deptRole = intent.getParcelableExtra("deptRole");
            user = intent.getParcelableExtra("user");
            if (user!=null&&deptRole!=null){
                init();
            }
        }
        //选取图片相关
        if (requestCode == EditKey.requestCode_editAvatar && Activity.RESULT_OK == resultCode && intent != null) {
            Toast.makeText(getActivity(),"更换头像功能开发中",Toast.LENGTH_SHORT).show();
            // The picker's list under "extra_result_items" is used, and only the first item is
            // uploaded.
            ArrayList<ImageItem> files = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
            if (files == null || files.isEmpty()) {
                Toast.makeText(getActivity(), "更新头像失败: 选取文件失败 ", Toast.LENGTH_SHORT).show();
                return;
            }
            // A null thumbnail means generation failed, and the upload is abandoned.
            File thumbFile = ImageUtils.genThumbImgFile(files.get(0).path); // 将原图进行缩略处理以避免传过程中的图片资源浪费
            if (thumbFile == null) {
                Toast.makeText(getActivity(), "更新头像失败: 生成缩略图失败", Toast.LENGTH_SHORT).show();
                return;
            }

            // The onUi callbacks run on the UI thread. On success only a log and a toast follow,
            // so the user field and the avatar view are not refreshed.
            SNSUserModel.updateAvatar(thumbFile.getAbsolutePath(), null, new SimpleCallback<String>() {
                @Override
                public void onUiSuccess(String success) {
                    Log.e(TAG, "onUiSuccess: " + success);
                    Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    // The error code and message are not shown to the user.
                    Toast.makeText(getContext(), "更新头像失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


}
