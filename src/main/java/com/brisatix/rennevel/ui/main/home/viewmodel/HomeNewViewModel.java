package com.brisatix.rennevel.ui.main.home.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.main.domain.model.AopDialogInfo;

import app.home.MainRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger;

/**
 * The home page's pop-up (AOP dialog): once the trigger is set, loadAopDialog asks the server for
 * the pop-up of the home page and posts it.
 */
public class HomeNewViewModel extends ViewModel {
    /** The pop-up place of the home page. */
    public static final String HOME_FIELD_CODE = "pop_page_home";

    public final MutableLiveData<AopDialogInfo> aopDialogInfo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> aopTrigger = new MutableLiveData<>();

    public MutableLiveData<AopDialogInfo> getAopDialogInfo() {
        return aopDialogInfo;
    }

    public MutableLiveData<Boolean> getAopTrigger() {
        return aopTrigger;
    }

    public void loadAopDialog() {
        if (!Boolean.TRUE.equals(aopTrigger.getValue())) {
            return;
        }
        aopTrigger.setValue(false);
        MainRepository.getInstance().getDialogByAop(HOME_FIELD_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aopDialogInfo::setValue, Logger::log);
    }
}
