/*
 * Shared string keys: names of clips in a player's sound map, keys into the params map passed
 * along with a playback, and option flags.
 */
package app.sound;

public class SoundConstants {

    /**
     * AbstractSoundPlayer looks up KAKA, CANCEL_ORDER, SQBPRE and SQBSUCCESS through literal
     * strings equal to these values, so changing a constant here does not change those lookups.
     */
    public final static String SOUND_THREE = "THREE";
    public final static String SOUND_FOUR = "FOUR";
    public final static String SOUND_FIVE = "FIVE";
    public final static String SOUND_SIX = "SIX";
    public final static String SOUND_SEVEN = "SEVEN";
    public final static String SOUND_EIGHT = "EIGHT";
    public final static String SOUND_NINE = "NINE";
    public final static String SOUND_TEN = "TEN";
    public final static String SOUND_HUNDRED = "HUNDRED";
    public final static String SOUND_THOUSAND = "THOUSAND";
    public final static String SOUND_TEN_THOUSAND = "TEN_THOUSAND";
    public final static String SOUND_YUAN = "YUAN";
    public final static String SOUND_ZERO = "ZERO";
    public final static String SOUND_DOT = "DOT";
    public final static String SOUND_LIANG = "LIANG";
    public final static String SOUND_KAKA = "KAKA";
    public final static String SOUND_SCAN = "SCAN";
    public final static String SOUND_CANCEL_ORDER = "CANCEL_ORDER";

    /**
     * Keys into the params map of playOnce and reportPlayResult: PARAM_MESSAGE_ID holds a String
     * id, PARAM_PAYLOAD a PushPayload, and PARAM_SOUND_PLAY_RESULT receives the Boolean written
     * back by reportPlayResult.
     */
    public final static String PARAM_MESSAGE_ID = "param_message_id";
    public final static String PARAM_PAYLOAD = "param_payload";
    public final static String PARAM_SOUND_PLAY_RESULT = "param_sound_play_result";
    public final static String PARAM_SOUND_NAME = "param_sound_name";
    public final static String PRODUCT_FLAG = "productFlag";
    public final static String VOICE_FLAG = "voiceFlag";
    public final static String AMOUNT_KEY = "amountKey";

    //mute
    public final static String SOUND_MUTE = "MUTE";
    /**
     * SQBPRE and SQBSUCCESS are base keys; the players append "_res" to them to pick the speaker
     * variant.
     */
    public final static String SOUND_SQB_PRE = "SQBPRE";
    public final static String SOUND_PRE = "PRE";
    //金额语音
    public final static String SOUND_AMOUNT = "AMOUNT";
    public final static String SOUND_SQB_SUCCESS = "SQBSUCCESS";

    public final static String SOUND_MERCHANT = "MERCHANT";
    //微信语音
    public final static String SOUND_WECHAT = "WECHAT";
    //支付宝语音
    public final static String SOUND_ALIPAY = "ALIPAY";

    public final static String SOUND_99_SUCCESS = "99SUCCESS";
    public final static String SOUND_99_PRE = "99PRE";
    //堂食
    public final static String ORDER_DINE_IN = "ORDER_DINE_IN";
    //自取
    public final static String ORDER_HELP_YOURSELF = "ORDER_HELP_YOURSELF";
    //外卖
    public final static String ORDER_TAKE_AWAY = "ORDER_TAKE_AWAY";
    //普通订单
    public final static String ORDER_COMMON_ORDER = "ORDER_COMMON_ORDER";
    //普通订单取消
    public final static String CANCEL_COMMON_ORDER = "CANCEL_COMMON_ORDER";
    public final static String SOUND_DEFAULT = "DEFAULT";
    public final static String OPTION_DEFAULT = "opt_def";

    public final static String SOUND_ONE = "ONE";
    public final static String SOUND_TWO = "TWO";
}
