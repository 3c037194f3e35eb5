package com.brisatix.rennevel.ui.viewcase;

import aop.AopCase;

/**
 * Adds nothing to BadgeImageTarget; url and target size pass straight through.
 */
public class DefaultBadgeViewCase extends BadgeImageTarget implements AopCase {
    public DefaultBadgeViewCase(String url, int targetWidth, int targetHeight) {
        super(url, targetWidth, targetHeight);
    }
}
