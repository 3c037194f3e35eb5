package com.brisatix.imservice.model;

import lombok.Data;

/**
 * A single result of the IM API: whether the operation took effect.
 */
@Data
public class ResBoolean {
    private Boolean result;
}
