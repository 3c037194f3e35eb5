/*
 * Names of push event kinds, plus small nested classes that stand for those events. Classes
 * without fields carry no data, so only their type tells events apart. Daily and Assistant carry
 * the order number, and Assistant also carries the body and a time value.
 */
package com.brisatix.service.push.model;

public class PushEvent {

    public final static String BIZ_AUDIO_EVENT = "BIZ_AUDIO_EVENT";
    public final static String DAILY_EVENT = "DAILY_EVENT";
    /**
     * The constant name differs from its value; incoming event names must be compared against
     * "SINGLE_DEVICE_LOGIN".
     */
    public final static String SINGLE_LOGIN_WARNING = "SINGLE_DEVICE_LOGIN";
    public final static String AOP_NOTICE_EVENT = "AOP_NOTICE_EVENT";
    public final static String AOP_IM_EVENT = "AOP_IM_EVENT";
    public final static String CANCEL_ORDER_EVENT = "CANCEL_ORDER_EVENT";
    /**
     * Unlike the other names, this value ends in an underscore, so an exact equals against it
     * matches only that exact text.
     */
    public final static String ORDER_CENTER_UPDATE = "ORDER_CENTER_UPDATE_";
    public final static String ASSISTANT_EVENT = "ASSISTANT_EVENT";
    public final static String BADGE_UPDATE_EVENT = "BADGE_UPDATE_EVENT";
    public final static String AUDIO_EVENT = "AUDIO_EVENT";
    public final static String ORDER_ERROR_EVENT = "ORDER_ERROR_EVENT";
    public final static String DEVICE_LOGOUT_PUSH_EVENT = "DEVICE_LOGOUT_PUSH_EVENT";

    /**
     * Holds an event name as received; the no-argument constructor leaves it null.
     */
    public static class UnKnow {
        private String event;

        public UnKnow(String event) {
            this.event = event;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public UnKnow() {
        }
    }

    public static class Daily {
        private String orderSn;

        public Daily(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }
    }

    public static class Refresh {
    }

    public static class Audio {
    }

    public static class AopNotice {
    }

    public static class OrderError {

    }

    public static class BadgeRefresh{
    }

    /**
     * Only orderSn can be changed after construction; body and ctime are fixed by the constructor.
     */
    public static class Assistant{
        private String body;
        private long ctime;
        private String orderSn;

        public Assistant(String body, long ctime, String orderSn) {
            this.body = body;
            this.ctime = ctime;
            this.orderSn = orderSn;
        }

        public String getBody() {
            return body;
        }

        public long getCtime() {
            return ctime;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }
    }


}
