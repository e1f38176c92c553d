// Stand-in for the Hyphenate chat SDK (the served build needs native libraries and has a different listener API): a text body holding its text.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
