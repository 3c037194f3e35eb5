package com.brisatix.imservice.model;

import lombok.Data;

/**
 * A single result of the IM API: a count, such as the unread messages.
 */
@Data
public class ResInt {
    private Integer result;
}
