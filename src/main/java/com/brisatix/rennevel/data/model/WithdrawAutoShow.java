/*
 * A bean with chained accessors that holds one boolean result flag.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WithdrawAutoShow {
    private boolean result;
}
