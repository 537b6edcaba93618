/*
 * Collects the file-type messages that ChatManager returns across conversations and hands the list
 * to a ConversationFragment, which shows it as a fixed list without listening for new messages.
 * The fragment replaces whatever the container frame holds.
 */
package cn.brimetec.chat.kit.conversation.file;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The file messages of all conversations, each shown like in a conversation.
 */
public class FileRecordActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.conversation_fragment_container;
    }

    @Override
    protected void afterViews() {
        setTitle("文件记录");
        // Copied into an ArrayList because the fragment's list factory takes that type to put it
        // in its Bundle.
        ArrayList<Message> files = new ArrayList<>(ChatManager.Instance()
                .getMessagesByContentTypes(Collections.singletonList(MessageContentType.ContentType_File)));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, ConversationFragment.newInstance(files)).commit();
    }
}
