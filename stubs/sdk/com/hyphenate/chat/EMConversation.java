// Stand-in for the Hyphenate chat SDK (the served build needs native libraries and has a different listener API): an in-memory conversation holding the messages stored in it.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat
    }

    private final String userName;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    // Only received messages would be unread, and this stand-in receives none.
    private int unreadMsgCount;

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    void addMessage(EMMessage message) {
        messages.add(message);
    }

    public EMConversationType getType() {
        return type;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void markAllMessagesAsRead() {
        unreadMsgCount = 0;
    }

    /**
     * Up to pageSize messages just before the one with startMsgId (the newest ones when
     * startMsgId is null), oldest first, in a new list the caller may change.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null) {
            end = 0;
            for (int i = 0; i < messages.size(); i++) {
                if (startMsgId.equals(messages.get(i).getMsgId())) {
                    end = i;
                    break;
                }
            }
        }
        int start = Math.max(0, end - pageSize);
        return new ArrayList<>(messages.subList(start, end));
    }

    public String getUserName() {
        return userName;
    }
}
