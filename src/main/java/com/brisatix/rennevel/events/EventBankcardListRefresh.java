package com.brisatix.rennevel.events;

/**
 * Posted on the RxBus when the bank card list has changed; its subscribers reload the cards.
 */
public class EventBankcardListRefresh {
}
