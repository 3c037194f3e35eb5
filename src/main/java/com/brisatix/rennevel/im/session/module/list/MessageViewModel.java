/*
 * Loads a session's message history from ImRepository and publishes it through the messages
 * LiveData. Merchant and store ids are read from UserSessionCache once, when the view model is
 * created. Success posts the list as returned and failure posts an empty list, so observers
 * receive a value either way.
 */
package com.brisatix.rennevel.im.session.module.list;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.db.model.IMMessage;

import app.im.db.ImRepository;

import java.util.ArrayList;
import java.util.List;

import im.session.ImListCallback;

import org.jetbrains.annotations.NotNull;

public class MessageViewModel extends ViewModel {

    public MutableLiveData<List<IMMessage>> messages = new MutableLiveData<>();
    /**
     * These are read at construction, so this instance does not see later changes to the cached
     * user.
     */
    public String merchantId = UserSessionCache.getInstance().getUser().merchant.id;
    public String storeId = UserSessionCache.getInstance().getUcUserId();

    public MutableLiveData<List<IMMessage>> getMessages() {
        return messages;
    }

    // 拉取消息--加载聊天历史记录
    public void loadMessages(String sessionId) {
        // Queries from time 0 up to the current time; postValue lets the callbacks deliver from
        // any thread.
        ImRepository.getInstance()
                .getSessionMessages(sessionId, merchantId, storeId, 0L, System.currentTimeMillis(), 0, 10, true)
                .subscribe(new ImListCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(@NotNull List<IMMessage> imMessages) {
                        super.onSuccess(imMessages);
                        messages.postValue(imMessages);
                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        super.onError(t);
                        messages.postValue(new ArrayList<>());
                    }
                });
    }
}
