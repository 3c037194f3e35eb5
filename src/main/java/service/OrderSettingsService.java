package service;

import android.text.TextUtils;

import com.brisatix.smart.order.model.SmartInfo;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;

import java.util.List;
import java.util.Map;

import app.zenneria.SmartOrderStore;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import orderapi.OrderRepository;
import orderapi.RequestParams;
import orderapi.ResponseParser;
import store.ShopGoodRedeemStore;

/**
 * The store's order settings: its pay channels, its configuration values (take-out number,
 * packing) and its order remarks, each kept in the store's cache, and the store that the cache
 * belongs to.
 */
public class OrderSettingsService {
    /** The remark list that the order screens offer. */
    public static final String REMARK_TYPE_ORDER = "ORDER";

    public static Observable<List<ChannelDTO>> queryChannelList() {
        return OrderRepository.getInstance().fetchChannels()
                .doOnNext(channels -> ShopGoodRedeemStore.getInstance().getLocalStore().saveChannels(channels))
                .subscribeOn(Schedulers.io());
    }

    public static Observable<Map<String, String>> queryConfigList() {
        return OrderRepository.getInstance().fetchConfigs(RequestParams.configNameParams())
                .map(ResponseParser::toNameValueMap)
                .doOnNext(config -> ShopGoodRedeemStore.getInstance().getLocalStore().saveConfigMap(config))
                .subscribeOn(Schedulers.io());
    }

    public static Observable<List<String>> queryRemarkList() {
        return OrderRepository.getInstance().fetchRemarks(REMARK_TYPE_ORDER)
                .map(ResponseParser::parseTextList)
                .doOnNext(remarks -> ShopGoodRedeemStore.getInstance().getLocalStore().saveRemarks(remarks))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Records the store now signed in; when it is another store than the cache's, the cached
     * categories and goods of the old one are dropped first.
     */
    public static void setFirstLoginConfig(SmartInfo smartInfo) {
        SmartOrderStore store = ShopGoodRedeemStore.getInstance().getLocalStore();
        SmartInfo last = store.getSmartInfo();
        if (last != null && smartInfo != null && !TextUtils.equals(last.getStore_id(), smartInfo.getStore_id())) {
            store.clearCache();
        }
        store.saveSmartInfo(smartInfo);
    }
}
