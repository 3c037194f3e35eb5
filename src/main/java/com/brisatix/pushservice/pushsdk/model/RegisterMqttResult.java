/*
 * Holds the client id and MQTT token returned by registration, with current_time and expire_time
 * as boxed Longs, so either is null when not set. Accessor names keep the snake_case field names.
 */
package com.brisatix.pushservice.pushsdk.model;

import java.io.Serializable;

public class RegisterMqttResult implements Serializable {

    public String client_id;
    public String mqtt_token;
    public Long current_time;
    public Long expire_time;

    public String getClient_id() {
        return client_id;
    }

    public Long getCurrent_time() {
        return current_time;
    }

    public Long getExpire_time() {
        return expire_time;
    }

    public String getMqtt_token() {
        return mqtt_token;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setCurrent_time(Long current_time) {
        this.current_time = current_time;
    }

    public void setExpire_time(Long expire_time) {
        this.expire_time = expire_time;
    }

    public void setMqtt_token(String mqtt_token) {
        this.mqtt_token = mqtt_token;
    }
}
