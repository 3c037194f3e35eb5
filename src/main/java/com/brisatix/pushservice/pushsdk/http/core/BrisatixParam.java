package com.brisatix.pushservice.pushsdk.http.core;

/**
 * One named request parameter of BrisatixHttpClient: strings go into the query or form body,
 * objects into a JSON body.
 */
public interface BrisatixParam {

    String getName();

    Object getValue();
}
