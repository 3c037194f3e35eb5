/*
 * Holds no data, so only its type sets it apart from other events.
 */
package com.brisatix.smart.order.events;

public class EventGoodsOrderClose {

}
