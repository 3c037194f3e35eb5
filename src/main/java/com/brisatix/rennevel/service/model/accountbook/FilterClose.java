/*
 * A Filter that marks a close control by setting its own isClose to true.
 */
package com.brisatix.rennevel.service.model.accountbook;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@ToString
@Accessors(chain = true)
public class FilterClose extends Filter {
    /**
     * This field hides Filter's isClose, so code reading it through a Filter reference sees the
     * base field instead.
     */
    public boolean isClose = true;
}
