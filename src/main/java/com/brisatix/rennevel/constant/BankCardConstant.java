/*
 * Nested holders group bank card constants: an int yes/no flag, string card types, string
 * statuses, and one cache key string.
 */
package com.brisatix.rennevel.constant;

public class BankCardConstant {

    public static class BankCardFlag {

        public static final int flagNo = 0;
        public static final int flagYes = 1;

    }

    public static class BankCardType {

        public static final String typeDebit = "1";
        public static final String typeCredit = "2";

    }

    public static class BankCardStatus {

        /**
         * Status values are String codes, so compare them with equals rather than ==. "11" is two
         * characters, while the other codes are one.
         */
        public static final String statusOne = "1";
        public static final String statusTwo = "2";
        public static final String statusThree = "3";
        public static final String statusEleven = "11";

    }

    public static final String bankCardLatestSubmitKey = "com.weltanix.cache.bankcard.latestSubmit";

}
