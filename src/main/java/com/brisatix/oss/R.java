package com.brisatix.oss;

/**
 * Class refs root resources <term>Android Resources</term>.
 */
public final class R {

    /**
     * Inner String resources.
     */
    public static final class string {
        /**
         * Resource id of the application name.
         */
        public static final int app_name = 2131820594;

        /**
         * Private to avoid newing the instance of class.
         */
        private string() {
        }
    }
}
