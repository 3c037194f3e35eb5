package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * The answer to a face check (no fields read yet); Face is the face it found.
 */
public class ValidateFaceResult implements IBean {

    /**
     * A face found in the checked image (no fields read yet).
     */
    public static class Face implements IBean {
    }
}
