package store;

public class ShopGoodRedeemStore {
    public static ShopGoodRedeemStore instance;

    public static ShopGoodRedeemStore getInstance() {
        if (instance == null) {
            instance = new ShopGoodRedeemStore();
        }
        return instance;
    }

    public static ShopGoodRedeemStore instance() {
        if (instance == null) {
            instance = new ShopGoodRedeemStore();
        }
        return instance;
    }

}
