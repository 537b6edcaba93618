/*
 * Sets the screen title and places a new UserBaseInfoFragment into the container view, replacing
 * whatever fragment that view held.
 */
package cn.brimetec.chat.kit.user;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;

/**
 * Hosts UserBaseInfoFragment: the SNS user info of the signed-in user.
 */
public class SnsUserInfoActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.user_sns_info_activity;
    }

    @Override
    protected void afterViews() {
        setTitle("个人信息");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, UserBaseInfoFragment.newInstance())
                .commit();
    }
}
