/*
 * Runs session searches for the current user and publishes the results to the fragment through one
 * LiveData. The merchant and account ids are read once from the user cache when the view model is
 * created, then reused for every query. Each search subscribes to the IM manager's query. Success
 * posts the returned list and failure posts an empty list, but only for the newest search.
 */
package com.brisatix.rennevel.im.ui.search.session;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.db.model.IMSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import im.session.ImListCallback;
import im.session.IMUXManager;

import org.jetbrains.annotations.NotNull;

public class SessionSearchViewModel extends ViewModel {

    public MutableLiveData<List<IMSession>> sessionsLiveData = new MutableLiveData<>();

    public String merchantId;
    public String accountId;

    private final AtomicInteger latestSearch = new AtomicInteger();

    /**
     * The cached user and its merchant must be present when the view model is created, because
     * both are dereferenced here.
     */
    public SessionSearchViewModel() {
        merchantId = UserSessionCache.getInstance().getUser().merchant.id;
        accountId = UserSessionCache.getInstance().getUcUserId();
    }

    public MutableLiveData<List<IMSession>> getSessions() {
        return sessionsLiveData;
    }

    public void searchSessions(String keyword) {

        // Each call starts its own request. Only the result of the latest request is posted.
        final int seq = latestSearch.incrementAndGet();
        IMUXManager.getInstance().searchSessions(merchantId, accountId, keyword).subscribe(new ImListCallback<List<IMSession>>() {
            @Override
            public void onSuccess(@NotNull List<IMSession> imSessions) {
                super.onSuccess(imSessions);
                // Example: searches for "a" then "ab" get seq 1 and 2; if "a" answers last, 1
                // differs from 2 and its list is dropped. The screen therefore never shows results
                // for an older keyword.
                if (seq != latestSearch.get()) return;
                sessionsLiveData.postValue(imSessions);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                if (seq != latestSearch.get()) return;
                // An error posts an empty list, which the fragment shows the same way as a search
                // with no matches.
                sessionsLiveData.postValue(new ArrayList<IMSession>());
            }
        });
    }
}
