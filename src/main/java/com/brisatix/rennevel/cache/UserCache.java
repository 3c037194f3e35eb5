package com.brisatix.rennevel.cache;

/** The user session cache under the name these callers use. */
public class UserCache extends UserSessionCache {
}
