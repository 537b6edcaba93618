/*
 * Checks how SnsUserInfoManager keeps its in-memory user apart from what it persists. A new
 * manager on the same context reads back what another one saved. clearSharedPreferences drops only
 * the stored copy, while the live instance keeps its object, and updateUser(null) clears both.
 */
package cn.brimetec.chat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brimetec.chat.kit.user.uservo.User;

@RunWith(RobolectricTestRunner.class)
public class SnsUserInfoManagerTest {

    @Test
    public void updateKeepsTheUserAndClearOnlyDropsStorage() {
        Context context = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setUserName("张三");
        SnsUserInfoManager manager = new SnsUserInfoManager(context);
        manager.updateUser(user);
        // A second manager is built so that the name has to come from storage rather than from the
        // first instance's field.
        assertEquals("张三", new SnsUserInfoManager(context).getUser().getUserName());

        manager.clearSharedPreferences();
        assertSame(user, manager.getUser());
        assertNull(new SnsUserInfoManager(context).getUser());

        manager.updateUser(user);
        manager.updateUser(null);
        assertNull(manager.getUser());
        assertNull(manager.getUserId());
        assertNull(new SnsUserInfoManager(context).getUser());
    }
}
