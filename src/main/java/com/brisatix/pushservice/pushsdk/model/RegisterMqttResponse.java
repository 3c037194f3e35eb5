/*
 * Response envelope for MQTT registration: whatever BaseResponse carries, plus a data field
 * holding the registration result.
 */
package com.brisatix.pushservice.pushsdk.model;

import com.brisatix.pushservice.pushsdk.http.BaseResponse;

import java.io.Serializable;

public class RegisterMqttResponse extends BaseResponse implements Serializable {

    public RegisterMqttResult data;

    public RegisterMqttResult getData() {
        return data;
    }

    public void setData(RegisterMqttResult data) {
        this.data = data;
    }
}
