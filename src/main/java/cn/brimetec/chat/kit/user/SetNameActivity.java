/*
 * Edits the signed-in user's display name in the chat SDK. afterViews prefills the field from the
 * UserInfo of the current user id, asking for no refresh. Save sends the trimmed name as a single
 * Modify_DisplayName entry through UserViewModel.modifyMyInfo and watches the LiveData it returns.
 * A toast reports the result, and the screen closes only on success.
 */
package cn.brimetec.chat.kit.user;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import java.util.Collections;

import butterknife.BindView;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.wildfirechat.model.UserInfo;

/**
 * Edits my IM display name; the save item is enabled once something is typed.
 */
public class SetNameActivity extends WfcBaseActivity {
    @BindView(R.id.nameEditText)
    EditText nameEditText;

    MenuItem saveItem;
    private UserViewModel userViewModel;

    @Override
    protected int contentLayout() {
        return R.layout.user_set_name_activity;
    }

    @Override
    protected void afterViews() {
        setTitle("修改昵称");
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        // When this returns null, the field simply stays empty.
        UserInfo me = userViewModel.getUserInfo(userViewModel.getUserId(), false);
        if (me != null) {
            nameEditText.setText(me.displayName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_save, menu);
        saveItem = menu.findItem(R.id.save);
        saveItem.setEnabled(false);
        return true;
    }

    void onAliasEditTextChange() {
        // saveItem is null until the options menu exists, and this check keeps an early text
        // change from failing.
        if (saveItem != null) {
            saveItem.setEnabled(nameEditText.getText().toString().trim().length() > 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            String name = nameEditText.getText().toString().trim();
            // Only the display name changes. The observer runs on the main thread once the
            // callback posts its true or false result.
            userViewModel.modifyMyInfo(Collections.singletonList(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_DisplayName, name)))
                    .observe(this, ok -> {
                        Toast.makeText(this, ok ? "修改成功" : "修改失败", Toast.LENGTH_SHORT).show();
                        if (ok) {
                            finish();
                        }
                    });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
