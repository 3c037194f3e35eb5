/*
 * Exposes string hashing, HMAC, AES and encoding helpers to Weex JavaScript, with every exposed
 * method annotated to run off the UI thread. Each method follows the same path: it returns "" when
 * isMini() is true, returns "" when any argument is blank per isEmpty, and otherwise delegates to
 * a static helper and returns its string result. Callers therefore cannot tell a skipped call from
 * a helper that itself returns an empty string.
 */
package com.brisatix.weex.module;

import com.taobao.weex.annotation.JSMethod;

import crypto.AesCipher;
import codec.Base64Utils;
import crypto.HmacUtil;

import java.io.UnsupportedEncodingException;

import codec.HexUtil;
import codec.Utf8Util;

public class WeexUtilModule extends WeexBaseModule {

    /**
     * Treats null, "" and whitespace-only input alike; for example "  " trims to length 0 and
     * counts as empty, so a space-only key or text never reaches the helpers.
     */
    private boolean isEmpty(String data) {
        return data == null || data.trim().length() == 0;
    }

    @JSMethod(uiThread = false)
    public String aes256Decrypt(String content, String password, String iv) {
        if(isMini()) return "";

        // All three values must be non-blank, or the call returns "" before AesCipher is reached;
        // the encrypt method below applies the same rule.
        if (isEmpty(content) || isEmpty(password) || isEmpty(iv)) {
            return "";
        }
        return AesCipher.decrypt(content, password, iv);
    }

    @JSMethod(uiThread = false)
    public String aes256Encrypt(String plain, String password, String iv) {
        if(isMini()) return "";

        if (isEmpty(plain) || isEmpty(password) || isEmpty(iv)) {
            return "";
        }
        return AesCipher.encrypt(plain, password, iv);
    }

    @JSMethod(uiThread = false)
    public String hex(String data) {
        if(isMini()) return "";

        // Blank input returns "" before HexUtil is called.
        if (isEmpty(data)) {
            return "";
        }
        return HexUtil.toHex(data);
    }

    /**
     * The HMAC methods below differ only in which HmacUtil function they call; both data and key
     * must be non-blank.
     */
    @JSMethod(uiThread = false)
    public String hmacMD5(String data, String key) {
        if(isMini()) return "";

        if (isEmpty(data) || isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacMd5(data, key);
    }

    @JSMethod(uiThread = false)
    public String hmacSha1(String data, String key) {
        if(isMini()) return "";

        if (isEmpty(data) || isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacSha1(data, key);
    }

    @JSMethod(uiThread = false)
    public String hmacSha224(String data, String key) {
        if(isMini()) return "";

        if (isEmpty(data) || isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacSha224(data, key);
    }

    @JSMethod(uiThread = false)
    public String hmacSha256(String data, String key) {
        if(isMini()) return "";

        if (isEmpty(data) || isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacSha256(data, key);
    }

    @JSMethod(uiThread = false)
    public String hmacSha384(String data, String key) {
        if(isMini()) return "";

        if (isEmpty(data) || isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacSha384(data, key);
    }

    @JSMethod(uiThread = false)
    public String hmacSha512(String data, String key) {
        if(isMini()) return "";

        if (isEmpty(data) || isEmpty(key)) {
            return "";
        }
        return HmacUtil.hmacSha512(data, key);
    }

    /**
     * The digest methods below pass the input string unchanged to Base64Utils; blank input returns
     * "" before any hashing.
     */
    @JSMethod(uiThread = false)
    public String md5(String str) {
        if(isMini()) return "";

        if (isEmpty(str)) {
            return "";
        }
        return Base64Utils.md5(str);
    }

    @JSMethod(uiThread = false)
    public String sha1(String str) {
        if(isMini()) return "";

        if (isEmpty(str)) {
            return "";
        }
        return Base64Utils.sha1(str);
    }

    @JSMethod(uiThread = false)
    public String sha224(String str) {
        if(isMini()) return "";

        if (isEmpty(str)) {
            return "";
        }
        return Base64Utils.sha224(str);
    }

    @JSMethod(uiThread = false)
    public String sha256(String str) {
        if(isMini()) return "";

        if (isEmpty(str)) {
            return "";
        }
        return Base64Utils.sha256(str);
    }

    @JSMethod(uiThread = false)
    public String sha384(String str) {
        if(isMini()) return "";

        if (isEmpty(str)) {
            return "";
        }
        return Base64Utils.sha384(str);
    }

    @JSMethod(uiThread = false)
    public String sha512(String str) {
        if(isMini()) return "";

        if (isEmpty(str)) {
            return "";
        }
        return Base64Utils.sha512(str);
    }

    @JSMethod(uiThread = false)
    public String utf8(String data) {
        if(isMini()) return "";

        if (isEmpty(data)) {
            return "";
        }
        // Starting from "" means a caught UnsupportedEncodingException is printed and "" is
        // returned, so JavaScript still receives a string.
        String result = "";
        try {
            result = Utf8Util.toUtf8(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Overrides the base module's name hook with this module's fixed identifier.
     */
    @Override
    public String moduleName() {
        return "wsUtil";
    }
}
