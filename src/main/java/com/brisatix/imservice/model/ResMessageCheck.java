/*
 * Holds the outcome of checking a message: a list of encrypted payloads, warning texts for the
 * receiver and for general display, content, a numeric level, a decrypt flag and an extra string.
 * Every field is public and also has a getter/setter pair, so both routes read and write the same
 * state. The nested payload type tags each encrypted string with the side it is computed for.
 */
package com.brisatix.imservice.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.List;

public class ResMessageCheck extends BrisatixBean {

    /**
     * Stays null until set, because no default list is created.
     */
    public List<EncryptPayload> encrypt_payload_list;
    public String receiver_warning;
    public String content;
    public String warning;
    /**
     * Defaults to 0 when the response does not set it.
     */
    public int level = 0;
    public int need_decrypt = 1; // 是否需要解密 need_decrypt = 1; 需要解密
    public String extra;

    public List<EncryptPayload> getEncrypt_payload_list() {
        return encrypt_payload_list;
    }

    public void setEncrypt_payload_list(List<EncryptPayload> encrypt_payload_list) {
        this.encrypt_payload_list = encrypt_payload_list;
    }

    public String getReceiver_warning() {
        return receiver_warning;
    }

    public void setReceiver_warning(String receiver_warning) {
        this.receiver_warning = receiver_warning;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNeed_decrypt() {
        return need_decrypt;
    }

    public void setNeed_decrypt(int need_decrypt) {
        this.need_decrypt = need_decrypt;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Static nested, so payload entries can be built and deserialized without an outer
     * ResMessageCheck instance.
     */
    public static class EncryptPayload extends BrisatixBean {
        public String encryptPayload;
        public int isSender = 0; // 是否是给发方送的，0，给接收方计算；1，是给发送方计算

        public String getEncryptPayload() {
            return encryptPayload;
        }

        public void setEncryptPayload(String encryptPayload) {
            this.encryptPayload = encryptPayload;
        }

        public int getIsSender() {
            return isSender;
        }

        public void setIsSender(int isSender) {
            this.isSender = isSender;
        }
    }
}
