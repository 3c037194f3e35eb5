package com.brisatix.rennevel.events;

/**
 * Posted on RxBus when the stores chosen for the voice broadcast change; it carries nothing, the
 * subscriber reloads what it shows.
 */
public class EventStoreSelectChange {
}
