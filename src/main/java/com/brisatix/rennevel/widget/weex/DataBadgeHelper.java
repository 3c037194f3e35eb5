/*
 * Attaches red-spot badges to Weex components described by a JSON "dataBadge" attribute, and wires
 * click handling that clears them. setupBadge parses the first entry. For a displayed badge it
 * either observes the badge state directly (untracked codes) or observes the account badge, whose
 * AccountBadgeObserver then observes the state. Every state change ends in positionBadgeWhenReady,
 * which waits until the component's view has a parent and grandparent. It then attaches and shows
 * the badge on the main thread, reports the display and, when the badge has a clear rule, installs
 * a BadgeClickListener on the parent component. Badges that aren't displayed only get the click
 * listener.
 */
package com.brisatix.rennevel.widget.weex;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.taobao.weex.ui.component.WXComponent;
import com.brisatix.arch.controller.impl.AbstractCompactActivity;
import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.badge.BadgeManager;
import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import reflect.ReflectUtils;

import io.reactivex.functions.Function;

import app.util5.ActivityStack;

import util.json.GsonHelper;

import app.resource.ScreenUtils;

import com.google.gson.reflect.TypeToken;

import app.util4.EventTracker;

public class DataBadgeHelper {

    /**
     * Every badge-state change lands here; positionBadgeWhenReady does nothing when the state is
     * null.
     */
    public static void onBadgeViewCaseChanged(BadgeViewCase badgeViewCase, WXComponent componentParent, WXComponent component,
                                       DataBadge dataBadge, MainAccountBadgeViewModel viewModel) {
        positionBadgeWhenReady(badgeViewCase, componentParent, component, dataBadge, viewModel);
    }

    public static void bindClickListener(WXComponent component, DataBadge dataBadge, MainAccountBadgeViewModel viewModel) {
        replaceClickListener(component, dataBadge, viewModel);
    }

    /**
     * Keeps at most one BadgeClickListener on a component. Earlier ones are removed from
     * WXComponent's private mHostClickListeners list by reflection, then the new one is added
     * through addClickListener, also by reflection. Any exception is swallowed, so a failure can
     * leave the listener list unchanged or with the old listener removed but no new one added.
     */
    public static void replaceClickListener(WXComponent component, DataBadge dataBadge, MainAccountBadgeViewModel viewModel) {
        try {
            BadgeClickListener listener = new BadgeClickListener(dataBadge, viewModel);
            List<WXComponent.OnClickListener> hostClickListeners = (List<WXComponent.OnClickListener>) ReflectUtils.readField(component, "mHostClickListeners", true);
            if (hostClickListeners != null) {
                // Iterator.remove is used because removing from the list inside a for-each loop
                // would throw ConcurrentModificationException.
                for (Iterator<WXComponent.OnClickListener> it = hostClickListeners.iterator(); it.hasNext(); ) {
                    if (it.next() instanceof BadgeClickListener) {
                        it.remove();
                    }
                }
            }
            ReflectUtils.invokeMethod(component, "addClickListener", listener);
        } catch (Exception ignored) {}
    }

