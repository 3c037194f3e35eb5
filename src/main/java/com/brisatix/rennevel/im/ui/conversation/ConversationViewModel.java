/*
 * Keeps the conversation list in LiveData for the UI to observe. loadSessions asks ImRepository
 * for the sessions of the merchant and user captured when the model is created. It posts the
 * resulting list, or an empty list on error. refresh passes a StateLayout to update; reload passes
 * none.
 */
package com.brisatix.rennevel.im.ui.conversation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.db.model.IMSession;

import app.im.db.ImRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import app.ui.state.StateLayout;

public class ConversationViewModel extends ViewModel {

    public MutableLiveData<List<IMSession>> sessions = new MutableLiveData<>();
    /**
     * Both ids are read once, when the model is created; a null user or merchant makes
     * construction throw NullPointerException.
     */
    public String merchantId = UserSessionCache.getInstance().getUser().merchant.id;
    public String userId     = UserSessionCache.getInstance().getUcUserId();

    /**
     * A raw-typed accessor that the Rx callbacks below use to reach the LiveData.
     */
    public static MutableLiveData sessionsOf(ConversationViewModel model) {
        return model.sessions;
    }

    public MutableLiveData<List<IMSession>> getSessions() {
        return sessions;
    }

    public void refresh(final StateLayout pullLayout) {
        loadSessions(pullLayout);
    }

    public void reload() {
        loadSessions(null);
    }

    public void loadSessions(final StateLayout layout) {
        ImRepository.getInstance().getSessions(merchantId,userId)
                .subscribe(new Consumer<List<IMSession>>() {
                    @Override
                    public void accept(List<IMSession> sessions) throws Exception {
                        // A null layout, as passed by reload, skips the state update and only
                        // posts data.
                        if(layout!=null){
                            layout.showEmpty();
                        }
                        // postValue rather than setValue, since the repository decides which
                        // thread this callback runs on.
                        sessionsOf(ConversationViewModel.this).postValue(sessions);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(layout!=null){
                            layout.showEmpty();
                        }

                        // On failure observers still receive a list, an empty one, instead of
                        // keeping the previous value.
                        sessionsOf(ConversationViewModel.this).postValue(new ArrayList<>());
                    }
                });
    }

}
