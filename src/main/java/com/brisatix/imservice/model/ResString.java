package com.brisatix.imservice.model;

import lombok.Data;

/**
 * A single result of the IM API: a text, such as the user's message key.
 */
@Data
public class ResString {
    private String result;
}
