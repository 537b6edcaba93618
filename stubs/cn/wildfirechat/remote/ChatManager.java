// Stand-in for the IM client SDK's ChatManager together with the IM server: one in-process, in-memory IM.
package cn.wildfirechat.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.wildfirechat.client.ConnectionStatus;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.PCOnlineInfo;
import cn.wildfirechat.model.UserInfo;

public class ChatManager {
    /** Error code given when no user is connected. */
    public static final int ERROR_NOT_CONNECTED = -1;
    /** Error code given for an unknown target (PC client, channel). */
    public static final int ERROR_NOT_EXIST = 253;

    private static ChatManager instance;

    /** What the IM keeps for one account: its message box, channels, friends and settings. */
    private static class Account {
        final List<Message> box = new ArrayList<>();
        final List<String> channels = new ArrayList<>();
        final Set<String> friends = new HashSet<>();
        final Map<String, String> aliases = new HashMap<>();
        final List<PCOnlineInfo> pcClients = new ArrayList<>();
        boolean globalSilent;
        boolean muteWhenPcOnline;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String clientId = UUID.randomUUID().toString();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, ChannelInfo> channels = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<OnConnectionStatusChangeListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private String userId;
    private long lastMessageId;

    public static synchronized ChatManager Instance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Any non-empty user ID and token are accepted, and Connected is posted to the main thread
     * without contacting a server, whereas the real client has the IM server check the token.
     */
    public synchronized void connect(String userId, String token) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return;
        }
        this.userId = userId;
        getUserInfo(userId, false);
        fireConnectionStatus(ConnectionStatus.ConnectionStatusConnected);
    }

    /**
     * disablePush is ignored in this stub, which has no push service.
     */
    public synchronized void disconnect(boolean disablePush, boolean clearSession) {
        if (clearSession && userId != null) {
            accounts.remove(userId);
        }
        userId = null;
        fireConnectionStatus(ConnectionStatus.ConnectionStatusUnconnected);
    }

    public synchronized String getUserId() {
        return userId;
    }

    public String getClientId() {
        return clientId;
    }

    public synchronized int getConnectionStatus() {
        return userId != null ? ConnectionStatus.ConnectionStatusConnected : ConnectionStatus.ConnectionStatusUnconnected;
    }

    /**
     * refresh is ignored here: an unknown uid gets a profile made on the spot, named by the uid,
     * with no server lookup.
     */
    public synchronized UserInfo getUserInfo(String uid, boolean refresh) {
        if (uid == null) {
            return null;
        }
        UserInfo info = users.get(uid);
        if (info == null) {
            info = new UserInfo(uid);
            info.name = uid;
            users.put(uid, info);
        }
        return info;
    }

    /**
     * Only display name, portrait, mobile and email are stored here; gender, address, company,
     * social and extra entries are dropped, yet the callback still reports success, whereas the
     * real client sends every entry to the server.
     */
    public synchronized void modifyMyInfo(List<ModifyMyInfoEntry> values, GeneralCallback callback) {
        if (userId == null) {
            fail(callback, ERROR_NOT_CONNECTED);
            return;
        }
        UserInfo me = getUserInfo(userId, false);
        for (ModifyMyInfoEntry entry : values) {
            switch (entry.type) {
                case Modify_DisplayName:
                    me.displayName = entry.value;
                    break;
                case Modify_Portrait:
                    me.portrait = entry.value;
                    break;
                case Modify_Mobile:
                    me.mobile = entry.value;
                    break;
                case Modify_Email:
                    me.email = entry.value;
                    break;
                default:
                    break;
            }
        }
        succeed(callback);
    }

    public synchronized String getFriendAlias(String uid) {
        return userId == null ? null : account().aliases.get(uid);
    }

    public synchronized void setFriendAlias(String uid, String alias, GeneralCallback callback) {
        if (userId == null) {
            fail(callback, ERROR_NOT_CONNECTED);
            return;
        }
        if (TextUtils.isEmpty(alias)) {
            account().aliases.remove(uid);
        } else {
            account().aliases.put(uid, alias);
        }
        succeed(callback);
    }

    public synchronized boolean isMyFriend(String uid) {
        return userId != null && account().friends.contains(uid);
    }

    /**
     * withUser is ignored here and in getMessagesEx2.
     */
    public synchronized List<Message> getMessages(Conversation conversation, long fromIndex, boolean before, int count, String withUser) {
        return page(filter(Collections.singletonList(conversation.type), Collections.singletonList(conversation.line), null, conversation),
                fromIndex, before, count);
    }

    public synchronized List<Message> getMessagesEx2(List<Conversation.ConversationType> conversationTypes, List<Integer> lines,
                                                     List<MessageStatus> messageStatus, long fromIndex, boolean before, int count, String withUser) {
        return page(filter(conversationTypes, lines, messageStatus, null), fromIndex, before, count);
    }

    public synchronized List<Message> getMessagesByContentTypes(List<Integer> contentTypes) {
        List<Message> result = new ArrayList<>();
        for (Message m : box()) {
            if (contentTypes.contains(m.content.getMessageContentType())) {
                result.add(m);
            }
        }
        return result;
    }

    /**
     * toUsers and expireDuration are ignored in this stub. The message is stored as Sent at once,
     * and only a one-to-one chat with another user puts a copy in the receiver's box. Group,
     * chat-room and channel messages reach no other member, unlike on the real server.
     */
    public void sendMessage(Conversation conversation, MessageContent content, String[] toUsers, int expireDuration, SendMessageCallback callback) {
        Message message;
        synchronized (this) {
            if (userId == null) {
                handler.post(() -> {
                    if (callback != null) callback.onFail(ERROR_NOT_CONNECTED);
                });
                return;
            }
            message = store(userId, conversation, userId, content, MessageDirection.Send, MessageStatus.Sent);
            if (conversation.type == Conversation.ConversationType.Single && !conversation.target.equals(userId)) {
                store(conversation.target, new Conversation(Conversation.ConversationType.Single, userId, conversation.line),
                        userId, content, MessageDirection.Receive, MessageStatus.Unread);
            }
        }
        if (callback != null) {
            handler.post(() -> {
                callback.onPrepare(message.messageId, message.serverTime);
                callback.onSuccess(message.messageUid, message.serverTime);
            });
        }
    }

    /** STAND-IN ONLY: the IM server delivers a message to the current user; receive listeners fire on the main thread. */
    public Message receiveMessage(Conversation conversation, String sender, MessageContent content) {
        Message message;
        synchronized (this) {
            message = store(userId, conversation, sender, content, MessageDirection.Receive, MessageStatus.Unread);
        }
        List<Message> messages = Collections.singletonList(message);
        handler.post(() -> {
            for (OnReceiveMessageListener l : receiveListeners) {
                l.onReceiveMessage(messages, false);
            }
        });
        return message;
    }

    public synchronized List<ConversationInfo> getConversationList(List<Conversation.ConversationType> conversationTypes, List<Integer> lines) {
        Map<Conversation, ConversationInfo> infos = new LinkedHashMap<>();
        for (Message m : filter(conversationTypes, lines, null, null)) {
            ConversationInfo info = infos.get(m.conversation);
            if (info == null) {
                info = new ConversationInfo();
                info.conversation = m.conversation;
                infos.put(m.conversation, info);
            }
            info.lastMessage = m;
            info.timestamp = m.serverTime;
            if (m.status == MessageStatus.Unread) {
                info.unreadCount++;
            }
        }
        List<ConversationInfo> result = new ArrayList<>(infos.values());
        result.sort((a, b) -> Long.compare(b.lastMessage.messageId, a.lastMessage.messageId));
        return result;
    }

    public synchronized List<String> getMyChannels() {
        return userId == null ? new ArrayList<>() : new ArrayList<>(account().channels);
    }

    /**
     * refresh is ignored, so no server lookup is ever made.
     */
    public synchronized ChannelInfo getChannelInfo(String channelId, boolean refresh) {
        return channels.get(channelId);
    }

    public void createChannel(String channelId, String name, String portrait, String desc, String extra, GeneralCallback2 callback) {
        String id;
        synchronized (this) {
            if (userId == null) {
                handler.post(() -> callback.onFail(ERROR_NOT_CONNECTED));
                return;
            }
            ChannelInfo info = new ChannelInfo();
            info.channelId = id = channelId != null ? channelId : UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            info.name = name;
            info.portrait = portrait;
            info.desc = desc;
            info.extra = extra;
            info.owner = userId;
            info.updateDt = System.currentTimeMillis();
            channels.put(id, info);
            if (!account().channels.contains(id)) {
                account().channels.add(id);
            }
        }
        handler.post(() -> callback.onSuccess(id));
    }

    public synchronized boolean isGlobalSilent() {
        return userId != null && account().globalSilent;
    }

    public synchronized void setGlobalSilent(boolean silent, GeneralCallback callback) {
        if (userId == null) {
            fail(callback, ERROR_NOT_CONNECTED);
            return;
        }
        account().globalSilent = silent;
        succeed(callback);
    }

    public synchronized List<PCOnlineInfo> getPCOnlineInfos() {
        return userId == null ? new ArrayList<>() : new ArrayList<>(account().pcClients);
    }

    /** STAND-IN ONLY: a PC client of the current user comes online. */
    public synchronized void pcLogin(String clientId, int platform) {
        PCOnlineInfo info = new PCOnlineInfo();
        info.clientId = clientId;
        info.platform = platform;
        info.timestamp = System.currentTimeMillis();
        account().pcClients.add(info);
    }

    public synchronized void kickoffPCClient(String clientId, GeneralCallback callback) {
        if (userId != null && account().pcClients.removeIf(info -> info.clientId.equals(clientId))) {
            succeed(callback);
        } else {
            fail(callback, userId == null ? ERROR_NOT_CONNECTED : ERROR_NOT_EXIST);
        }
    }

    public synchronized boolean isMuteNotificationWhenPcOnline() {
        return userId != null && account().muteWhenPcOnline;
    }

    public synchronized void muteNotificationWhenPcOnline(boolean mute, GeneralCallback callback) {
        if (userId == null) {
            fail(callback, ERROR_NOT_CONNECTED);
            return;
        }
        account().muteWhenPcOnline = mute;
        succeed(callback);
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.remove(listener);
    }

    public void addConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        connectionListeners.remove(listener);
    }

    private Account account() {
        return accounts.computeIfAbsent(String.valueOf(userId), k -> new Account());
    }

    private List<Message> box() {
        return account().box;
    }

    private Message store(String owner, Conversation conversation, String sender, MessageContent content, MessageDirection direction, MessageStatus status) {
        Message m = new Message();
        m.messageId = ++lastMessageId;
        m.messageUid = System.currentTimeMillis() * 1000 + lastMessageId % 1000;
        m.conversation = conversation;
        m.sender = sender;
        m.content = content;
        m.direction = direction;
        m.status = status;
        m.serverTime = System.currentTimeMillis();
        accounts.computeIfAbsent(String.valueOf(owner), k -> new Account()).box.add(m);
        return m;
    }

    private List<Message> filter(List<Conversation.ConversationType> types, List<Integer> lines, List<MessageStatus> statuses, Conversation conversation) {
        List<Message> result = new ArrayList<>();
        for (Message m : box()) {
            if ((conversation == null || conversation.equals(m.conversation))
                    && (types == null || types.isEmpty() || types.contains(m.conversation.type))
                    && (lines == null || lines.isEmpty() || lines.contains(m.conversation.line))
                    && (statuses == null || statuses.isEmpty() || statuses.contains(m.status))) {
                result.add(m);
            }
        }
        return result;
    }

    /** Up to count messages before/after the message with id fromIndex (0 = from the newest), oldest first. */
    private List<Message> page(List<Message> messages, long fromIndex, boolean before, int count) {
        List<Message> result = new ArrayList<>();
        for (Message m : messages) {
            if (fromIndex == 0 || (before ? m.messageId < fromIndex : m.messageId > fromIndex)) {
                result.add(m);
            }
        }
        if (result.size() > count) {
            result = before || fromIndex == 0 ? result.subList(result.size() - count, result.size()) : result.subList(0, count);
        }
        return new ArrayList<>(result);
    }

    private void fireConnectionStatus(int status) {
        handler.post(() -> {
            for (OnConnectionStatusChangeListener l : connectionListeners) {
                l.onConnectionStatusChange(status);
            }
        });
    }

    private void succeed(GeneralCallback callback) {
        if (callback != null) handler.post(callback::onSuccess);
    }

    private void fail(GeneralCallback callback, int errorCode) {
        if (callback != null) handler.post(() -> callback.onFail(errorCode));
    }
}
