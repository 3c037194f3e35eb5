package language;

/** Broadcast language codes. */
public final class Languages {
    private Languages() {
    }

    public static final class Codes {
        public static final String CHINESE = "cn";
        public static final String ENGLISH = "en";
        public static final String MALAY = "ms";
        /** Not a language: switching to it leaves the broadcast as it is. */
        public static final String NONE = "none";

        private Codes() {
        }
    }
}
