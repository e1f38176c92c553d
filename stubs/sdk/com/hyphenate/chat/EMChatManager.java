// Stand-in for the Hyphenate chat SDK (the served build needs native libraries and has a different listener API): keeps conversations and listeners in memory; sent messages are stored, not delivered.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** The conversation with this user, or null if there is none yet. */
    public EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public void loadAllConversations() {
        // Conversations live in memory only; there is nothing to load.
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        return conversations.remove(username) != null;
    }

    /** Stores the message in the conversation with its recipient; nothing is sent. */
    public void sendMessage(EMMessage message) {
        String to = message.getTo();
        EMConversation conversation = conversations.get(to);
        if (conversation == null) {
            conversation = new EMConversation(to, EMConversation.EMConversationType.Chat);
            conversations.put(to, conversation);
        }
        conversation.addMessage(message);
    }

    void clear() {
        conversations.clear();
    }
}
