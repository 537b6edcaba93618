/*
 * Shows a message list in a RecyclerView built from one of two argument forms. A Conversation has
 * its latest messages loaded from ChatManager and is then extended live through the receive
 * listener. A fixed list of messages is passed in directly and gets no listener. The adapter owns
 * the UiMessage list, and this fragment only appends to it and scrolls to the end. Holders call
 * back into showContextMenu on a long press, which builds a dialog from their annotated methods
 * and invokes the chosen one by reflection.
 */
package cn.brimetec.chat.kit.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContextMenuItem;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.conversation.message.viewholder.MessageContentViewHolder;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnReceiveMessageListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of one conversation (newest at the bottom, new ones appear as they arrive), or a
 * fixed list of messages.
 */
public class ConversationFragment extends Fragment implements OnReceiveMessageListener {
    /**
     * Upper bound on how many messages are loaded when a conversation is opened.
     */
    private static final int MESSAGE_COUNT = 100;

    private RecyclerView recyclerView;

    private Conversation conversation;
    private ConversationMessageAdapter adapter;

    public static ConversationFragment newInstance(Conversation conversation) {
        Bundle args = new Bundle();
        args.putSerializable("conversation", conversation);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ConversationFragment newInstance(ArrayList<Message> messages) {
        Bundle args = new Bundle();
        args.putSerializable("messages", messages);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_fragment, container, false);
        recyclerView = view.findViewById(R.id.messageRecyclerView);
        // Null when the fragment was made from a message list. That null selects the fixed-list
        // path below and later skips the listener.
        conversation = (Conversation) getArguments().getSerializable("conversation");
        List<Message> messages = conversation == null ? (List<Message>) getArguments().getSerializable("messages")
                : ChatManager.Instance().getMessages(conversation, 0, true, MESSAGE_COUNT, null);
        adapter = new ConversationMessageAdapter(this);
        for (Message message : messages) {
            adapter.addMessage(new UiMessage(message));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Starts at the last row, so the newest message is visible.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        if (conversation != null) {
            // Only conversation-backed lists listen for new messages; onDestroyView removes the
            // listener again.
            ChatManager.Instance().addOnReceiveMessageListener(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener here stops onReceiveMessage from touching the adapter and recycler
        // after the view is gone.
        ChatManager.Instance().removeOnReceiveMessageListener(this);
        super.onDestroyView();
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        for (Message message : messages) {
            // Arrivals from other conversations are skipped. Each accepted message is appended and
            // scrolled to, in arrival order.
            if (conversation.equals(message.conversation)) {
                adapter.addMessage(new UiMessage(message));
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Long press on a holder with {@link EnableContextMenu}: its {@link MessageContextMenuItem}
     * methods by priority, without those its filter hides; the chosen one gets (view, message).
     */
    boolean showContextMenu(View view, MessageContentViewHolder holder) {
        // Holders without the class annotation get no menu, and returning false leaves the long
        // press unconsumed.
        if (!holder.getClass().isAnnotationPresent(EnableContextMenu.class)) {
            return false;
        }
        UiMessage message = holder.getMessage();
        List<Method> items = new ArrayList<>();
        // getMethods lists public methods, inherited ones included, so only public annotated
        // methods can become items.
        for (Method method : holder.getClass().getMethods()) {
            MessageContextMenuItem item = method.getAnnotation(MessageContextMenuItem.class);
            // contextMenuItemFilter returning true hides that tag for this message.
            if (item != null && !holder.contextMenuItemFilter(message, item.tag())) {
                items.add(method);
            }
        }
        if (items.isEmpty()) {
            return false;
        }
        // Ascending priority: for example, priorities 3, 1 and 2 give items in the order 1, 2, 3.
        Collections.sort(items, (a, b) -> Integer.compare(a.getAnnotation(MessageContextMenuItem.class).priority(),
                b.getAnnotation(MessageContextMenuItem.class).priority()));
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            MessageContextMenuItem item = items.get(i).getAnnotation(MessageContextMenuItem.class);
            // An empty title falls back to a fixed label for the "forward" tag, and to the tag
            // itself for any other tag.
            titles[i] = !item.title().isEmpty() ? item.title() : "forward".equals(item.tag()) ? "转发" : item.tag();
        }
        new AlertDialog.Builder(getContext()).setItems(titles, (dialog, which) -> {
            try {
                // Each menu method must accept (View, UiMessage). which indexes the sorted list,
                // so it matches titles.
                items.get(which).invoke(holder, view, message);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }).show();
        // True marks the long press as consumed.
        return true;
    }
}
