// Stand-in for the Getui push SDK (not served by any registry here): a notification message; the app only passes it around.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    public GTNotificationMessage() {
    }
}
