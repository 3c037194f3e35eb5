package com.brisatix.rennevel.data.model;


import lombok.Data;

/**
 * Whether the dialect voice setting is offered to this user (the user is on the white list).
 */
@Data
public class DialectAutoShow implements IBean {
    private boolean result;
}
