/*
 * Lets the user edit one profile field of the app server's user record and save it. The launching
 * Intent supplies the user and an EditInfo whose key selects the field, the title and the
 * prefilled text. On save, the trimmed text is written into the matching User field and the whole
 * user is sent with SNSUserModel.updateUser. Only a successful save closes the screen, returning
 * the server's copy of the user; a failure shows a toast and keeps the screen open.
 */
package cn.brimetec.chat.kit.user;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Map;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.brimetec.chat.kit.user.model.EditInfo;
import cn.brimetec.chat.kit.user.model.SNSUserModel;
import cn.brimetec.chat.kit.user.uservo.EditKey;
import cn.brimetec.chat.kit.user.uservo.User;

/**
 * Edits one field of the SNS user (extras "user", "editInfo"), saves it on the app server and returns
 * EditKey.resultCode_editBase with the saved "user" and its "deptRole".
 */
public class ChangeMyInfoActivity extends WfcBaseActivity {
    /**
     * Indexed directly by the EditKey value 1 to 5, so index 0 is a blank filler and the order
     * must match those constants. A key outside 0 to 5 throws in afterViews.
     */
    private static final String[] TITLES = {"", "修改姓名", "修改昵称", "修改手机号", "修改邮箱", "修改签名"};
    EditText infoEditText;
    private User user;
    private EditInfo editInfo;

    @Override
    protected int contentLayout() {
        return R.layout.user_change_info_activity;
    }

    @Override
    protected void afterViews() {
        user = getIntent().getParcelableExtra("user");
        editInfo = getIntent().getParcelableExtra("editInfo");
        infoEditText = findViewById(R.id.infoEditText);
        infoEditText.setHint(editInfo.getHint());
        setTitle(TITLES[editInfo.getKey()]);
        infoEditText.setText(currentValue());
    }

    private String currentValue() {
        switch (editInfo.getKey()) {
            case EditKey.EDIT_USERNAME:
                return user.getUserName();
            case EditKey.EDIT_NICKNAME:
                return user.getNickName();
            case EditKey.EDIT_PHONE:
                return user.getCellphone();
            case EditKey.EDIT_EMAIL:
                return user.getEmail();
            default:
                // EDIT_SIGN and any other key read the signature from extInfo under "intro". A
                // missing entry gives null, which setText shows as an empty field.
                return (String) user.getExtInfoObject().get("intro");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.save) {
            return super.onOptionsItemSelected(item);
        }
        // Trimmed, so an all-blank entry is saved as an empty string.
        String value = infoEditText.getText().toString().trim();
        switch (editInfo.getKey()) {
            case EditKey.EDIT_USERNAME:
                user.setUserName(value);
                break;
            case EditKey.EDIT_NICKNAME:
                user.setNickName(value);
                break;
            case EditKey.EDIT_PHONE:
                user.setCellphone(value);
                break;
            case EditKey.EDIT_EMAIL:
                user.setEmail(value);
                break;
            default:
                // getExtInfoObject parses a new map on each call, so the changed map must be
                // written back with setExtInfoObject or the edit is lost.
                Map<String, Object> ext = user.getExtInfoObject();
                ext.put("intro", value);
                user.setExtInfoObject(ext);
        }
        SNSUserModel.updateUser(user, new SimpleCallback<User>() {
            @Override
            public void onUiSuccess(User saved) {
                new SnsUserInfoManager(ChangeMyInfoActivity.this).updateUser(saved);
                Intent data = new Intent();
                data.putExtra("user", saved);
                data.putExtra("deptRole", saved.getDeptRole());
                // The caller receives the server's copy of the user and, separately, its
                // department role, under result code 300.
                setResult(EditKey.resultCode_editBase, data);
                finish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                Toast.makeText(ChangeMyInfoActivity.this, "保存失败: " + msg, Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }
}
