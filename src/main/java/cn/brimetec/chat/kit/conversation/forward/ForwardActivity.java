/*
 * Sends the content of one message, from the "message" extra, to a conversation the user picks
 * from their list. afterViews loads single, group and channel conversations once. Each row
 * resolves a display name and portrait, and a tap opens a confirmation dialog showing the message
 * digest. Confirming sends the content through ChatManager. Success finishes the screen, while
 * failure only shows the error code, so another target can be picked.
 */
package cn.brimetec.chat.kit.conversation.forward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;

/**
 * Forwards the message of extra "message" to a conversation the user picks and confirms.
 */
public class ForwardActivity extends WfcBaseActivity {
    @BindView(R2.id.forwardRecyclerView)
    RecyclerView recyclerView;

    private Message message;
    /**
     * Loaded once in afterViews and read by the adapter; it is not refreshed while the screen is
     * open.
     */
    private List<ConversationInfo> conversations;

    @Override
    protected int contentLayout() {
        return R.layout.forward_activity;
    }

    @Override
    protected void afterViews() {
        setTitle(R.string.forward_title);
        message = (Message) getIntent().getSerializableExtra("message");
        conversations = ChatManager.Instance().getConversationList(Arrays.asList(Conversation.ConversationType.Single,
                Conversation.ConversationType.Group, Conversation.ConversationType.Channel), Collections.singletonList(0));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ConversationAdapter());
    }

    private void confirmForward(Conversation conversation, String name) {
        // The dialog shows the content's digest so the user sees what will go out, and only the
        // positive button sends.
        new MaterialDialog.Builder(this)
                .title("发送给 " + name)
                .content(message.content.digest(message))
                .positiveText("发送")
                .negativeText("取消")
                .onPositive((dialog, which) -> forward(conversation))
                .show();
    }

    private void forward(Conversation conversation) {
        // Only the content is reused; it goes out as a new message in the target conversation.
        ChatManager.Instance().sendMessage(conversation, message.content, null, 0, new SendMessageCallback() {
            @Override
            public void onSuccess(long messageUid, long timestamp) {
                Toast.makeText(ForwardActivity.this, "转发成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                Toast.makeText(ForwardActivity.this, "转发失败 " + errorCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepare(long messageId, long savedTime) {
            }
        });
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ConversationInfo info = conversations.get(position);
            Conversation conversation = info.conversation;
            // The raw target id is the default name for groups and for channels without info.
            String name = conversation.target;
            String portrait = null;
            if (conversation.type == Conversation.ConversationType.Single) {
                UserInfo user = ChatManager.Instance().getUserInfo(conversation.target, false);
                String alias = ChatManager.Instance().getFriendAlias(conversation.target);
                // Name priority is friend alias, then display name, then user name. For example, a
                // user with no alias but a display name shows the display name.
                name = alias != null ? alias : user.displayName != null ? user.displayName : user.name;
                portrait = user.portrait;
            } else if (conversation.type == Conversation.ConversationType.Channel) {
                ChannelInfo channel = ChatManager.Instance().getChannelInfo(conversation.target, false);
                if (channel != null) {
                    name = channel.name;
                    portrait = channel.portrait;
                }
            }
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.itemNameTextView)).setText(name);
            ((TextView) view.findViewById(R.id.itemDescTextView)).setText(info.lastMessage.content.digest(info.lastMessage));
            // A null portrait, as for groups or missing channel info, shows the default avatar
            // placeholder.
            Glide.with(ForwardActivity.this).load(portrait).placeholder(R.mipmap.avatar_def)
                    .into((ImageView) view.findViewById(R.id.itemPortraitImageView));
            // An effectively final copy, because name is reassigned above and the lambda cannot
            // capture it directly.
            String title = name;
            view.setOnClickListener(v -> confirmForward(conversation, title));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
