/*
 * Keeps the account's badge state. Server badge lists are turned into LiveData keyed by id and by
 * code, into BadgeViewCase objects held in BadgeManager, and into change and removal events.
 * loadBadgesFromServer passes each list first to updateBadgeMap, which compares it with
 * badgeByCode and broadcasts events, and then to applyBadgeList, which creates, updates or tears
 * down BadgeViewCase entries. A cleared badge is reported to the server. Failed reports are queued
 * in the badge_clean_makeup MMKV store, and a polling timer started at construction resends them
 * every second after a 10-second delay. Subclasses supply the badge ids and bind their own
 * LiveData.
 */
package com.brisatix.rennevel.service.viewmodel.accountbadge;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.event2.EventBroadcaster;
import app.network.UseCaseHandler;
import app.util4.EventTracker;

import com.taobao.weex.ui.component.WXComponent;
import com.tencent.mmkv.MMKV;
import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.badge.BadgeManager;
import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.viewcase.BadgeImageTarget;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import reflect.ReflectUtils;

public abstract class AccountBadgeViewModel extends ViewModel {

    /**
     * This store key holds the next free numeric slot, so every reader of queued codes skips it.
     */
    public static final String KEY_INDEX = "index";

    /**
     * Keyed by badge id. Entries come from bindBadgeLiveData at construction and are otherwise
     * created lazily by getBadgeLiveData.
     */
    public Map<String, MutableLiveData<AccountBadge>> badgeLiveDataMap = new ConcurrentHashMap<>();
    /**
     * Keyed by badge code. A null value is posted when a badge's view case is torn down.
     */
    public Map<String, MutableLiveData<BadgeViewCase>> badgeStateLiveDataMap = new ConcurrentHashMap<>();
    public Map<String, WXComponent> componentMap = new ConcurrentHashMap<>();
    public MutableLiveData<List<AccountBadge>> badgeListLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> anyBadgeLiveData = new MutableLiveData<>();
    public MMKV badgeTreeStore = MMKV.mmkvWithID("badge_tree");
    /**
     * Static, so every instance shares one queue of codes whose clear report failed: keys "0",
     * "1", … map to codes, plus KEY_INDEX.
     */
    public static MMKV cleanMakeupStore = MMKV.mmkvWithID("badge_clean_makeup");
    public PublishSubject<Integer> refreshSubject = PublishSubject.create();
    public DisposableObserver<Long> timerDisposable;
    /**
     * Counts failed batch uploads. It only grows, and the refresh filter reads it.
     */
    public int counter = 0;
    public List<AccountBadge> currentBadges = new ArrayList<>();
    /**
     * The last badge accepted per code. updateBadgeMap compares new lists against it to decide
     * which events to send.
     */
    public Map<String, AccountBadge> badgeByCode = new ConcurrentHashMap<>();

