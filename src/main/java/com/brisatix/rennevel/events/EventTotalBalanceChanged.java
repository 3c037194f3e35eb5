/*
 * Event payload announcing a new total balance, carried as text rather than a number.
 */
package com.brisatix.rennevel.events;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class EventTotalBalanceChanged {
    public EventTotalBalanceChanged(String balance){
        this.balance = balance;
    }
    public String balance;
}
