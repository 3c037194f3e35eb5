/*
 * Holds the staff screen's shared state as LiveData and runs the two use cases that fill it.
 * StaffPresenceUseCase posts whether each list is empty, and StaffListUseCase posts one page
 * tagged with its tab type. Both run through UseCaseHandler's main instance and publish with
 * postValue, so observers receive results on the main thread. If several posts land before
 * dispatch, only the last is delivered. The store is set through updateStore, while the tab and
 * deleted-staff values are written by callers.
 */
package com.brisatix.rennevel.ui.staff;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.staff2.StaffListUseCase;
import app.staff2.StaffPresenceUseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;

import java.util.List;

public class StaffViewModel extends ViewModel {
    public MutableLiveData<Store> storeLiveData = new MutableLiveData<>();
    public MutableLiveData<Pair<String, List<Staff>>> staffListLiveData = new MutableLiveData<>();
    /**
     * This starts at 0 so readers that unbox getValue() never get null.
     */
    public MutableLiveData<Integer> tabLiveData = new MutableLiveData<>(0);
    /**
     * first is the pending-list-empty flag and second the added-list-empty flag.
     */
    public MutableLiveData<Pair<Boolean, Boolean>> emptyFlagsLiveData = new MutableLiveData<>();
    public MutableLiveData<Staff> staffLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> getTabLiveData() {
        return tabLiveData;
    }

    public MutableLiveData<Staff> getStaffLiveData() {
        return staffLiveData;
    }

    public void loadEmptyFlags(String sn, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new StaffPresenceUseCase(loadingView),
                new StaffPresenceUseCase.StaffPresenceRequestValues(sn),
                new ErrorHandlingObserver<StaffPresenceUseCase.StaffPresenceResponseValue>() {
                    @Override
                    public void onSuccess(StaffPresenceUseCase.StaffPresenceResponseValue response) {
                        emptyFlagsLiveData.postValue(response.getPair());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure both lists are reported empty, which makes the fragment fall
                        // back to tab 0.
                        emptyFlagsLiveData.postValue(Pair.create(true, true));
                    }
                });
    }

    public MutableLiveData<Pair<String, List<Staff>>> getStaffListLiveData() {
        return staffListLiveData;
    }

    public MutableLiveData<Pair<Boolean, Boolean>> getEmptyFlagsLiveData() {
        return emptyFlagsLiveData;
    }

    public MutableLiveData<Store> getStoreLiveData() {
        return storeLiveData;
    }

    public void loadStaffPage(int page, String sn, String tabType,
                              SwipeWithRecyclerViewPullLayout refreshLayout,
                              LoadingView loadingView) {
        // The page size is fixed at 20, the same as the fragment's listModule.
        StaffListUseCase.StaffListRequestValues requestValues
                = new StaffListUseCase.StaffListRequestValues(page, 20, sn, tabType);
        UseCaseHandler.getMainInstance().execute(new StaffListUseCase(loadingView, refreshLayout),
                requestValues, new ErrorHandlingObserver<StaffListUseCase.StaffListResponseValue>() {
                    @Override
                    public void onSuccess(StaffListUseCase.StaffListResponseValue response) {
                        // The tab type is paired with the page so the observer knows which empty
                        // flag the list belongs to.
                        staffListLiveData.postValue(Pair.create(tabType, response.getStaffList()));
                    }
                });
    }


    public void updateStore(Store selectedStore) {
        // postValue lets callers on any thread set the store. The fragment's observer then resets
        // paging and reloads page one.
        storeLiveData.postValue(selectedStore);
    }
}
