// Stand-in for the Hyphenate chat SDK (the served build needs native libraries and has a different listener API): a plain client with an in-memory chat manager; it connects to no chat server.
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** Signs out: the in-memory conversations of this session are dropped. */
    public void logout(boolean unbindDeviceToken) {
        chatManager.clear();
    }
}
