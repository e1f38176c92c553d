/*
 * Event with one final field that hands a PersonListBody reference, fixed at construction, to its
 * receivers.
 */
package com.galnovex.ebroker.data.event;

import com.galnovex.ebroker.data.entity.PersonListBody;

public class PersonConditionEvent {

    public final PersonListBody body;

    public PersonConditionEvent(PersonListBody body) {
        this.body = body;
    }
}
