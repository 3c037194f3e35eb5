package com.brisatix.rennevel.badge;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The badges the app shows, by badge code: the server's badges (AccountBadgeViewModel) and the
 * ones pages register themselves. The codes may be removed while they are iterated.
 */
public class BadgeManager {
    private static final ConcurrentHashMap<String, BadgeViewCase> cases = new ConcurrentHashMap<>();

    public static void put(String code, BadgeViewCase viewCase) {
        if (code != null && viewCase != null) {
            cases.put(code, viewCase);
        }
    }

    public static void register(String code, BadgeViewCase viewCase) {
        put(code, viewCase);
    }

    public static void putCase(String code, BadgeViewCase viewCase) {
        put(code, viewCase);
    }

    public static void bindBadgeViewCase(String code, BadgeViewCase viewCase) {
        put(code, viewCase);
    }

    public static BadgeViewCase get(String code) {
        return code == null ? null : cases.get(code);
    }

    public static BadgeViewCase find(String code) {
        return get(code);
    }

    public static BadgeViewCase getCase(String code) {
        return get(code);
    }

    public static BadgeViewCase getBadgeViewCase(String code) {
        return get(code);
    }

    public static BadgeViewCase getBadgeViewCaseByCode(String code) {
        return get(code);
    }

    /**
     * The badge of the code, made (a red dot cleared by a click) and registered when there is none.
     */
    public static BadgeViewCase createViewCase(String code) {
        BadgeViewCase viewCase = get(code);
        if (viewCase == null) {
            viewCase = new BadgeViewCase(code, BadgeConstants.TYPE_DOT, BadgeConstants.DEFAULT_ACTION);
            put(code, viewCase);
        }
        return viewCase;
    }

    public static Set<String> getCodes() {
        return cases.keySet();
    }

    public static void remove(String code) {
        if (code != null) {
            cases.remove(code);
        }
    }

    public static void clear() {
        for (BadgeViewCase viewCase : cases.values()) {
            viewCase.clear();
        }
        cases.clear();
    }
}