    /**
     * Needs MainActivity in the activity stack to reach its shared badge view model; without it
     * the component gets no badge and no listener.
     */
    public static void setupBadge(WXComponent component, Map<String, Object> node) {
        AbstractCompactActivity activity = (MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
        if (activity == null) {
            return;
        }
        MainAccountBadgeViewModel viewModel = activity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
        // The attribute is a JSON array string and only its first element is used; an empty array
        // or unparsable JSON ends in the swallowed exception below.
        String data = (String) node.get("dataBadge");
        if (data != null) {
            try {
                DataBadge dataBadge = (DataBadge) ((List) GsonHelper.getInstance().getGson().fromJson(data, new TypeToken<List<DataBadge>>(){}.getType())).get(0);
                if (!TextUtils.isEmpty(dataBadge.getCode())) {
                    // Display 1 means the badge is drawn; any other value only installs the click
                    // listener.
                    if (dataBadge.getDisplay() == 1) {
                        AppCompatActivity context = (AppCompatActivity) component.getInstance().getContext();
                        // Untracked codes observe the badge state directly. Observers bound to
                        // this context are dropped first so repeated setup for the same code
                        // doesn't stack them.
                        if (viewModel.isBadgeUntracked(dataBadge.getCode())) {
                            viewModel.getBadgeStateLiveData(dataBadge.getCode()).removeObservers(context);
                            viewModel.getBadgeStateLiveData(dataBadge.getCode()).observe(context, new Observer<BadgeViewCase>() {
                                @Override
                                public void onChanged(@Nullable BadgeViewCase badgeViewCase) {
                                    onBadgeViewCaseChanged(badgeViewCase, component.getParent(), component, dataBadge, viewModel);
                                }
                            });
                            // When MainActivity isn't on top, the state LiveData is seeded with
                            // BadgeManager's current view case for this code.
                            if (!(ActivityStack.getInstance().getTopActivity() instanceof MainActivity)) {
                                viewModel.getBadgeStateLiveData(dataBadge.getCode()).postValue(BadgeManager.getBadgeViewCase(dataBadge.getCode()));
                            }
                        } else {
                            // Tracked codes observe the account badge instead;
                            // AccountBadgeObserver then subscribes to the state for the code
                            // carried by each delivered account badge.
                            viewModel.getBadgeLiveData(dataBadge.getCode()).removeObservers(context);
                            viewModel.getBadgeLiveData(dataBadge.getCode()).observe(context, new AccountBadgeObserver(viewModel, context, component, dataBadge));
                        }
                    } else {
                        replaceClickListener(component, dataBadge, viewModel);
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Polls every 200 ms on RxJava's computation scheduler until the component's real view has a
     * parent and a grandparent. distinct() passes on only changes of that check, so onNext sees a
     * false and then a true once the view is attached. The true branch attaches the badge on the
     * main thread and disposes the subscription.
     */
    public static void positionBadgeWhenReady(@Nullable BadgeViewCase badgeViewCase, WXComponent componentParent, WXComponent component,
                                        DataBadge dataBadge, MainAccountBadgeViewModel viewModel) {
        if (badgeViewCase != null) {
            // Poll until the component's view is attached to a parent hierarchy
            Observable.interval(200, TimeUnit.MILLISECONDS)
                    .map(new Function<Long, Boolean>() {
                        @Override
                        public Boolean apply(Long aLong) throws Exception {
                            // getRealView() is read again on every tick, so a view that is created
                            // after polling starts is still picked up.
                            return component.getRealView() != null && component.getRealView().getParent() != null &&
                                    component.getRealView().getParent().getParent() != null;
                        }
                    })
                    .distinct()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean booleanValue) {
                            if (booleanValue) {
                                Context context = component.getRealView().getContext();
                                Point point = new Point();
                                // Offsets are in dp. Position 0 pulls the badge up and left by 6/2
                                // dp for style 1 and by 8/8 dp otherwise. For example, offset
                                // (10,4) with style 1 gives dipIntToPx(4) and dipIntToPx(2).
                                // Positions 1 and 5 shift x by 8 dp in opposite directions and
                                // convert y from dp. Other positions keep (0,0).
                                int offsetX = dataBadge.getOffset() != null ? dataBadge.getOffset().getX() : 0;
                                int offsetY = dataBadge.getOffset() != null ? dataBadge.getOffset().getY() : 0;
                                switch (dataBadge.getPosition()) {
                                    case 0:
                                        if (badgeViewCase.getStyle() == 1) {
                                            point.x = ScreenUtils.dipIntToPx(context, offsetX - 6);
                                            point.y = ScreenUtils.dipIntToPx(context, offsetY - 2);
                                        } else {
                                            point.x = ScreenUtils.dipIntToPx(context, offsetX - 8);
                                            point.y = ScreenUtils.dipIntToPx(context, offsetY - 8);
                                        }
                                        break;
                                    case 1:
                                        point.x = ScreenUtils.dipIntToPx(context, 8 + offsetX);
                                        point.y = ScreenUtils.dipIntToPx(context, offsetY);
                                        break;
                                    // Case 5 subtracts offsetX where case 1 adds it: offset (3,4)
                                    // gives x = dipIntToPx(5) here and dipIntToPx(11) in case 1,
                                    // with y = dipIntToPx(4) in both.
                                    case 5:
                                        point.x = ScreenUtils.dipIntToPx(context, 8 - offsetX);
                                        point.y = ScreenUtils.dipIntToPx(context, offsetY);
                                        break;
                                }
                                // A view case that already holds a badge view is dismissed first,
                                // so the attach below starts from a dismissed badge.
                                if (badgeViewCase.getBadgeView() != null) {
                                    badgeViewCase.dismiss();
                                }
                                badgeViewCase.attach(component.getRealView(), dataBadge.getPosition(), point);
                                badgeViewCase.show();
                                // The account badge is looked up by the view case's code, and
                                // trackRedSpotDisplay receives the result even when the lookup
                                // finds nothing.
                                AccountBadge badge = viewModel.findBadgeByCode(badgeViewCase.getCode());
                                EventTracker.trackRedSpotDisplay(badge);
                                // The listener goes on the parent component passed in by the
                                // caller, and only for badges that have a clear rule.
                                if (badge != null && badge.getClear_rule() != null) {
                                    bindClickListener(componentParent, dataBadge, viewModel);
                                }
                                // Disposing stops the interval after the first successful attach,
                                // so each state change attaches the badge once.
                                dispose();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * On a host-view click, clears the badge if its view case is set to clear on click.
     */
    public static class BadgeClickListener implements WXComponent.OnClickListener {

        public DataBadge dataBadge;
        public MainAccountBadgeViewModel viewModel;

        public BadgeClickListener(DataBadge dataBadge, MainAccountBadgeViewModel viewModel) {
            this.dataBadge = dataBadge;
            this.viewModel = viewModel;
        }

        @Override
        public void onHostViewClick() {
            String code = dataBadge.getCode();
            // For tracked codes, the account badge's own code replaces the data code when the
            // LiveData holds a value; otherwise the data code is kept.
            if (!viewModel.isBadgeUntracked(code)) {
                AccountBadge val = (AccountBadge) viewModel.getBadgeLiveData(code).getValue();
                if (val != null) {
                    code = val.getCode();
                }
            }
            if (code != null) {
                BadgeViewCase badgeViewCase = BadgeManager.getBadgeViewCase(code);
                // Only CLEAR_ON_CLICK view cases are dismissed and cleared in the view model;
                // other clear modes leave the badge as it is.
                if (badgeViewCase != null && badgeViewCase.getClearMode() == BadgeConstants.CLEAR_ON_CLICK) {
                    badgeViewCase.dismiss();
                    viewModel.clearBadgeByCode(code);
                }
            }
        }
    }
}
