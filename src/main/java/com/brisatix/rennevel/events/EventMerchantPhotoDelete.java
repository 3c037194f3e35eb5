/*
 * Event carrying one int position, with Lombok accessors whose setter returns this for chaining.
 */
package com.brisatix.rennevel.events;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class EventMerchantPhotoDelete {

    private int position;

    public EventMerchantPhotoDelete(int position) {
        this.position = position;
    }
}
