/*
 * Gives bridge callers string-in, string-out crypto and encoding helpers. These cover AES encrypt
 * and decrypt, HMAC and plain digests in several SHA and MD5 sizes, hex and UTF-8 encoding. Every
 * method first checks its arguments with isEmpty and returns "" when any is null or blank.
 * Otherwise it hands the work to the codec and crypto helpers. All methods are marked to run off
 * the UI thread.
 */
package com.brisatix.app.module;

import codec.Base64Utils;
import crypto.AesCipher;
import crypto.HmacUtil;

import java.io.UnsupportedEncodingException;

import app.bridge3.BridgeMethod;

import codec.HexUtil;
import codec.Utf8Util;

public class WSUtilModule extends WSBaseModule {

    @Override public String moduleName() {
        return "wsUtil";
    }

    /**
     * Any of data, key or iv being blank short-circuits to "", so an empty result can mean bad
     * input as well as an empty plaintext.
     */
    @BridgeMethod(uiThread = false) public String aes256Decrypt(String data, String key, String iv) {
        if (isEmpty(data)||isEmpty(key)||isEmpty(iv)) {
            return "";
        }
        return AesCipher.decrypt(data, key, iv);
    }

    /**
     * Same guard as decryption: all three arguments must be non-blank, or the result is "" and
     * AesCipher is never called.
     */
    @BridgeMethod(uiThread = false) public String aes256Encrypt(String data, String key, String iv) {
        if (isEmpty(data)||isEmpty(key)||isEmpty(iv)) {
            return "";
        }
        return AesCipher.encrypt(data, key, iv);
    }

    /**
     * Returns "" for blank input; otherwise HexUtil.encode produces the output.
     */
    @BridgeMethod(uiThread = false) public String hex(String data) {
        if (isEmpty(data)) {
            return "";
        }
        return HexUtil.encode(data);
    }

    /**
     * The HMAC methods need both data and key non-blank, so an empty key cannot be used and gives
     * "".
     */
    @BridgeMethod(uiThread = false) public String hmacMD5(String data, String key) {
        if (isEmpty(data)||isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacMd5 (data, key);
    }

    @BridgeMethod(uiThread = false) public String hmacSha1(String data, String key) {
        if (isEmpty(data)||isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacSha1(data, key);
    }

    @BridgeMethod(uiThread = false) public String hmacSha224(String data, String key) {
        if (isEmpty(data)||isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacSha224(data, key);
    }

    @BridgeMethod(uiThread = false) public String hmacSha256(String data, String key) {
        if (isEmpty(data)||isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacSha256(data, key);
    }

    @BridgeMethod(uiThread = false) public String hmacSha384(String data, String key) {
        if (isEmpty(data)||isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacSha384(data, key);
    }

    @BridgeMethod(uiThread = false) public String hmacSha512(String data, String key) {
        if (isEmpty(data)||isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacSha512(data, key);
    }

    /**
     * The plain digest methods check only data and delegate to Base64Utils for the digest and its
     * text form.
     */
    @BridgeMethod(uiThread = false) public String md5(String data) {
        if (isEmpty(data)) {
            return "";
        }
        return Base64Utils.md5(data);
    }

    @BridgeMethod(uiThread = false) public String sha1(String data) {
        if (isEmpty(data)) {
            return "";
        }
        return Base64Utils.sha1(data);
    }

    @BridgeMethod(uiThread = false) public String sha224(String data) {
        if (isEmpty(data)) {
            return "";
        }
        return Base64Utils.sha224(data);
    }

    @BridgeMethod(uiThread = false) public String sha256(String data) {
        if (isEmpty(data)) {
            return "";
        }
        return Base64Utils.sha256(data);
    }

    @BridgeMethod(uiThread = false) public String sha384(String data) {
        if (isEmpty(data)) {
            return "";
        }
        return Base64Utils.sha384(data);
    }

    @BridgeMethod(uiThread = false) public String sha512(String data) {
        if (isEmpty(data)) {
            return "";
        }
        return Base64Utils.sha512(data);
    }

    /**
     * Returns "" both for blank input and when Utf8Util.encode throws
     * UnsupportedEncodingException, so callers cannot tell those cases apart.
     */
    @BridgeMethod(uiThread = false) public String utf8(String data) {
        if (isEmpty(data)) {
            return "";
        }
        String result = "";
        try {
            result = Utf8Util.encode(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Blank means null or only whitespace after trim. For example, "  " trims to length 0 and
     * counts as empty, while " a " does not.
     */
    private boolean isEmpty(String content){
        if (content == null || content.trim().length() == 0) {
            return true;
        }
        return false;
    }
}
