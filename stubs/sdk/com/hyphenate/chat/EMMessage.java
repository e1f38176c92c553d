// Stand-in for the Hyphenate chat SDK (the served build needs native libraries and has a different listener API): a message holding its body, sender, recipient and string attributes.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private static long lastId;

    private final String msgId;
    private final EMMessageBody body;
    private final String to;
    private String from;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(EMMessageBody body, String to) {
        this.msgId = nextId();
        this.body = body;
        this.to = to;
    }

    private static synchronized String nextId() {
        lastId++;
        return String.valueOf(lastId);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(new EMTextMessageBody(content), to);
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        if (!attributes.containsKey(name)) {
            throw new HyphenateException("no attribute " + name);
        }
        return attributes.get(name);
    }
}
