package com.brisatix.rennevel.ui.main.home;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brisatix.rennevel.databinding.HomeFragmentBinding;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.main.home.viewmodel.HomeTradeViewModel;

import app.base.usecase.ActivityPresenter;
import app.permission.PermissionViewCallback;
import app.util4.EventTracker;
import viewholder.ViewHolderSpec;

/**
 * The home tab: the list of home cards (HomeAdapter: trade summary, boxes, today's orders, ...)
 * for the signed-in user, pulled to refresh. The cards register the permission codes of their
 * entries here, so an entry the user may not open is locked.
 */
public class HomeFragment extends BaseRenneVelFragment<ActivityPresenter<HomeFragment>> {

    public HomeFragmentBinding binding;
    public HomeAdapter adapter;

    @Override
    public ActivityPresenter<HomeFragment> bindPresenter() {
        return new ActivityPresenter<>(this);
    }

    /**
     * The activity as the AppCompatActivity it is, so cards can observe with it as lifecycle owner.
     */
    @Override
    public AppCompatActivity getActivityCompact() {
        return (AppCompatActivity) super.getActivityCompact();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new HomeAdapter(new SparseArray<ViewHolderSpec>());
        adapter.setFragment(this);
        binding.recyclerview.setLayoutManager(new HomeLinearLayoutManager(getContext()));
        binding.recyclerview.setAdapter(adapter);
        adapter.resetAllItems(adapter.buildDefaultItems(), true);
        binding.refreshLayout.setOnRefreshListener(layout -> {
            getViewModelProvider().get(HomeTradeViewModel.class).refresh();
            adapter.resetAllItems(adapter.buildDefaultItems(), true);
            layout.finishRefresh();
        });
    }

    /**
     * The entry at url needs the permission code; a user without it is refused when opening it.
     */
    public void registerAuthCode(String authCode, String url) {
        if (authCode != null && !authCode.isEmpty()) {
            registerPermissionCode(authCode, url);
        }
    }

    public void registerOperationAuth(String authCode, String url) {
        registerAuthCode(authCode, url);
    }

    public void registerIconAuthCode(String authCode, String url) {
        registerAuthCode(authCode, url);
    }

    /**
     * A card entry was shown to the user (only entries the user may open are counted).
     */
    public void notifyHomeCardExposure(String authCode, String url) {
        if (authCode == null || authCode.isEmpty() || hasPermissionByCode(authCode)) {
            EventTracker.trackNativeDisplay(url, "首页");
        }
    }

    /**
     * Locks the view of a card when the user lacks the permission code, and tells the callback
     * which case it is.
     */
    public void dynamicAddPermissionView(String permissionCode, View view, PermissionViewCallback callback) {
        if (hasPermissionByCode(permissionCode)) {
            callback.onPermissionGranted();
        } else {
            dynamicAddPermissionView(permissionCode, view);
            callback.onPermissionDenied();
        }
    }

    public boolean isAtTop() {
        // the list shows all its rows; the scroll view around it scrolls the page
        return binding == null || !((View) binding.recyclerview.getParent()).canScrollVertically(-1);
    }

    public void scrollToTop() {
        if (binding != null) {
            ((View) binding.recyclerview.getParent()).scrollTo(0, 0);
        }
    }
}
