/*
 * Persists push messages in a dedicated MMKV store keyed by message id, with each MessageModel
 * stored as a Parcelable. One shared instance owns the store and a single-thread executor, and the
 * reads, read-marking and saves below are scheduled on that executor. Queries return RxJava
 * Observables that decode stored keys and then filter or sort them. Writes go through saveMessage
 * (insert once per id), readMessage (set isRead) and deleteAllMessagesBefore (removal by age).
 */
package com.brisatix.pushservice.pushsdk.model;

import android.annotation.SuppressLint;

import io.reactivex.schedulers.Schedulers;

import com.tencent.mmkv.MMKV;

import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class MessageStorage {

    public static final String TAG = "MessageStorage";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile MessageStorage instance;

    public MMKV messageMMKV;
    /**
     * Single thread, so tasks scheduled here run one at a time in submission order.
     */
    public ExecutorService executorService;

    public MessageStorage() {
        executorService = Executors.newSingleThreadExecutor();
        messageMMKV = MMKV.mmkvWithID("push_message");

        // reset the store when it is unreadable or has reached 5 MB
        if (messageMMKV.allKeys() == null || messageMMKV.totalSize() >= 5242880L) {
            messageMMKV.clear();
        }
    }

    public static MessageStorage getInstance() {
        if (instance == null) {
            synchronized (MessageStorage.class) {
                if (instance == null) {
                    instance = new MessageStorage();
                }
            }
        }
        return instance;
    }

    public void close() {
        messageMMKV.close();
    }

    @SuppressLint("CheckResult")
    public void deleteAllMessagesBefore(final int separation) {
        allMessages()
                .filter(new Predicate<MessageModel>() {
                    @Override
                    public boolean test(MessageModel messageModel) throws Exception {
                        return messageModel.createdAt < System.currentTimeMillis() - separation;
                    }
                })
                .subscribe(new Consumer<MessageModel>() {
                    @Override
                    public void accept(MessageModel messageModel) throws Exception {
                        messageMMKV.remove(messageModel.id);
                    }
                });
    }

    private Observable<MessageModel> allMessages() {
        if (messageMMKV.allKeys() == null)
            return Observable.empty();
        // The key array is fetched when allMessages is called, not at subscription. Keys added in
        // between are not emitted.
        return Observable.fromArray(messageMMKV.allKeys())
                .subscribeOn(Schedulers.from(executorService))
                .map(new Function<String, MessageModel>() {
                    @Override
                    public MessageModel apply(String s) throws Exception {
                        return messageMMKV.decodeParcelable(s, MessageModel.class);
                    }
                });
    }

    public Observable<MessageModel> getAllMessages() {
        return allMessages()
                .sorted(new Comparator<MessageModel>() {
                    @Override
                    public int compare(MessageModel o1, MessageModel o2) {
                        return Long.compare(o1.createdAt, o2.createdAt);
                    }
                });
    }

    public Observable<MessageModel> getUnreadMessages() {
        String[] allKeys = messageMMKV.allKeys();
        if (allKeys == null)
            return Observable.empty();
        return Observable.fromArray(allKeys)
                .map(new Function<String, MessageModel>() {
                    @Override
                    public MessageModel apply(String s) throws Exception {
                        return messageMMKV.decodeParcelable(s, MessageModel.class);
                    }
                })
                .filter(new Predicate<MessageModel>() {
                    @Override
                    public boolean test(MessageModel messageModel) throws Exception {
                        return !messageModel.isRead;
                    }
                })
                .subscribeOn(Schedulers.from(executorService));
    }

    /**
     * Returns at once and updates later on the executor. An unknown id is ignored, and the decoded
     * copy is re-encoded under the same key.
     */
    public void readMessage(final String id) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                MessageModel message = messageMMKV.decodeParcelable(id, MessageModel.class);
                if (message != null) {
                    message.isRead = true;
                    messageMMKV.encode(id, message);
                }
            }
        });
    }

    public Observable<MessageModel> saveMessage(final MessageModel message) {
        // defer postpones the check and the write until subscription, so nothing is stored unless
        // the result is subscribed. On the single executor, two saves of one id cannot both pass
        // the check.
        return Observable.defer(new Callable<ObservableSource<? extends MessageModel>>() {
            @Override
            public Observable<MessageModel> call() {
                if (!messageMMKV.containsKey(message.id)) {
                    messageMMKV.encode(message.id, message);
                    return Observable.just(message);
                } else {
                    // A duplicate id leaves the stored message untouched and signals this error to
                    // the subscriber.
                    return Observable.error(new IllegalStateException(String.format("Message Already Set: %s", message.id)));
                }

            }
        }).subscribeOn(Schedulers.from(executorService));
    }

}
