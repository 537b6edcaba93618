/*
 * Drives the name and alias editing screens under Robolectric. Each test signs in a new mobile
 * number and waits for the options menu to create its save item. It then checks that the item's
 * enabled state follows the typed text, clicks save, and reads the stored value back through
 * ChatManager once the screen finishes.
 */
package cn.brimetec.chat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.R;
import cn.wildfirechat.remote.ChatManager;

@RunWith(RobolectricTestRunner.class)
public class SetNameAliasTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typedNameIsSavedAsMyDisplayName() {
        String uid = TestSupport.signIn(context, "13800002001");
        SetNameActivity screen = Robolectric.setupActivity(SetNameActivity.class);
        // The save item exists only after the options menu has been created, so the test polls for
        // it before reading its state.
        TestSupport.waitUntil(() -> screen.saveItem != null);
        assertFalse(screen.saveItem.isEnabled());
        screen.nameEditText.setText("新名字");
        assertTrue(screen.saveItem.isEnabled());
        shadowOf(screen).clickMenuItem(R.id.save);
        // The saved value is read only after the screen finishes, so the save must be complete by
        // the time it closes.
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("新名字", ChatManager.Instance().getUserInfo(uid, false).displayName);
    }

    @Test
    public void typedAliasIsSavedForTheFriendAndBlankDisablesSave() {
        TestSupport.signIn(context, "13800002002");
        Intent intent = new Intent(context, SetAliasActivity.class).putExtra("userId", "friend-20");
        SetAliasActivity screen = Robolectric.buildActivity(SetAliasActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> screen.saveItem != null);
        // Text of only spaces must keep save disabled, so the screen has to treat whitespace as
        // blank, not just empty text.
        screen.aliasEditText.setText("  ");
        assertFalse(screen.saveItem.isEnabled());
        screen.aliasEditText.setText("老王");
        assertTrue(screen.saveItem.isEnabled());
        shadowOf(screen).clickMenuItem(R.id.save);
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("老王", ChatManager.Instance().getFriendAlias("friend-20"));
    }
}
