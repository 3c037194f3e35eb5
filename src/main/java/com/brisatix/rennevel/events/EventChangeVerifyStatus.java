/*
 * Wraps a single VerifyStatus value as an event; Lombok supplies the getter, a chained setter,
 * equals, hashCode and toString.
 */
package com.brisatix.rennevel.events;

import com.brisatix.rennevel.data.model.VerifyStatus;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class EventChangeVerifyStatus {

    private VerifyStatus verifyStatus;

    public EventChangeVerifyStatus(VerifyStatus verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

}
