/*
 * Exposes the staff-management calls of a StaffService, created by the shared HTTP client manager,
 * as RxJava observables. Each method forwards its arguments unchanged to the matching service call
 * and wraps the result in applyRetry, inherited from RetryTransformer, so all calls share the same
 * retry behaviour. One lazily created instance is handed out by getInstance.
 */
package app.staff;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.staff.domain.StaffService;
import com.brisatix.rennevel.ui.staff.domain.model.BindStaffRes;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;
import com.brisatix.rennevel.ui.staff.domain.model.StaffInfo;
import com.brisatix.rennevel.ui.staff.domain.model.StaffRequest;

import java.util.List;

import io.reactivex.Observable;

public final class StaffApi extends RetryTransformer {
    /**
     * Created when a StaffApi is constructed. Because getInstance reuses one instance, the service
     * is normally built once.
     */
    public StaffService staffService = HttpClientManager.getInstance().createService(StaffService.class);
    public static StaffApi instance;
    public static StaffApi getInstance(){
        // Creates the instance on the first call and returns the same one afterwards.
        if (instance == null) instance = new StaffApi();
        return instance;
    }

    /**
     * Returns a raw List, so callers receive untyped elements.
     */
    public Observable<List> editStaff(String name, String staffId){
        return applyRetry(staffService.edit(name, staffId));
    }
    /**
     * The paging and filter arguments pass through unchanged; isActived is sent as a string, not a
     * boolean.
     */
    public Observable<List<Staff>> getStaffs(int page, int pageSize, String storeId, String isActived){
        return applyRetry(staffService.getStaffs(page, pageSize, storeId, isActived));
    }
    public Observable<BindStaffRes> bindStaff(StaffRequest biz) {
        return applyRetry(staffService.bindStaff(biz));
    }

    public Observable<BindStaffRes> updateCashier(StaffRequest biz) {
        return applyRetry(staffService.updateCashier(biz));
    }

    public Observable<Object> setPassword(String password){
        return applyRetry(staffService.setPassword(password));
    }

    public Observable<StaffInfo> reinviteStaff(String storeId, String name, String phone){
        return applyRetry(staffService.reinvite(storeId, name, phone));
    }

    public Observable<Staff> inviteStaff(StaffRequest request){
        return applyRetry(staffService.invite(request));
    }


    /**
     * Unlike inviteStaff and bindStaff, which return model objects, this returns a StringResponse.
     */
    public Observable<StringResponse> deleteCashier(String staffId) {
        return applyRetry(staffService.deleteCashier(staffId));
    }

    public Observable<Object> changeStore(String staffId,String storeId){
        return applyRetry(staffService.changeStore(staffId,storeId));
    }

    public Observable<StringResponse> sendInviteCode(String storeId,String name,String phone){
        return applyRetry(staffService.sendInviteCode(storeId,name,phone));
    }

}
