/*
 * String constants naming the features a web page can call through the JSBridge. Each value is the
 * name a caller must use, so changing a value breaks callers that still send the old name.
 * Changing the Java constant name has no such effect.
 */
package web.container;

/**
 * JSBridge 接口名字
 */
public class H5FeatureNames {

    public static final String TERMINAL_SCAN = "terminalScan";

    public static final String BANK_ACCOUNT_OCR = "bankAccountOcr";

    public static final String ADDRESS_CHOOSE = "addressChoose";


    public static final String LIVENESS_DETECTION = "livenessDetection";
    public static final String LIVE_DETECT_PHOTO = "liveDetectPhoto";


    public static final String ALI_PAY = "aliPay";
    public static final String ALI_SHARE = "aliShare";

    public static final String SKIN_CHANGE = "skinChange";


    public static final String FILE_CHOOSE_UPDATE = "fileChooseUpdate";

    public static final String CAMERA_PRO = "cameraPro";
    public static final String PHOTO_CROP = "photoCrop";
}
