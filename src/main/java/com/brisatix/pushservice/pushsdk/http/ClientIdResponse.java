package com.brisatix.pushservice.pushsdk.http;

import java.io.Serializable;

/**
 * Answer of the device registration (and channel binding): the client id the push server gave
 * this device and the server time of the answer.
 */
public class ClientIdResponse extends BaseResponse implements Serializable {

    public ClientIdResult data;

    public static class ClientIdResult implements Serializable {
        public String client_id;
        /**
         * Server clock in ms.
         */
        public Long current_time;
    }
}
