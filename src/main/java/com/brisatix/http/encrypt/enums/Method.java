/*
 * HTTP request kinds; POST and PUT come in form, string and byte body variants.
 */
package com.brisatix.http.encrypt.enums;

public enum  Method {
    GET,

    POST_FORM,
    POST_STRING,
    POST_BYTES,

    PUT_FORM,
    PUT_STRING,
    PUT_BYTES,

    DELETE
}
