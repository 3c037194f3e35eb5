package com.brisatix.biometric;

/**
 * The biometric method used to recognise the user. value is its key in the stored
 * authentications and in bridge calls ("touch").
 */
public enum RecognitionType {
    /**
     * Fingerprint.
     */
    TOUCH("touch");

    public final String value;

    RecognitionType(String value) {
        this.value = value;
    }
}
