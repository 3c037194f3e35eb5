/*
 * Constant key names collected as interface fields, so implementers share one spelling. KEY_ANCHOR
 * and KEY_ANCHOR_ALIAS hold the same text, so either one reads the same entry.
 */
package bridge.keys;

public interface BridgeKeys {

    String KEY_FILE_PATH = "file_path";
    String KEY_DATA = "data";
    String KEY_FROM = "from";
    String KEY_ACCOUNT = "account";
    String KEY_NAME = "name";
    String KEY_STATE = "state";
    String KEY_TYPE = "type";
    String KEY_ANCHOR = "anchor";
    String KEY_ANCHOR_ALIAS = "anchor";
    String KEY_ITEMS = "items";
    String KEY_FORWARD = "forward";
    String KEY_START = "start";
    String KEY_AMOUNT = "amount";
    String KEY_CUSTOMIZATION = "customization";
    String KEY_BACK_TO_CLASS = "backToClass";
    String KEY_RESULT_NAME = "result_name";
}
