/*
 * Screen that hosts an AllFormFragment in its container.
 */
package cn.brimetec.chat.kit.workplace.record;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.workplace.form.AllFormFragment;

/**
 * 发起记录：表单列表
 */
public class LaunchRecordActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.workplace_launch_record_activity;
    }

    @Override
    protected void afterViews() {
        // replace swaps any fragment already in the container for a fresh AllFormFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, new AllFormFragment())
                .commit();
    }
}
