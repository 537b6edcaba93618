/*
 * Tests the three actions of the image share sheet. choose() builds a new dialog for each action
 * and checks that the tap dismisses it. Saving writes the download under the md5 of the URL,
 * keeping the URL's extension if it has one. Favoriting is confirmed by reading the app server's
 * favorites list over HTTP. Sharing opens ForwardActivity with the same message.
 */
package cn.brimetec.chat.kit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import appserver.AppServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import cn.brimetec.chat.TestSupport;
import cn.brimetec.chat.kit.Config;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.forward.ForwardActivity;
import cn.brimetec.chat.kit.mm.MediaEntry;
import cn.brimetec.chat.kit.utils.DownloadManager;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** The image sheet saves under the md5 name, favorites on the app server, forwards. */
@RunWith(RobolectricTestRunner.class)
public class ImageShareDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AppCompatActivity activity;
    /**
     * The media URL is changed between saves, while the message stays as received at the start of
     * the test.
     */
    private MediaEntry entry = new MediaEntry();
    private Message message;

    /**
     * Each action dismisses the sheet, so a new dialog is made every time.
     */
    private void choose(int id) {
        ImageShareDialog dialog = new ImageShareDialog(activity, 0, entry, message);
        dialog.show();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savesFavoritesAndForwards() throws Exception {
        AppServer server = TestSupport.appServer();
        String url = server.address() + "/apps/__UNI__D038A61.wgt";
        TestSupport.signIn(context, "13900000017");
        message = ChatManager.Instance().receiveMessage(new Conversation(Conversation.ConversationType.Single, "bob"), "bob", new ImageMessageContent(url));
        entry.setMediaUrl(url);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        choose(R.id.loadImage);
        TestSupport.waitUntil(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved name is the md5 of the URL plus the URL's extension.
        assertTrue(new File(Config.PHOTO_SAVE_DIR, DownloadManager.md5(url) + ".wgt").length() > 0);
        String plain = server.address() + "/fav/list";
        entry.setMediaUrl(plain);
        choose(R.id.loadImage);
        // This URL has no extension, so the file is saved under the bare md5 name. The test waits
        // for the file itself because it does not check a toast here.
        TestSupport.waitUntil(() -> new File(Config.PHOTO_SAVE_DIR, DownloadManager.md5(plain)).length() > 0);

        choose(R.id.Favorite);
        TestSupport.waitUntil(() -> "fav ok".equals(ShadowToast.getTextOfLatestToast()));
        String favorites = new OkHttpClient().newCall(new Request.Builder().url(server.address() + "/fav/list").build()).execute().body().string();
        // The list holds the message's image URL even though the entry now points elsewhere, so
        // the favorite is taken from the message.
        assertTrue(favorites.contains(url));

        choose(R.id.shareFriend);
        Intent forward = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForwardActivity.class.getName(), forward.getComponent().getClassName());
        // The forwarded message is matched by message id.
        assertEquals(message.messageId, ((Message) forward.getSerializableExtra("message")).messageId);
    }
}
