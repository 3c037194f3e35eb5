/*
 * Drives the staff list screen. It keeps the selected store, sets the toolbar title from it, and
 * asks the shared StaffViewModel to load pages of staff filtered by that store and by the active
 * tab. A store change posted on the event bus with source "Staff" replaces the store, refreshes
 * the toolbar and updates the view model; openStorePicker starts the picker that sends such events
 * and passes the current store serial to it. refresh calls refreshStore before loading page 1, so
 * the fetch uses any store that refreshStore has just set.
 */
package com.brisatix.rennevel.ui.staff;

import android.os.Bundle;
import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;
import com.brisatix.rennevel.ui.staff.domain.model.StaffInfo;

import java.util.List;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import callback.Callback2;
import logging.Logger;
import router.Router;
import app.staff2.AddStaffUseCase;
import app.staff2.RemoveStaffUseCase;
import app.network.UseCaseHandler;

public class StaffPresenter extends ActivityPresenter<StaffFragment> {
    /**
     * Selected store. Null stands for all stores, and fetchStaff then sends a null store id.
     */
    public Store store;
    public final StaffViewModel viewModel;

    public StaffPresenter(StaffFragment view) {
        super(view);
        viewModel = getView().getViewModelProvider().get(StaffViewModel.class);
    }


    @Subscribe
    public void onStoreChangeEvent(EventStoreChange event) {
        Logger.i("onStoreChangeEvent:" + event.toString());
        // Only events whose source is "Staff" apply, so picks made for the add-staff form (source
        // "StaffAdd") don't change this list.
        if (TextUtils.equals(event.getFrom(), "Staff")) {
            store = event.getStore();
            refreshStore();
            viewModel.updateStore(store);
        }
    }

    public void deleteStaff(final Staff staff) {
        UseCaseHandler.getMainInstance().execute(new RemoveStaffUseCase(getView().getLoadingView(), null),
                new RemoveStaffUseCase.RemoveStaffRequestValues(staff.getOperator_id()),
                new ErrorHandlingObserver<RemoveStaffUseCase.RemoveStaffResponseValue>() {
                    @Override
                    public void onSuccess(RemoveStaffUseCase.RemoveStaffResponseValue response) {
                        // Posts the Staff object that was passed in, not the response, so
                        // observers receive the deleted entry.
                        viewModel.getStaffLiveData().postValue(staff);
                    }
                });
    }

    public final void refreshStore() {
        List<Store> storeList = UserSessionCache.getInstance().getUser().store_list;
        String allStoreStaff = "所有门店员工";
        // The toolbar flag is true only with more than one store; with exactly one store, that
        // store becomes the selection.
        boolean multiStores = storeList != null && storeList.size() > 1;
        if (multiStores) {
            if (store == null) {
                getView().setupToolbar(allStoreStaff, true);
            } else {
                getView().setupToolbar(store.getName(), true);
            }
        } else {
            if (storeList != null && !storeList.isEmpty()) {
                store = storeList.get(0);
            }
            // store stays null here only when the store list is null or empty.
            getView().setupToolbar(store != null ? store.getName() : allStoreStaff, false);
        }
    }

    public void openStorePicker() {
        Bundle bundle = new Bundle();
        if (store != null) {
            bundle.putString("store_sn", store.getSn());
        }
        bundle.putSerializable("from", "Staff");
        Router.getInstance().build("/page/accountbook/stores")
                .withTransition(R.anim.slide_up, R.anim.stay)
                .with(bundle)
                .navigation(getContext());
    }

    public void loadStaffPage(int page) {
        int selectedIndex = viewModel.getTabLiveData().getValue();
        // Tab index 0 maps to isActived "1" and any other index maps to "0".
        String isActived = selectedIndex == 0 ? "1" : "0";
        fetchStaff(page, isActived);
    }

    public void fetchStaff(int page, String isActived) {
        String storeId = null;
        if (store != null) {
            storeId = store.getStoreId();
        }
        viewModel.loadStaffPage(page, storeId, isActived, getView().getRefreshLayout(), getView().getLoadingView());
    }

    public void resendSms(Staff staff, Callback2<StaffInfo> callback) {
        UseCaseHandler.getMainInstance().execute(new AddStaffUseCase(),
                new AddStaffUseCase.AddStaffRequestValues(staff.getStore_id(), staff.getName(), staff.getCellphone()),
                new ErrorHandlingObserver<AddStaffUseCase.AddStaffResponseValue>() {
                    @Override
                    public void onSuccess(AddStaffUseCase.AddStaffResponseValue response) {
                        // Reruns the add use case with the staff's store, name and phone, then
                        // reports success with a null result; the response is not passed on.
                        callback.call(null);
                    }
                });
    }

    public void refresh() {
        refreshStore();
        loadStaffPage(1);
    }
}
