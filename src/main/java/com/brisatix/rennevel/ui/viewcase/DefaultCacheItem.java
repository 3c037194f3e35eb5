package com.brisatix.rennevel.ui.viewcase;

import aop.AopCase;

/**
 * Adds nothing to BadgeImageTarget; url and target size pass straight through.
 */
public class DefaultCacheItem extends BadgeImageTarget implements AopCase {
    public DefaultCacheItem(String url, int targetWidth, int targetHeight) {
        super(url, targetWidth, targetHeight);
    }
}
