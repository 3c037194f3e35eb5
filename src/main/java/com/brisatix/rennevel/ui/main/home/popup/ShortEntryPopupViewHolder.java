/*
 * Binds one popup action to an icon and a title, styled from its adapter, and on a tap clears the
 * badge and hands the action to the presenter. Badge display is chained: the holder observes badge
 * data by the action's badge id, then uses that badge's code to observe a BadgeView attached to
 * the title. Observers live on the activity's lifecycle, not the holder's, so each bind removes
 * the previous bind's observers before adding new ones.
 */
package com.brisatix.rennevel.ui.main.home.popup;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.badge.BadgeView;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;

import app.glide.ImageLoader;

import app.popup.ActionAdapter;
import app.popup.PopupAction;

import app.resource.ScreenUtils;

public class ShortEntryPopupViewHolder extends BaseRenneVelViewHolder<PopupAction> {

    /**
     * The adapter's presenter, which receives each selected action.
     */
    private ActionAdapter viewModule;

    @BindView(R.id.vm_module_icon)
    public ImageView ivIcon;
    @BindView(R.id.vm_module_name)
    public TextView tvName;

    private ShortEntryPopupAdapter adapter;
    private BaseRenneVelActivity activity;
    private MainAccountBadgeViewModel mainAccountBadgeViewModel;
    /**
     * Code from the latest badge data; reset to null on each bind until new data arrives, and read
     * by the click handler.
     */
    private String badgeCode;
    /**
     * Badge id registered by the last bind, kept so the next bind of a recycled holder can
     * unregister it.
     */
    private String observedBadgeId;

    /**
     * The adapter must be a ShortEntryPopupAdapter whose container is an ActionAdapter, and the
     * context must be a BaseRenneVelActivity, or these casts throw.
     */
    public ShortEntryPopupViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        this.adapter = (ShortEntryPopupAdapter) adapter;
        this.viewModule = (ActionAdapter) adapter.getAdapterPresenter();
        this.activity = (BaseRenneVelActivity) getContext();
        this.mainAccountBadgeViewModel = activity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
    }

    @Override
    public void onSingleResponse(PopupAction data) {
        // The size is forced only when both dimensions are nonzero; otherwise the item's own
        // layout params stay.
        if (adapter.getItemWidth() != 0 && adapter.getItemHeight() != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adapter.getItemWidth(), adapter.getItemHeight());
            itemView.setLayoutParams(params);
        }
        tvName.setTextColor(adapter.getFontColor());
        tvName.setTextSize(adapter.getFontSize());
        tvName.setText(data.getTitle());
        // A zero resource id means no local drawable, so the icon path is loaded instead.
        if (data.getIconRes() == 0) {
            ImageLoader.loadObjectNoPlaceholder(ivIcon, data.getIconPath());
        } else {
            ImageLoader.loadObjectNoPlaceholder(ivIcon, data.getIconRes());
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除Badge
                mainAccountBadgeViewModel.clearBadgeByCode(badgeCode);
                // The position is read when tapped, not when bound, so it stays correct after
                // items move.
                viewModule.onActionSelected(data, getAdapterPosition());
            }
        });

        // Detach this holder from the badge it showed before it was recycled.
        if (!TextUtils.isEmpty(observedBadgeId)) {
            mainAccountBadgeViewModel.getBadgeLiveData(observedBadgeId).removeObservers(activity);
        }
        // The state observer for the previous badge code must go too, or this recycled holder
        // would still attach that old badge to its title.
        if (badgeCode != null) {
            mainAccountBadgeViewModel.getBadgeStateLiveData(badgeCode).removeObservers(activity);
        }
        // Cleared so a tap before the new badge data arrives does not pass the previous action's
        // code.
        badgeCode = null;
        observedBadgeId = data.getBadgeId();
        // Actions without a badge id stop here and leave no observers.
        if (TextUtils.isEmpty(data.getBadgeId())) {
            return;
        }
        // Removing first keeps just one observer for this id on the activity, whichever holder had
        // registered it.
        mainAccountBadgeViewModel.getBadgeLiveData(data.getBadgeId()).removeObservers(activity);
        mainAccountBadgeViewModel.getBadgeLiveData(data.getBadgeId()).observe(activity, new Observer<AccountBadge>() {
            @Override
            public void onChanged(AccountBadge accountBadge) {
                if (accountBadge == null) return;
                badgeCode =  accountBadge.getCode();
                // Each new badge value replaces the state observer for its code, so repeated
                // updates do not stack observers.
                mainAccountBadgeViewModel.getBadgeStateLiveData(badgeCode).removeObservers(activity);
                mainAccountBadgeViewModel.getBadgeStateLiveData(badgeCode).observe(activity, new Observer<BadgeView>() {
                    @Override
                    public void onChanged(BadgeView badgeView) {
                        if (badgeView == null) return;
                        // Posting to the title queues the attach behind its current work, such as
                        // a pending layout.
                        tvName.post(new Runnable() {
                            @Override
                            public void run() {
                                // The point moves the badge 3 dp, converted to pixels for this
                                // screen, along x and zero along y.
                                badgeView.attachTo(tvName, 1, new Point(ScreenUtils.dipIntToPx(activity, 3), 0));
                                badgeView.show();
                            }
                        });
                    }
                });
            }
        });
    }
}
