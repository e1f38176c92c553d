/*
 * Event with final fields bundling a list of EMMessage objects, one EMMessage and an untyped
 * Object, all set once in the constructor.
 */
package com.galnovex.ebroker.data.event;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public class EmEvent {

    public final List<EMMessage> list;

    public final EMMessage message;

    public final Object object;

    public EmEvent(List<EMMessage> list, EMMessage message, Object object) {
        this.list = list;
        this.message = message;
        this.object = object;
    }
}
