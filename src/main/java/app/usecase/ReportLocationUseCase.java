/*
 * Uploads a user action to UsersRepository together with location, merchant, store and device
 * details. For type 0, reportLocation uses the cached last location when one exists; otherwise it
 * requests a new fix. UploadLocationCallback forwards that fix, or null on error or exception, to
 * reportLocationWithLocation. reportLocationWithLocation turns the coordinates into plain decimal
 * strings and calls uploadLocation. uploadLocation adds brand, model, IMEI, device id, name and
 * fingerprint, then subscribes with a LoadingObserver whose onNext does nothing, so this class
 * never builds a Response.
 */
package app.usecase;

import api.UsersRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.image.gif.DeviceUtils;
import app.image.gif.DeviceUtils2;
import app.location.LocationCache;
import app.location.LocationCallback;
import app.location.LocationRequester;
import app.network.UseCase;
import app.report.EventLogger;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.app.BaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;

public class ReportLocationUseCase extends LoadingPresenter<ReportLocationUseCase.Params, ReportLocationUseCase.Response> {

    public ReportLocationUseCase() {
    }

    public ReportLocationUseCase(LoadingView loadingView, StateLayout stateView) {
        super(loadingView, stateView);
    }

    @Override
    public void execute(Params requestValues) {
        reportLocation(requestValues.getType(), requestValues.getExtra());
    }

    /**
     * Merchant and store ids are read from UserSessionCache at call time; getUser() and its
     * merchant must be non-null here.
     */
    public void reportLocation(int type, String extra) {


        MyAMapLocation location = LocationCache.getInstance().getLastLocation();
        // Only type 0 may reuse the cached location; any other type, or an empty cache, waits for
        // a fresh fix.
        if (location != null && type == 0) {
            reportLocationWithLocation(type, UserSessionCache.getInstance().getUser().merchant.id,UserSessionCache.getInstance().getStoreId() ,extra, location);
        } else {
            LocationRequester requester = LocationRequester.getInstance(BaseApplication.getInstance());
            // The ids and extra are captured in the callback now, so the upload uses the session
            // values from when the request started, not from when the fix arrives.
            requester.requestLocation(new UploadLocationCallback(type, UserSessionCache.getInstance().getUser().merchant.id,UserSessionCache.getInstance().getStoreId() ,extra)).stop();
        }
    }


    public final void reportLocationWithLocation(int type, String merchantId, String storeId,String extra, MyAMapLocation myAMapLocation) {
        if (myAMapLocation != null) {
            // Going through Double.toString and BigDecimal yields plain notation. For example, a
            // longitude of 0.0005 prints as "5.0E-4", and BigDecimal turns that into "0.00050".
            // Ordinary values such as 120.15 pass through unchanged.
            uploadLocation(type, new BigDecimal(Double.toString(myAMapLocation.getLongitude())).toString(),
                    new BigDecimal(Double.toString(myAMapLocation.getLatitude())).toString(),
                    myAMapLocation.getState(), myAMapLocation.getCity(), myAMapLocation.getDistrict(),
                    myAMapLocation.getBuilding(), merchantId,storeId ,extra);
        } else {
            // Without a location the upload still happens, with null coordinate and address
            // fields, so the action is recorded either way.
            uploadLocation(type, null, null, null, null, null, null, merchantId,storeId,extra);
        }
    }


    public final void uploadLocation(int type, String longitude, String latitude, String province, String city, String district, String address, String merchantId, String storeId, String extra) {
        // Device fields are gathered on every upload using the BaseApplication context. The reply
        // is observed on the main thread and its value is discarded.
        UsersRepository.getInstance()
                .saveUserAction(type,
                        longitude,
                        latitude,
                        province,
                        city,
                        district,
                        address,
                        merchantId,
                        storeId,
                        extra,
                        DeviceUtils.getBrand(),
                        DeviceUtils.getModel(),
                        DeviceUtils.getImei(BaseApplication.getInstance()),
                        DeviceUtils2.getDeviceId(BaseApplication.getInstance()),
                        DeviceUtils2.getDeviceName(BaseApplication.getInstance()),
                        DeviceUtils2.getDeviceFingerprint(BaseApplication.getInstance()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView(), getStateView()) {

                    @Override
                    public void onNext(BooleanResponse response) {

                    }
                });
    }


    public static class Params implements UseCase.RequestValues {

        /**
         * Action type; 0 allows the cached location to be used (see reportLocation).
         */
        public int type;
        /**
         * Optional text passed through to the upload unchanged; null when the one-argument
         * constructor is used.
         */
        public String extra;

        public Params(int type) {
            this.type = type;
        }

        public Params(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }

    public static class Response implements UseCase.ResponseValues {

        public final BooleanResponse response;

        public Response(BooleanResponse response) {
            this.response = response;
        }

        public BooleanResponse getResponse() {
            return response;
        }
    }

    /**
     * Inner (non-static) class, so its callbacks can call the enclosing use case's
     * reportLocationWithLocation with the values captured at construction.
     */
    public class UploadLocationCallback implements LocationCallback {

        public int type;
        public String merchantId;
        public String storeId;
        public String extra;

        public UploadLocationCallback(int type, String merchantId, String storeId, String extra) {
            this.type = type;
            this.merchantId = merchantId;
            this.storeId = storeId;
            this.extra = extra;
        }

        @Override
        public void onLocationSuccess(MyAMapLocation myAMapLocation) {
            reportLocationWithLocation(type, merchantId, storeId, extra, myAMapLocation);
            // The fresh fix is cached after the upload is started, so later type 0 reports can
            // reuse it.
            LocationCache.getInstance().save(myAMapLocation);
        }

        @Override
        public void onLocationError(MyAMapLocation myAMapLocation) {
            // Errors and exceptions both upload without a location; only an exception is also
            // logged through EventLogger.
            reportLocationWithLocation(type, merchantId, storeId, extra,null);
        }

        @Override
        public void onLocationException() {
            EventLogger.log("onLocationException");
            reportLocationWithLocation(type, merchantId, storeId, extra,null);
        }
    }
}
