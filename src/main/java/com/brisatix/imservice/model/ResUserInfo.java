package com.brisatix.imservice.model;

import lombok.Data;

/**
 * An IM user's profile; user_type 1 and vtype (verified type) decide whether indirect payment is
 * offered in the chat.
 */
@Data
public class ResUserInfo {
    private String uc_user_id;
    private String nick_name;
    private String avatar;
    private int user_type;
    private int vtype;
    private int bc_user_id;
}
