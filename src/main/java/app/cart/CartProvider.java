/*
 * Lazily creates one ShoppingCart on the first request and returns the stored instance under a
 * class-level lock.
 */
package app.cart;

public class CartProvider {

    public static CartApi instance;

    public static synchronized CartApi getInstance() {
        if (CartProvider.instance == null) {
            CartProvider.instance = new ShoppingCart();
        }
        return CartProvider.instance;
    }
}
