package com.brisatix.rennevel.events;

/**
 * Posted on the RxBus after a refreshed token was saved, so open pages reload with it.
 */
public class EventRefreshToken {
}
