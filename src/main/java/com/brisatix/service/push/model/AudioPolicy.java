/*
 * Maps an audio policy number, given as an int or as text, to one of four policies, each holding
 * its number.
 */
package com.brisatix.service.push.model;

public enum AudioPolicy {
    CLOSE(0),
    SUCC(1),
    AMOUNT(2),
    ACTIVITY(3);

    private int policy;

    AudioPolicy(int policy) {
        this.policy = policy;
    }
    /**
     * Only 0, 1 and 3 are matched exactly. The default branch maps 2 and every other value to
     * AMOUNT, so 7 or -1 also give AMOUNT.
     */
    public static AudioPolicy createPolicy(int policy) {
        switch (policy) {
            case 0:
                return CLOSE;
            case 1:
                return SUCC;
            case 3:
                return ACTIVITY;
            default:
                return AMOUNT;
        }
    }

    public int getPolicy() {
        return policy;
    }

    /** The policy as the user setting carries it: its number as text. */
    public static AudioPolicy createPolicy(String policy) {
        // Integer.parseInt throws NumberFormatException for null, "" or text such as " 1" with a
        // space.
        return createPolicy(Integer.parseInt(policy));
    }
}
