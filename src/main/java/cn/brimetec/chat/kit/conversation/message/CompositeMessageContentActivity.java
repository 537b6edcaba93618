/*
 * Reads a composite message from the intent extra "message" and uses its title as the screen
 * title. It then fills the container with a conversation fragment built from the messages that the
 * composite message holds.
 */
package cn.brimetec.chat.kit.conversation.message;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.Message;

import java.util.ArrayList;

/**
 * The messages a composite message (extra "message") holds.
 */
public class CompositeMessageContentActivity extends WfcBaseActivity {

    @Override
    protected int contentLayout() {
        return R.layout.conversation_fragment_container;
    }

    @Override
    protected void afterViews() {
        // The extra must be a Message whose content is a CompositeMessageContent; any other
        // content fails this cast.
        CompositeMessageContent content = (CompositeMessageContent) ((Message) getIntent().getSerializableExtra("message")).content;
        setTitle(content.getTitle());
        // The inner message list is copied into a new ArrayList before it is handed to the
        // fragment factory.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFrameLayout, ConversationFragment.newInstance(new ArrayList<>(content.getMessages()))).commit();
    }
}
