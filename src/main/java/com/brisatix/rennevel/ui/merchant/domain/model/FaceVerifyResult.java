package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * The result of a face verification (no fields read yet).
 */
public class FaceVerifyResult implements IBean {
}
