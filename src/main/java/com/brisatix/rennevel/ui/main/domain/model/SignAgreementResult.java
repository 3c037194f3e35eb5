package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * Answer of v4/agreement/web/signAgreement; ServiceAgreementSignUseCase hands it on whole, and no
 * caller reads a field of it.
 */
public class SignAgreementResult implements IBean {
}
