/*
 * String keys for composing audio announcements. The same words appear in up to three parallel
 * forms: a Chinese character key, the same key with a "_res" suffix, and a lowercase English sound
 * name. Matching entries across these sets must stay consistent when keys are added or renamed.
 */
package com.brisatix.service.push.model;

public class AudioText {
    /**
     * Keys for payment channels and announcement parts. Each has a matching lowercase SOUND_
     * constant below, for example PRE and SOUND_PRE, but the values differ: PRE is "SQBPRE", not
     * "PRE".
     */
    public static final String CANCEL_ORDER = "CANCEL_ORDER";
    public static final String MERCHANT = "MERCHANT";
    public static final String KAKA = "KAKA";
    public static final String SCAN = "SCAN";
    public static final String WECHAT = "WECHAT";
    public static final String ALIPAY = "ALIPAY";
    public static final String PRE = "SQBPRE";
    public static final String PRE_99 = "99PRE";
    public static final String SUCC = "SQBSUCCESS";
    public static final String SUCC_99 = "99SUCCESS";
    /**
     * Financial-style Chinese numerals for one to nine, followed by DOT. Together with the unit
     * words TEN to TEN_THOUSAND, ZERO and YUAN, they spell out an amount, such as 伍拾 for fifty.
     */
    public static final String ONE = "壹";
    public static final String TWO = "貮";
    public static final String THREE = "叁";
    public static final String FOUR = "肆";
    public static final String FIVE = "伍";
    public static final String SIX = "陆";
    public static final String SEVEN = "柒";
    public static final String EIGHT = "捌";
    public static final String NINE = "玖";
    public static final String DOT = "点";
    public static final String DEFAULT_NAME = "女生普通话";
    /**
     * A second word for two, alongside TWO; both have their own _res and SOUND_ forms.
     */
    public static final String LIANG = "两";
    public static final String YUAN = "元";
    public static final String TEN = "拾";
    public static final String HUNDRED = "佰";
    public static final String THOUSAND = "仟";
    public static final String TEN_THOUSAND = "万";
    public static final String ZERO = "零";
    /**
     * Each "_res" key is the matching character key plus the suffix, for example ONE "壹" and
     * ONE_res "壹_res", covering zero to nine and the unit words.
     */
    public static final String ZERO_res = "零_res";
    public static final String ONE_res = "壹_res";
    public static final String TWO_res = "貮_res";
    public static final String THREE_res = "叁_res";
    public static final String FOUR_res = "肆_res";
    public static final String FIVE_res = "伍_res";
    public static final String SIX_res = "陆_res";
    public static final String SEVEN_res = "柒_res";
    public static final String EIGHT_res = "捌_res";
    public static final String NINE_res = "玖_res";
    public static final String DOT_res = "点_res";
    public static final String TEN_res = "拾_res";
    public static final String LIANG_res = "两_res";
    public static final String YUAN_res = "元_res";
    public static final String HUNDRED_res = "佰_res";
    public static final String THOUSAND_res = "仟_res";
    public static final String TEN_THOUSAND_res = "万_res";
    /**
     * Lowercase sound names for the numerals, units and announcement parts. SOUND_SUCC is "suc1",
     * so it cannot be derived from its constant name.
     */
    public static final String SOUND_ZERO = "zero";
    public static final String SOUND_ONE = "one";
    public static final String SOUND_TWO = "two";
    public static final String SOUND_THREE = "three";
    public static final String SOUND_FOUR = "four";
    public static final String SOUND_FIVE = "five";
    public static final String SOUND_SIX = "six";
    public static final String SOUND_SEVEN = "seven";
    public static final String SOUND_EIGHT = "eight";
    public static final String SOUND_NINE = "nine";
    public static final String SOUND_TEN = "ten";
    public static final String SOUND_YUAN = "yuan";
    public static final String SOUND_DOT = "dot";
    public static final String SOUND_HUNDRED = "hundred";
    public static final String SOUND_THOUSAND = "thousand";
    public static final String SOUND_MERCHANT = "merchant";
    public static final String SOUND_TEN_THOUSAND = "ten_thousand";
    public static final String SOUND_KAKA = "kaka";
    public static final String SOUND_SCAN = "scan";
    public static final String SOUND_PRE = "pre";
    public static final String SOUND_SUCC = "suc1";
    public static final String SOUND_ALIPAY = "alipay";
    public static final String SOUND_WECHAT = "wechat";
    public static final String SOUND_LIANG = "liang";
    public static final String SOUND_CANCEL_ORDER = "cancel_order";
    /**
     * Order-type keys. The last two values are lowercase and worded unlike their constant names,
     * so compare them by value exactly as written.
     */
    public static final String ORDER_TAKE_AWAY = "ORDER_TAKE_AWAY";
    public static final String ORDER_HELP_YOURSELF = "ORDER_HELP_YOURSELF";
    public static final String ORDER_DINE_IN = "ORDER_DINE_IN";
    public static final String ORDER_COMMON_ORDER = "order_common_order";
    public static final String ORDER_CANCEL_COMMON_ORDER = "cancel_common_order";
    /**
     * The "_res" forms of SUCC and PRE follow the same suffix rule as the numerals. Their sound
     * names, however, are "succ_res" and "pre_res", not SOUND_SUCC or SOUND_PRE plus the suffix.
     */
    public static final String SUCC_res = "SQBSUCCESS_res";
    public static final String SOUND_SUCC_res = "succ_res";
    public static final String PRE_res = "SQBPRE_res";
    public static final String SOUND_PRE_res = "pre_res";
}
