package com.brisatix.rennevel.events;

/**
 * Posted on the RxBus when a withdrawal setting has been saved; the withdrawal screens reload it.
 */
public class EventWithdrawSettingChanged {
}
