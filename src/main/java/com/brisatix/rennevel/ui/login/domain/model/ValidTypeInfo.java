package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One way to verify a login that the server offers (LoginInfo.validTypes): its type (1 SMS code, 2 e-mail, 3 face recognition),
 * the masked and encrypted identifier it goes to, and the holder's name and
 * identity number where the type needs them.
 */
@Getter
@Setter
public class ValidTypeInfo extends BrisatixBean implements Serializable {
    private Integer type;
    private String identifier;
    private String encryptIdentifier;
    private String name;
    private String identityNo;
}
