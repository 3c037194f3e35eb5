package com.brisatix.imservice.model;

/**
 * Why an IM request failed: FAIL for good, RETRY when the caller should upload and send again.
 */
public enum ResCode {
    FAIL,
    RETRY
}
