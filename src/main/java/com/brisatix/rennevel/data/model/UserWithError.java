/*
 * Wraps a User with a code and message from a response.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UserWithError implements IBean {
    private String code;
    private String msg;
    private User user;
}
