/*
 * Drives the add-staff screen: it fills the phone field from a picked contact, creates staff
 * through StaffCreateUseCase and opens the invited page with the staff in a bundle. When creation
 * fails with server code 80005, it shows a confirmation dialog instead of the normal error.
 * Confirming calls bindExistingStaff, which binds the phone through BindStaffUseCase and opens the
 * same page. The store field is only held for callers through its getter and setter.
 */
package staff.add;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.ui.staff.add.AddFragment;
import com.brisatix.rennevel.ui.staff.add.AddViewModel;
import com.brisatix.rennevel.ui.staff.domain.model.BindStaffRes;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;
import com.brisatix.http.exception.NetworkResponseException;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.dialog.TwoButtonDialog;
import app.image.gif.ContactUtils;
import app.network.UseCaseHandler;
import router.Router;
import app.staff2.BindStaffUseCase;
import toast.ToastUtils;
import app.util4.EventTracker;

import java.util.List;

import staff.StaffCreateUseCase;

public class AddStaffPresenter extends ActivityPresenter<AddFragment> {

    /**
     * Read and written only through getStore and setStore in this class.
     */
    public Store store;

    /**
     * Fetched once from the controller's provider in the constructor.
     */
    public final AddViewModel viewModel;

    public AddStaffPresenter(AddFragment fragment) {
        super(fragment);
        viewModel = getController().getViewModelProvider().get(AddViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes reach only the superclass handler.
        if (requestCode == 10014) {
            //选择联系人后得到的data只含有uri, 号码需要通过uri查询
            if (data == null) {
                // A null result leaves the phone field unchanged.
                return;
            }
            try {
                Uri uri = data.getData();
                // Index 1 of the contact info array is taken as the number; a failed lookup or
                // short array is caught below and shows a toast.
                String phoneNumberStr = ContactUtils.getContactInfo(getContext(), uri)[1];
                if (!TextUtils.isEmpty(phoneNumberStr)) {
                    // Example: "+86 123-4567-8901" loses its dashes to give "+86 12345678901",
                    // then "+86" to give " 12345678901", then the space to give "12345678901".
                    phoneNumberStr = phoneNumberStr.replaceAll("-", "");
                    phoneNumberStr = phoneNumberStr.replace("+86", "");
                    phoneNumberStr = phoneNumberStr.replaceAll(" ", "");
                }
                // A null or empty number is still passed to the view.
                getView().setContactPhone(phoneNumberStr);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("无法获取手机号码，请手动输入");
            }
        }
    }

    /**
     * Binds a phone that already belongs to another merchant. The loading view comes from the
     * controller, and errors go to the default ErrorHandlingObserver handling because onError is
     * not overridden.
     */
    public final void bindExistingStaff(final String name, final String phone, final String role, final List<String> choosedStores, final List<String> chooseStoreNames) {
        UseCaseHandler.getMainInstance().execute(new BindStaffUseCase(getController().getLoadingView())
                , new BindStaffUseCase.BindStaffRequestValues(name, phone, role, choosedStores)
                , new ErrorHandlingObserver<BindStaffUseCase.BindStaffResponseValue>() {
                    @Override
                    public void onSuccess(BindStaffUseCase.BindStaffResponseValue response) {
                        Bundle bundle = new Bundle();
                        Staff staff = new Staff();
                        BindStaffRes bindStaffRes = response.getBindStaffRes();
                        // The Staff object is built from the caller's inputs; only the active flag
                        // comes from the server.
                        staff.setCellphone(phone)
                                .setStore_names(chooseStoreNames)
                                .setName(name)
                                .setIs_active(bindStaffRes.isActived() ? 1 : 0);
                        bundle.putSerializable("staff", staff);
                        // Same route and "staff" bundle key as submitStaffInvite, so the invited
                        // page gets the same data shape from both paths.
                        Router.getInstance()
                                .build("/page/cashier/invited")
                                .with(bundle)
                                .navigate(getContext());
                    }
                });
    }

    /**
     * Creates a new staff member for the given store IDs; from is passed only to event tracking.
     */
    public void submitStaffInvite(final List<String> indexList, final List<String> chooseStoreNames, final String name, final String phone, final String role, final String from) {
        UseCaseHandler.getMainInstance().execute(new StaffCreateUseCase(),
                new StaffCreateUseCase.StaffRequestValues(indexList, name, phone, role),
                new ErrorHandlingObserver<StaffCreateUseCase.StaffResponse>() {
                    @Override
                    public void onSuccess(StaffCreateUseCase.StaffResponse response) {
                        Bundle bundle = new Bundle();
                        // Uses the server's Staff but replaces its store names with the names the
                        // caller chose.
                        Staff staff = response.getStaff();
                        staff.setStore_names(chooseStoreNames);
                        bundle.putSerializable("staff", staff);
                        Router.getInstance()
                                .build("/page/cashier/invited")
                                .with(bundle)
                                .navigate(getContext());
                        // Tracking runs after navigation has been started, using fields of the
                        // returned staff.
                        EventTracker.trackUserCreateNewPerson(staff.getRole_type(), staff.getName(), staff.getMerchant_user_id(), from);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a NetworkResponseException with code 80005 is diverted; any other
                        // error or code falls through to the default handling.
                        if (e instanceof NetworkResponseException) {
                            NetworkResponseException networkResponseException = (NetworkResponseException) e;
                            // 80005: 手机号已关联其他商家
                            if (TextUtils.equals(networkResponseException.code, "80005")) {
                                retryInvite(AddStaffPresenter.this, name
                                        , phone
                                        , role
                                        , indexList
                                        , chooseStoreNames);
                                // Returning here skips super.onError, so only the dialog is shown.
                                return;
                            }
                        }
                        super.onError(e);
                    }
                });
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    /**
     * Static entry point that just opens the conflict dialog on the given presenter.
     */
    public static void retryInvite(AddStaffPresenter presenter, String name, String phone, String role, List<String> storeIds, List<String> chooseStoreNames) {
        presenter.showInviteConflictDialog(name, phone, role, storeIds, chooseStoreNames);
    }

    public final void showInviteConflictDialog(String name, String phone, String role, List<String> storeIds, List<String> chooseStoreNames) {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(getContext());
        // The dialog tells the user the phone is linked to another merchant and asks to confirm
        // the invite; the confirm button passes its arguments on to onInviteConfirmed.
        twoButtonDialog.setTitle("员工已注册")
                .setMessage("该手机号已关联其他商家，是否确认邀请？邀请激活后员工账号密码不变，登录时需选择商家。")
                .setConfirmButton("确认邀请", v -> onInviteConfirmed(name, phone, role, storeIds, chooseStoreNames, twoButtonDialog, v));
        twoButtonDialog.show();
    }

    private void onInviteConfirmed(String name, String phone, String role, List<String> storeIds, List<String> chooseStoreNames, TwoButtonDialog twoButtonDialog, View v) {
        // The bind request is asynchronous, so the dialog closes right after it starts.
        bindExistingStaff(name, phone, role, storeIds, chooseStoreNames);
        twoButtonDialog.dismiss();
    }
}
