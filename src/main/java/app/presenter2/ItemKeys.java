package app.presenter2;

/**
 * <b>描述: </b>子View Key(ViewKey用于区分一个View中不同的ViewHolder类型)
 * <p>
 */
public class ItemKeys {
    //万能样式：绑定Item中定义的数据Bean
    public static final String COMMON_ITEM_1 = "COMMON_ITEM_1"; //通用选项
    //我的
    public static final String ME_TOTAL_1 = "ME_TOTAL_1"; //余额
    /**
     * Each value equals its constant name and must stay unique, since it picks the ViewHolder
     * type.
     */
    public static final String ME_CARD_1 = "ME_CARD_1"; //银行卡
    public static final String ME_ACCOUNT_1 = "ME_ACCOUNT_1"; //账户
    //首页
    public static final String HOME_SHORT_1 = "HOME_SHORT_1"; //水平滚动栏
    public static final String HOME_COMMON_1 = "HOME_COMMON_1"; //常用功能
    public static final String HOME_AD_1 = "HOME_AD_1"; //轮播
    /**
     * HOME_MESSAGE and its numbered variants share a label but are distinct keys.
     */
    public static final String HOME_MESSAGE = "HOME_MESSAGE"; //消息
    public static final String HOME_MESSAGE_1 = "HOME_MESSAGE_1"; //消息
    public static final String HOME_MESSAGE_2 = "HOME_MESSAGE_2"; //消息
    public static final String HOME_MESSAGE_3 = "HOME_MESSAGE_3"; //消息
    public static final String HOME_COMMON_MORE_1 = "HOME_COMMON_MORE_1"; //更多
    public static final String HOME_COLLECT_1 = "HOME_COLLECT_1"; //小程序
    //理财
    public static final String FINANCE_AD = "FINANCE_AD"; //轮播

}
