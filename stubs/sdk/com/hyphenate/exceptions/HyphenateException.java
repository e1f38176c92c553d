// Stand-in for the Hyphenate chat SDK (the served build needs native libraries and has a different listener API): the checked exception its calls declare.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
