/*
 * Carries one boolean that tells receivers whether the shop cart should be cleared; the setter
 * lets the flag change after construction.
 */
package com.brisatix.smart.order.events;

public class EventClearShopCart {

    private boolean clearShopCart;

    public EventClearShopCart(boolean clearShopCart) {
        this.clearShopCart = clearShopCart;
    }

    public boolean isClearShopCart() {
        return clearShopCart;
    }

    public void setClearShopCart(boolean clearShopCart) {
        this.clearShopCart = clearShopCart;
    }
}