    {
        // An instance initializer runs before any subclass constructor body, so subclass fields
        // are still unset when this abstract call runs.
        bindBadgeLiveData(badgeLiveDataMap);

        refreshSubject.filter(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                // Integer division passes for 0, 1 and 2 and blocks from 3 on. For example,
                // counter 3 gives 3 / 3 = 1, and the timer is not recreated.
                return counter / 3 == 0; //失败不足三次时才重新开始轮询
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // The old timer is disposed first, so only one polling timer runs at a time.
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
                timerDisposable = createPollingSubscription();
            }
        });
        // Emitting counter 0 passes the filter, so polling begins as soon as the object is built.
        refreshSubject.onNext(counter);
    }

    private static MMKV getCleanMakeupStore() {
        return cleanMakeupStore;
    }

    private static PublishSubject getRefreshSubject(AccountBadgeViewModel viewModel) {
        return viewModel.refreshSubject;
    }

    public abstract String getBadgeIds();

    public abstract void bindBadgeLiveData(Map<String, MutableLiveData<AccountBadge>> liveDataMap);

    /**
     * Runs on the IO handler. Failures are ignored, which leaves the current badge state
     * unchanged.
     */
    public void loadBadgesFromServer() {
        UseCaseHandler.getIoInstance()
                .execute(new BadgeListUseCase(), new BadgeListUseCase.BadgeListRequest(getBadgeIds()), new ErrorHandlingObserver<BadgeListUseCase.BadgeListResponse>() {
                    @Override
                    public void onSuccess(BadgeListUseCase.BadgeListResponse response) {
                        List<AccountBadge> accountBadgeList = response.getAccountBadgeList();
                        // updateBadgeMap runs first so that change and removal events are sent
                        // before the view cases are rebuilt.
                        updateBadgeMap(accountBadgeList);
                        applyBadgeList(accountBadgeList);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public final void applyBadgeList(List<AccountBadge> accountBadgeList) {
        // An empty or null list tears down every known badge. Each code's view case is cleared and
        // removed, and its state LiveData gets null so observers hide it.
        if (accountBadgeList == null || accountBadgeList.size() == 0) {
            currentBadges.clear();
            badgeListLiveData.postValue(createEmptyBadgeList());
            anyBadgeLiveData.postValue(false);
            Iterator<String> iterator = BadgeManager.getCodes().iterator();
            while (iterator.hasNext()) {
                String code = iterator.next();
                BadgeViewCase badgeViewCase = BadgeManager.get(code);
                if (badgeViewCase != null) {
                    badgeViewCase.clear();
                    BadgeManager.remove(code);
                }
                getBadgeStateLiveData(code).postValue(null);
                iterator.remove();
            }
            return;
        }
        // The list itself is kept, not a copy, and findBadgeByCode later searches it.
        currentBadges = accountBadgeList;
        badgeListLiveData.postValue(accountBadgeList);
        for (AccountBadge accountBadge : accountBadgeList) {
            String code = accountBadge.getCode();
            // Only badges that are not dynamic groups are published on their per-id LiveData.
            if (accountBadge.getIs_dynamic_group() == 0) {
                getBadgeLiveData(accountBadge.getId()).postValue(accountBadge);
            }
            BadgeViewCase badgeViewCase = BadgeManager.get(code);
            // A view case is created once per code. Its display type comes from the clear rule's
            // action, or DEFAULT_ACTION when there is no rule.
            if (badgeViewCase == null) {
                int displayType = BadgeConstants.DEFAULT_ACTION;
                if (accountBadge.getClear_rule() != null) {
                    displayType = accountBadge.getClear_rule().getAction();
                }
                badgeViewCase = new BadgeImageTarget(code, accountBadge.getType(), displayType);
                BadgeManager.put(code, badgeViewCase);
            }
            badgeViewCase.setCtime(accountBadge.getCtime());
            badgeViewCase.setPriority(accountBadge.getPriority());
            AccountBadge.ExtraBean extra = accountBadge.getExtra();
            String badgeContent = "";
            // The type picks the content. 1 is a plain dot, 2 a value, 3 text and 4 a URL. For
            // example, type 2 with extra value 5 gives the view case value 5 and content "5".
            // Types 2 to 4 with no extra keep content "".
            switch (accountBadge.getType()) {
                case 1:
                    badgeContent = "纯红点";
                    break;
                case 2:
                    if (extra != null) {
                        badgeViewCase.setValue(extra.getValue());
                        badgeContent = String.valueOf(extra.getValue());
                    }
                    break;
                case 3:
                    if (extra != null) {
                        badgeViewCase.setText(extra.getText());
                        badgeContent = String.valueOf(extra.getText());
                    }
                    break;
                case 4:
                    if (extra != null) {
                        badgeViewCase.setUrl(extra.getUrl());
                        badgeContent = String.valueOf(extra.getUrl());
                    }
                    break;
            }
            accountBadge.setContent(badgeContent);
            getBadgeStateLiveData(code).postValue(badgeViewCase);
        }
        anyBadgeLiveData.postValue(true);
        // Codes that BadgeManager still holds but that the new list lacks are torn down. The probe
        // badge carries only the code, so List.contains finds it only if AccountBadge.equals
        // matches on code.
        Iterator<String> iterator = BadgeManager.getCodes().iterator();
        while (iterator.hasNext()) {
            String code = iterator.next();
            AccountBadge accountBadge = new AccountBadge();
            accountBadge.setCode(code);
            if (!accountBadgeList.contains(accountBadge)) {
                getBadgeStateLiveData(code).postValue(null);
                BadgeManager.get(code).clear();
                BadgeManager.remove(code);
                iterator.remove();
            }
        }
    }

    public void refreshBadges() {
        // Applying an empty list takes the teardown branch, so this clears every badge rather than
        // reloading them.
        applyBadgeList(createEmptyBadgeList());
    }

    public void removeComponent(String id) {
        if (componentMap.containsKey(id)) {
            WXComponent wxComponent = componentMap.get(id);
            try {
                // Reads the component's listener list by reflection and empties it. Because the
                // map removal sits inside the try, an exception leaves the id in componentMap.
                List listeners = (List) ReflectUtils.readField(wxComponent, "mHostClickListeners", true);
                if (listeners != null) {
                    listeners.clear();
                }
                componentMap.remove(id);
            } catch (Exception e) {
            }
        }
    }

    public final void updateBadgeMap(List<AccountBadge> accountBadgeList) {
        for (AccountBadge accountBadge : accountBadgeList) {
            boolean containedFakeBadge = false;
            // Badges with the dynamic group flag set to 1 never count as changed, so they are
            // never stored here.
            if (accountBadge.getIs_dynamic_group() != 1) {
                if (!badgeByCode.containsKey(accountBadge.getCode())) {
                    containedFakeBadge = true;
                } else {
                    AccountBadge _ab = badgeByCode.get(accountBadge.getCode());
                    // A known code counts as changed only when both extras exist and their values
                    // differ. For example, stored 3 and new 4 sends badge_updated_. A missing
                    // extra on either side counts as no change.
                    if (_ab.getExtra() == null || accountBadge.getExtra() == null || _ab.getExtra().getValue() == accountBadge.getExtra().getValue()) {
                        //数据没有变化，不处理
                    } else {
                        containedFakeBadge = true;
                    }
                }
            }
            if (containedFakeBadge) {
                //需要更新到本地，并发送变化通知
                badgeByCode.put(accountBadge.getCode(), accountBadge);
                EventBroadcaster.postEvent("badge_updated_" + accountBadge.getCode());
            }
        }

        // Every stored code missing from the new list gets a badge_removed_ event and is dropped.
        // Each entry scans the whole list.
        Iterator<Map.Entry<String, AccountBadge>> iterator = badgeByCode.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, AccountBadge> entry = iterator.next();
            boolean needRemove = true;
            for (AccountBadge accountBadge : accountBadgeList) {
                if (accountBadge.getCode().equals(entry.getKey())) {
                    needRemove = false;
                    break;
                }
            }
            if (needRemove) {
                //已经不存在了，需要移除
                EventBroadcaster.postEvent("badge_removed_" + entry.getKey());
                iterator.remove();
            }
        }
    }

    /**
     * badgeCodes is a comma-joined list like the one reportStoredBadges builds.
     */
    public final void uploadClearedBadges(final String badgeCodes) {
        UseCaseHandler.getMainInstance().execute(new ClearBadgeUseCase(),
                new ClearBadgeUseCase.ClearBadgeRequest(badgeCodes),
                new ErrorHandlingObserver<ClearBadgeUseCase.ClearBadgeResponse>() {
                    @Override
                    public void onSuccess(ClearBadgeUseCase.ClearBadgeResponse response) {
                        // Success removes the uploaded codes. Once the queue is empty, `KEY_INDEX`
                        // goes too, so numbering restarts at "0".
                        List<String> uploaded = Arrays.asList(badgeCodes.split(","));
                        String[] keys = getCleanMakeupStore().allKeys();
                        boolean remaining = false;
                        if (keys != null) {
                            for (String key : keys) {
                                if (KEY_INDEX.equals(key)) {
                                    continue;
                                }
                                // An entry is dropped only if its code was in this upload. Codes
                                // queued while the upload was running stay and set remaining.
                                if (uploaded.contains(getCleanMakeupStore().getString(key, null))) {
                                    getCleanMakeupStore().removeValueForKey(key);
                                } else {
                                    remaining = true;
                                }
                            }
                        }
                        // This also runs when allKeys returns null, because remaining stays false.
                        if (!remaining) {
                            getCleanMakeupStore().clear();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The counter is raised before it is emitted. Values 1 and 2 recreate the
                        // timer, which restarts the 10-second delay. From 3 on the filter blocks
                        // the value and the running timer is left as it is.
                        getRefreshSubject(AccountBadgeViewModel.this).onNext(++counter);
                    }
                });
    }

    public final List<AccountBadge> createEmptyBadgeList() {
        return new ArrayList<>();
    }

    public void addComponent(String id, WXComponent wxComponent) {
        if (!componentMap.containsKey(id)) {
            componentMap.put(id, wxComponent);
        }
    }

    public void clearAllBadges() {
        // Wipes the badge_tree store, all per-id, per-code and component maps, and every view case
        // in BadgeManager, then reports that no badge remains.
        badgeTreeStore.clearAll();
        badgeLiveDataMap.clear();
        badgeStateLiveDataMap.clear();
        componentMap.clear();
        anyBadgeLiveData.postValue(false);
        BadgeManager.clear();
    }

    /**
     * 清除某码的小红点
     */
    public void clearBadgeByCode(final String code) {

        // Only codes that still have a view case go on. An unknown code is neither tracked nor
        // reported.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        BadgeViewCase badgeViewCase = BadgeManager.get(code);
        if (badgeViewCase == null) {
            return;
        }

        // Can be null when the code is not in currentBadges. The click is still tracked with that
        // null.
        AccountBadge accountBadge = findBadgeByCode(code);
        EventTracker.trackRedSpotClick(accountBadge);
        if (accountBadge != null) {
            // Parents are looked up as ids. The first parent holding a type-2 (count) badge has
            // its count lowered by one and redrawn, and the search stops there. getBadgeLiveData
            // creates an empty entry for unknown parent ids.
            for (String p : accountBadge.getParents()) {
                AccountBadge p_ab = getBadgeLiveData(p).getValue();
                if (p_ab != null && p_ab.getType() == 2) {
                    Logger.debug("clearBadgeByCode >>> code = %s", code);
                    BadgeViewCase pBadgeViewCase = BadgeManager.get(p_ab.getCode());
                    if (pBadgeViewCase != null) {
                        pBadgeViewCase.setValue(pBadgeViewCase.getValue() - 1);
                        pBadgeViewCase.refresh();
                    }
                    break;
                }
            }
        }

        // Local teardown happens before the server answers, so the dot disappears at once even if
        // the report fails.
        BadgeManager.get(code).clear();
        BadgeManager.remove(code);
        getBadgeStateLiveData(code).postValue(null);

        UseCaseHandler.getMainInstance().execute(new ClearBadgeUseCase(),
                new ClearBadgeUseCase.ClearBadgeRequest(code),
                new ErrorHandlingObserver<ClearBadgeUseCase.ClearBadgeResponse>() {
                    @Override
                    public void onSuccess(ClearBadgeUseCase.ClearBadgeResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Appends the code to the retry queue. With an empty store, the code is
                        // put under "0" and KEY_INDEX becomes 1. The next failure uses "1" and
                        // sets it to 2.
                        int index = getCleanMakeupStore().getInt(KEY_INDEX, 0);
                        getCleanMakeupStore().putString(String.valueOf(index), code);
                        getCleanMakeupStore().putInt(KEY_INDEX, ++index);
                    }
                });
    }

    /**
     * 上报某码红点已读
     */
    public void reportBadgeRead(final String code) {
        // Unlike clearBadgeByCode, this leaves local state alone and reloads the list from the
        // server after a successful report.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        UseCaseHandler.getMainInstance().execute(new ClearBadgeUseCase(),
                new ClearBadgeUseCase.ClearBadgeRequest(code),
                new ErrorHandlingObserver<ClearBadgeUseCase.ClearBadgeResponse>() {
                    @Override
                    public void onSuccess(ClearBadgeUseCase.ClearBadgeResponse response) {
                        loadBadgesFromServer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        int index = getCleanMakeupStore().getInt(KEY_INDEX, 0);
                        getCleanMakeupStore().putString(String.valueOf(index), code);
                        getCleanMakeupStore().putInt(KEY_INDEX, ++index);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void reportStoredBadges() {
        // With only KEY_INDEX present, the filter leaves nothing, reduce emits no value, and no
        // upload happens.
        String[] allKeys = cleanMakeupStore.allKeys();
        if (allKeys == null) {
            return;
        }
        Observable.fromIterable(Arrays.asList(allKeys))
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        return !s.equals(KEY_INDEX);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return getCleanMakeupStore().getString(s, null);
                    }
                })
                .reduce(new BiFunction<String, String, String>() {
                    @Override
                    public String apply(String acc, String badgeCode) throws Exception {
                        return acc + "," + badgeCode;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String codes) throws Exception {
                        uploadClearedBadges(codes);
                    }
                });
    }

    /**
     * A linear search over the last applied list that returns null when no badge has the code.
     */
    public AccountBadge findBadgeByCode(String code) {
        for (AccountBadge accountBadge : currentBadges) {
            if (accountBadge.getCode().equals(code)) {
                return accountBadge;
            }
        }
        return null;
    }

    /**
     * Creating the entry on first request also makes isBadgeUntracked false for that id from then
     * on.
     */
    public MutableLiveData<AccountBadge> getBadgeLiveData(String id) {
        MutableLiveData<AccountBadge> mutableLiveData = badgeLiveDataMap.get(id);
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData<>();
            badgeLiveDataMap.put(id, mutableLiveData);
        }
        return mutableLiveData;
    }

    /**
     * 轮询：延迟10秒后每秒上报一次本地缓存的已清除红点
     */
    public final DisposableObserver<Long> createPollingSubscription() {
        // The first tick comes after 10000 ms, then one every 1000 ms. By RxJava default, interval
        // emits on the computation scheduler, so reportStoredBadges runs there.
        return Observable.interval(10000, 1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        reportStoredBadges();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Completing the subject stops further restarts. Disposing the timer stops polling.
        refreshSubject.onComplete();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    public MutableLiveData<List<AccountBadge>> getBadgeListLiveData() {
        return badgeListLiveData;
    }

    public MutableLiveData<BadgeViewCase> getBadgeStateLiveData(String code) {
        // A null code gets a throwaway LiveData that is never stored, so posts to it reach no
        // observer kept in the map.
        if (code == null) {
            return new MutableLiveData<>();
        }
        MutableLiveData<BadgeViewCase> mutableLiveData = badgeStateLiveDataMap.get(code);
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData<>();
            badgeStateLiveDataMap.put(code, mutableLiveData);
        }
        return mutableLiveData;
    }

    public MutableLiveData<Boolean> getAnyBadgeLiveData() {
        return anyBadgeLiveData;
    }

    /**
     * True until a LiveData exists for the id, whether made by bindBadgeLiveData or by
     * getBadgeLiveData.
     */
    public boolean isBadgeUntracked(String id) {
        return !badgeLiveDataMap.containsKey(id);
    }
}
