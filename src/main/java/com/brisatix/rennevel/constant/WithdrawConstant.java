/*
 * Holds a withdraw deduction key chosen from EnvConfig.nonProduction at class load, plus a fixed
 * encoded key string.
 */
package com.brisatix.rennevel.constant;

import app.config4.EnvConfig;

public class WithdrawConstant {

    public static class WithdrawDeductionKey {
       public static final String withdrawDeductionKey = EnvConfig.nonProduction ? "withdraw_deduction" : "kuaisudaozhang";
    }

    public static class EncodedKeyConstant {
        public static final String encodedKey = "XWYEZTB4MXVM";
    }

}
