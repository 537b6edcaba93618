/*
 * Renders UiMessages with holders chosen by content class. A static registry, filled in the class
 * initializer and through register, keeps holder classes and their content layouts at the same
 * index, plus a map from content class to that index, which serves as the view type.
 * onCreateViewHolder wraps the content layout in a message or notification container, builds the
 * holder reflectively, binds its views and wires long presses to the fragment's context menu.
 * Messages are only appended, never removed.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.conversation.message.viewholder.AudioMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.ChannelH5MessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.ChannelUniMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.CompositeMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.ConferenceInviteMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.ExampleRichNotificationMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.FileMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.MessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.NotificationMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.SimpleMessageContentViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message list; the view type is the holder registered for the content's class by its
 * {@link MessageContentType}, and contents without one get the plain holder.
 */
public class ConversationMessageAdapter extends RecyclerView.Adapter<MessageContentViewHolder> {
    /**
     * holders and layouts share indexes and together define the view types. Index 0, the first
     * registered holder, is the fallback for unmapped content classes.
     */
    private static final List<Class<? extends MessageContentViewHolder>> holders = new ArrayList<>();
    private static final List<Integer> layouts = new ArrayList<>();
    /**
     * Maps a content class to its view type. A class listed by two holders maps to the later one,
     * because put overwrites.
     */
    private static final Map<Class<?>, Integer> viewTypes = new HashMap<>();

    static {
        register(SimpleMessageContentViewHolder.class, R.layout.conversation_item_text);
        register(ChannelH5MessageContentViewHolder.class, R.layout.conversation_item_channel_h5);
        register(ChannelUniMessageContentViewHolder.class, R.layout.conversation_item_channel_uni);
        register(ExampleRichNotificationMessageContentViewHolder.class, R.layout.conversation_item_sticker);
        register(AudioMessageContentViewHolder.class, R.layout.conversation_item_audio);
        register(CompositeMessageContentViewHolder.class, R.layout.conversation_item_composite);
        register(ConferenceInviteMessageContentViewHolder.class, R.layout.conversation_item_conference_invite);
        register(FileMessageContentViewHolder.class, R.layout.conversation_item_file);
    }

    public static void register(Class<? extends MessageContentViewHolder> holder, int layout) {
        // The holder must carry MessageContentType. Each listed content class points to the index
        // this holder is about to get; for example, the first registration maps its classes to 0.
        for (Class<?> content : holder.getAnnotation(MessageContentType.class).value()) {
            viewTypes.put(content, holders.size());
        }
        holders.add(holder);
        layouts.add(layout);
    }

    private final ConversationFragment fragment;
    private final List<UiMessage> messages = new ArrayList<>();

    public ConversationMessageAdapter(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public void addMessage(UiMessage message) {
        messages.add(message);
        // Notifies only the appended row, so existing rows are not rebound.
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Lookup is by exact runtime class, so a subclass of a registered content class is not
        // matched and falls back to 0.
        Integer type = viewTypes.get(messages.get(position).message.content.getClass());
        return type == null ? 0 : type;
    }

    @NonNull
    @Override
    public MessageContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends MessageContentViewHolder> cls = holders.get(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Holders that extend the notification holder get the notification container, and all
        // others get the regular message container.
        boolean notification = NotificationMessageContentViewHolder.class.isAssignableFrom(cls);
        View itemView = inflater.inflate(notification ? R.layout.conversation_item_notification_container
                : R.layout.conversation_item_message_container, parent, false);
        ViewGroup frame = itemView.findViewById(R.id.contentFrameLayout);
        // The content layout is attached inside the container's contentFrameLayout.
        inflater.inflate(layouts.get(viewType), frame, true);
        MessageContentViewHolder holder;
        try {
            // Every registered holder needs a public constructor taking (ConversationFragment,
            // RecyclerView.Adapter, View); otherwise creation throws IllegalStateException.
            holder = cls.getConstructor(ConversationFragment.class, RecyclerView.Adapter.class, View.class)
                    .newInstance(fragment, this, itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Binds against the whole item view, container included.
        ButterKnife.bind(holder, itemView);
        // Starts at the content layout's root (the frame's first child), so views of the container
        // outside the frame get no long-press listener.
        setLongClick(frame.getChildAt(0), holder, true);
        return holder;
    }

    // Clickable views take the touch before their parents, so they get the long press too.
    private void setLongClick(View view, MessageContentViewHolder holder, boolean root) {
        // The root always gets the listener, and below it only clickable views do; the recursion
        // walks the whole subtree.
        if (root || view.isClickable()) {
            view.setOnLongClickListener(v -> fragment.showContextMenu(v, holder));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setLongClick(((ViewGroup) view).getChildAt(i), holder, false);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MessageContentViewHolder holder, int position) {
        // The position is handed to the holder together with the message.
        holder.bind(messages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
