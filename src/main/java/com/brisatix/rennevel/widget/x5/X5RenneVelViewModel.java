package com.brisatix.rennevel.widget.x5;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** State of a web page container that outlives its fragment: the page to load after a payment. */
public class X5RenneVelViewModel extends ViewModel {
    private final MutableLiveData<String> backUrl = new MutableLiveData<>();

    public MutableLiveData<String> getBackUrl() {
        return backUrl;
    }
}
