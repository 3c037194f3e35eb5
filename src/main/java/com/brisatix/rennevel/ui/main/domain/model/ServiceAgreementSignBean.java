/*
 * Wraps a list of agreement signing records, each a SignBean with an agreement number, a signing
 * object id and two untyped payloads; every setter returns the receiving object so calls can
 * chain.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.ArrayList;

public class ServiceAgreementSignBean extends BrisatixBean {


    /**
     * Holds the caller's list itself, not a copy, and stays null until setSign is called.
     */
    private ArrayList<SignBean> sign;


    public ArrayList<SignBean> getSign() {
        return sign;
    }

    public ServiceAgreementSignBean setSign(ArrayList<SignBean> sign) {
        this.sign = sign;
        return this;
    }

    public static class SignBean extends BrisatixBean {

        private String agreementSn;
        /**
         * Declared as Object, so any value can be stored here; readers must cast or check the type
         * themselves, and the same holds for snapshot.
         */
        private Object environment;
        private String signObjId;
        private Object snapshot;

        public SignBean() {
        }

        public String getAgreementSn() {
            return agreementSn;
        }

        public Object getEnvironment() {
            return environment;
        }

        public String getSignObjId() {
            return signObjId;
        }

        public Object getSnapshot() {
            return snapshot;
        }

        public SignBean setAgreementSn(String agreementSn) {
            this.agreementSn = agreementSn;
            return this;
        }

        public SignBean setEnvironment(Object environment) {
            this.environment = environment;
            return this;
        }

        public SignBean setSignObjId(String signObjId) {
            this.signObjId = signObjId;
            return this;
        }

        public SignBean setSnapshot(Object snapshot) {
            this.snapshot = snapshot;
            return this;
        }
    }
}
