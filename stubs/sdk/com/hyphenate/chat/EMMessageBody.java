// Stand-in for the Hyphenate chat SDK (the served build needs native libraries and has a different listener API): the base type of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
