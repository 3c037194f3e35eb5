/*
 * Event payload carrying one on/off value for sound, set through the constructor.
 */
package com.brisatix.rennevel.events;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@Accessors(chain = true)
public class EventSoundSwitch {
    private boolean check;

}
