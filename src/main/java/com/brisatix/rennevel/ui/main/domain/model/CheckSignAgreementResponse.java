/*
 * Models the answer to an agreement-signing check as two optional parts: the agreement already
 * signed and one waiting to be updated, each with a name, object type, sn, link and version. The
 * waiting part adds a boxed force-upgrade flag and an extra block holding a single alone flag.
 * Setters on the signed part and on the extra block return the object for chaining, while the
 * outer response and the waiting part use void setters, so chaining works only on the first two.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.util.model.BrisatixBean;

public class CheckSignAgreementResponse extends BrisatixBean {

    /**
     * Both parts are null until set, so callers check them before reading their fields.
     */
    private SignedDTO signed;
    private WaitUpdateDTO waitUpdate;

    public SignedDTO getSigned() {
        return signed;
    }

    public WaitUpdateDTO getWaitUpdate() {
        return waitUpdate;
    }

    public void setSigned(SignedDTO signed) {
        this.signed = signed;
    }

    public void setWaitUpdate(WaitUpdateDTO waitUpdate) {
        this.waitUpdate = waitUpdate;
    }

    /**
     * Declared as a non-static inner class, so creating one directly needs an enclosing response
     * instance, unlike the static waiting part.
     */
    public class SignedDTO extends BrisatixBean{
        private String name;
        private String sign_obj_type;
        private String sn;
        /**
         * Typed as Object, so the snapshot's shape is not fixed here, and callers must inspect or
         * cast it before use.
         */
        private Object snapshot;
        private String url;
        private String version;

        public String getName() {
            return name;
        }

        public String getSign_obj_type() {
            return sign_obj_type;
        }

        public String getSn() {
            return sn;
        }

        public Object getSnapshot() {
            return snapshot;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public SignedDTO setName(String name) {
            this.name = name;
            return this;
        }

        public SignedDTO setSign_obj_type(String sign_obj_type) {
            this.sign_obj_type = sign_obj_type;
            return this;
        }

        public SignedDTO setSn(String sn) {
            this.sn = sn;
            return this;
        }

        public SignedDTO setSnapshot(Object snapshot) {
            this.snapshot = snapshot;
            return this;
        }

        public SignedDTO setUrl(String url) {
            this.url = url;
            return this;
        }

        public SignedDTO setVersion(String version) {
            this.version = version;
            return this;
        }
    }

    public static class WaitUpdateDTO extends BrisatixBean  {
        private ExtraDTO extra;
        /**
         * A boxed Boolean, so it has three states: true, false, and null when unset. Unboxing a
         * null value into a boolean throws NullPointerException.
         */
        private Boolean force_upgrade;
        private String name;
        private String sign_obj_type;
        private String sn;
        private String url;
        private String version;

        public ExtraDTO getExtra() {
            return extra;
        }

        public Boolean getForce_upgrade() {
            return force_upgrade;
        }

        public String getName() {
            return name;
        }

        public String getSign_obj_type() {
            return sign_obj_type;
        }

        public String getSn() {
            return sn;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public void setExtra(ExtraDTO extra) {
            this.extra = extra;
        }

        public void setForce_upgrade(Boolean force_upgrade) {
            this.force_upgrade = force_upgrade;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSign_obj_type(String sign_obj_type) {
            this.sign_obj_type = sign_obj_type;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public static class ExtraDTO extends BrisatixBean {
            private boolean alone;

            public boolean isAlone() {
                return alone;
            }

            public ExtraDTO setAlone(boolean alone) {
                this.alone = alone;
                return this;
            }
        }
    }
}
