package com.brisatix.rennevel.ui.viewcase;

import aop.AopCase;

/**
 * Adds nothing to BadgeImageTarget; the badge code, style and clear mode pass straight through.
 */
public class DefaultBadgeViewCase extends BadgeImageTarget implements AopCase {
    public DefaultBadgeViewCase(String code, int style, int clearMode) {
        super(code, style, clearMode);
    }
}
