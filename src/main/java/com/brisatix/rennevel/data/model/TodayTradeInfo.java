package com.brisatix.rennevel.data.model;

/**
 * Today's trade of the merchant, as v4/trade/getTodayTradeInfo answers it; nothing reads its fields.
 */
public class TodayTradeInfo implements IBean {
}
