/*
 * Edits the alias shown for one friend, identified by the userId extra. The field is prefilled
 * from UserViewModel.getFriendAlias. Save sends the trimmed text through setFriendAlias and
 * watches the returned LiveData, toasting the outcome and closing only on success. The save menu
 * item starts disabled, and onAliasEditTextChange enables it for non-blank text.
 */
package cn.brimetec.chat.kit.user;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;

/**
 * Edits the alias of the friend given by the "userId" extra; the save item is enabled once something is typed.
 */
public class SetAliasActivity extends WfcBaseActivity {
    @BindView(R.id.aliasEditText)
    EditText aliasEditText;

    MenuItem saveItem;
    private String userId;
    private UserViewModel userViewModel;

    @Override
    protected int contentLayout() {
        return R.layout.user_set_alias_activity;
    }

    @Override
    protected void afterViews() {
        setTitle("设置备注");
        userId = getIntent().getStringExtra("userId");
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        aliasEditText.setText(userViewModel.getFriendAlias(userId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_save, menu);
        saveItem = menu.findItem(R.id.save);
        saveItem.setEnabled(false);
        return true;
    }

    void onAliasEditTextChange() {
        // saveItem is null until the options menu has been created, so an earlier text change is
        // ignored.
        if (saveItem != null) {
            saveItem.setEnabled(aliasEditText.getText().toString().trim().length() > 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Each save gets a new LiveData tied to this activity's lifecycle, so a result
            // arriving after the screen is destroyed is not delivered.
            userViewModel.setFriendAlias(userId, aliasEditText.getText().toString().trim()).observe(this, ok -> {
                Toast.makeText(this, ok ? "设置成功" : "设置失败", Toast.LENGTH_SHORT).show();
                if (ok) {
                    finish();
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
