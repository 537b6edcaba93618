/*
 * Lists every extInfo entry of the user from the Intent as one key-value line each, or a
 * placeholder text when there are none.
 */
package cn.brimetec.chat.kit.user;

import android.widget.TextView;

import java.util.Map;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.user.uservo.User;

/**
 * Shows the extra fields (extInfo) of the user given by the "user" extra, one line per field.
 */
public class UserMoreInfoActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.user_more_info_activity;
    }

    @Override
    protected void afterViews() {
        setTitle("更多信息");
        User user = getIntent().getParcelableExtra("user");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : user.getExtInfoObject().entrySet()) {
            // Lines follow the parsed HashMap's order, not the JSON text. A full-width colon
            // separates key and value.
            text.append(entry.getKey()).append("：").append(entry.getValue()).append('\n');
        }
        ((TextView) findViewById(R.id.moreInfoTextView)).setText(text.length() > 0 ? text.toString().trim() : "暂无更多信息");
    }
}
