/*
 * Holds a user's phone and user id together with a cipher string and an enabled flag for each of
 * four verification kinds (face, gesture, sound, touch). Authentication owns one Identification,
 * which owns up to four AuthenticationInfo entries. The fields shown here stay null or false until
 * a setter or the two-argument constructor fills them, so callers must check each level for null.
 */
package com.brisatix.biometric.model;

import com.brisatix.util.model.BrisatixBean;

public class Authentication extends BrisatixBean {

    private String phone;

    private String userId;

    private Identification authorizations;

    public Identification getAuthorizations() {
        return authorizations;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthorizations(Identification authorizations) {
        this.authorizations = authorizations;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class AuthenticationInfo extends BrisatixBean {

        private String cipher;
        private boolean enabled;

        /**
         * Leaves cipher null and enabled false until the setters run.
         */
        public AuthenticationInfo(){

        }
        public AuthenticationInfo(String cipher, boolean enabled){
            this.cipher = cipher;
            this.enabled = enabled;
        }
        public String getCipher() {
            return cipher;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setCipher(String cipher) {
            this.cipher = cipher;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Each of the four entries stays null until its setter runs; nothing here turns an absent kind
     * into a disabled AuthenticationInfo.
     */
    public static class Identification extends BrisatixBean {

        private AuthenticationInfo face;
        private AuthenticationInfo gesture;
        private AuthenticationInfo sound;
        private AuthenticationInfo touch;

        public AuthenticationInfo getFace() {
            return face;
        }

        public AuthenticationInfo getGesture() {
            return gesture;
        }

        public AuthenticationInfo getSound() {
            return sound;
        }

        public AuthenticationInfo getTouch() {
            return touch;
        }

        public void setFace(AuthenticationInfo face) {
            this.face = face;
        }

        public void setGesture(AuthenticationInfo gesture) {
            this.gesture = gesture;
        }

        public void setSound(AuthenticationInfo sound) {
            this.sound = sound;
        }

        public void setTouch(AuthenticationInfo touch) {
            this.touch = touch;
        }
    }
}
