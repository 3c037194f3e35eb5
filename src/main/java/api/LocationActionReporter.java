/*
 * Sends a user action record to the server, with the device's location attached when a fix is
 * available. An instance keeps the action type and the merchant, store and order values given to
 * its constructor. Each of the three LocationCallback methods forwards those stored values to
 * reportAction. reportAction turns the location into strings or nulls, and uploadAction adds
 * device details and subscribes to UsersRepository.saveUserAction.
 */
package api;

import app.location.LocationCache;
import app.location.LocationCallback;
import app.image.gif.DeviceUtils;
import app.image.gif.DeviceUtils2;
import logging.Logger;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.app.BaseApplication;

public class LocationActionReporter implements LocationCallback {

    public int actionType;
    public String merchantId;
    public String storeId;
    public String orderSn;

    public LocationActionReporter(int actionType, String merchantId, String storeId, String orderSn) {
        this.actionType = actionType;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.orderSn = orderSn;
    }

    /**
     * Turns a fix into the text fields the upload takes. Longitude and latitude go through
     * String.valueOf, so a longitude of 116.4 is sent as "116.4", and getState fills the province
     * slot. With a null location, all six place fields are sent as null and only the ids remain.
     */
    public final void reportAction(int actionType, String merchantId, String storeId, String orderSn, MyAMapLocation location) {
        if (location != null) {
            uploadAction(actionType, String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), location.getState()
                    , location.getCity(), location.getDistrict(), location.getBuilding(), merchantId, storeId, orderSn);
        } else {
            uploadAction(actionType, null, null, null, null, null, null, merchantId, storeId, orderSn);
        }
    }

    // 上报用户行为及定位、设备信息
    public final void uploadAction(int actionType, String longitude, String latitude, String province, String city, String district, String address,
                              String merchantId, String storeId, String orderSn) {
        // The call is subscribed here, and both overridden handlers are empty, so neither the
        // server's answer nor an error reaches any caller.
        UsersRepository.getInstance().saveUserAction(actionType, longitude, latitude, province, city, district, address, merchantId, storeId, orderSn,
                DeviceUtils.getBrand(), DeviceUtils.getModel(), DeviceUtils.getImei(BaseApplication.getInstance()),
                DeviceUtils2.getDeviceToken(BaseApplication.getInstance()), DeviceUtils2.getDeviceType(BaseApplication.getInstance()), DeviceUtils2.getDeviceId(BaseApplication.getInstance()))
                .subscribeWith(new LoadingObserver<BooleanResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BooleanResponse aBoolean) {

                    }


                });
    }

    @Override
    public void onLocationError(MyAMapLocation location) {
        // The location handed to this callback is not used; the action is reported with no place
        // data.
        reportAction(actionType, merchantId, storeId, orderSn, null);
    }


    @Override
    public void onLocationException() {
        Logger.log("onLocationException");
        reportAction(actionType, merchantId, storeId, orderSn, null);
    }

    @Override
    public void onLocationSuccess(MyAMapLocation location) {
        // Reports first, then stores the fix in LocationCache.
        reportAction(actionType, merchantId, storeId, orderSn, location);
        LocationCache.getInstance().save(location);
    }
}
