/*
 * Lists the channels the signed-in user belongs to, reloaded from ChatManager each time the screen
 * resumes, and opens a channel's conversation on tap. afterViews attaches the adapter once.
 * onResume refills the shared channels list and notifies the adapter, which reads that same list
 * for its count and its rows. The menu's create item starts CreateChannelActivity, so returning
 * from it triggers onResume and a fresh reload.
 */
package cn.brimetec.chat.kit.channel;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/**
 * The channels of the logged-in user; tapping one opens its conversation, the menu creates a new one.
 */
public class ChannelListActivity extends WfcBaseActivity {
    @BindView(R2.id.channelRecyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list for ChannelAdapter. It is only changed in place (cleared and refilled), so the
     * adapter never holds a stale reference.
     */
    private final List<ChannelInfo> channels = new ArrayList<>();

    @Override
    protected int contentLayout() {
        return R.layout.channel_list_activity;
    }

    @Override
    protected void afterViews() {
        setTitle(R.string.channel_list_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ChannelAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first means each resume rebuilds the list instead of appending duplicates. Ids
        // whose info lookup returns null are dropped, so the row count can be smaller than the id
        // count.
        channels.clear();
        for (String channelId : ChatManager.Instance().getMyChannels()) {
            ChannelInfo info = ChatManager.Instance().getChannelInfo(channelId, false);
            if (info != null) {
                channels.add(info);
            }
        }
        // A full refresh, since any part of the list may have changed between resumes.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.channel_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the create item is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.createChannel) {
            startActivity(new Intent(this, CreateChannelActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openChannel(ChannelInfo info) {
        Intent intent = new Intent(this, ConversationActivity.class);
        // ConversationActivity reads this "conversation" extra, and for the Channel type it adds
        // the service page and the menu bar.
        intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Channel, info.channelId));
        startActivity(intent);
    }

    /**
     * Rows use the channel_item layout. The holder is an empty anonymous subclass because binding
     * looks its views up by id on every bind.
     */
    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChannelInfo info = channels.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.itemNameTextView)).setText(info.name);
            ((TextView) view.findViewById(R.id.itemDescTextView)).setText(info.desc);
            Glide.with(ChannelListActivity.this).load(info.portrait).placeholder(R.mipmap.avatar_def)
                    .into((ImageView) view.findViewById(R.id.itemPortraitImageView));
            // The listener captures this row's ChannelInfo, so re-binding a recycled view replaces
            // it with the new row's channel.
            view.setOnClickListener(v -> openChannel(info));
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
