package com.brisatix.rennevel.ui.merchant.verifaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.RealNameAuth;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.viewmodel.ModuleViewModel;
import com.brisatix.rennevel.ui.SpaceItemDecoration;
import com.brisatix.rennevel.ui.merchant.MerchantInfoAdapter;
import com.brisatix.rennevel.ui.pull.swipe.SwipeOnlyPullLayout;

import java.util.List;

import route.ArrivalCallback;

import verification.MerchantVerificationMenuPresenter;

import app.resource.ScreenUtils;
import router.Router;

public class MerchantVerificationMenuFragment extends BaseRenneVelFragment<MerchantVerificationMenuPresenter> {

    public static MerchantVerificationMenuFragment newInstance() {
        return new MerchantVerificationMenuFragment();
    }

    @BindView(R.id.frag_merchant_info_auth_modules)
    public RecyclerView revModules;

    @BindView(R.id.inc_refresh_layout)
    public SwipeOnlyPullLayout refreshLayout;

    public ModuleViewModel moduleViewModel;
    public MerchantVerificationMenuViewModel verificationViewModel;

    public MerchantInfoAdapter merchantAdapter;


    @Override
    public MerchantVerificationMenuPresenter bindPresenter() {
        return new MerchantVerificationMenuPresenter(this);
    }

    /**
     * Replaces every item and redraws the whole list.
     */
    public final void showModules(List dataList) {
        merchantAdapter.setItems(dataList);
        merchantAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchant_verification_menu_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes whenever the screen returns to the front, so changes made on a later screen
        // show up. On first display, onViewCreated also requests a refresh.
        getPresenter().refreshMenu(getLoadingView(), null);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        moduleViewModel = getViewModelProvider().get(ModuleViewModel.class);
        verificationViewModel = getViewModelProvider().get(MerchantVerificationMenuViewModel.class);
        merchantAdapter = new MerchantInfoAdapter(getActivity());
        revModules.setAdapter(merchantAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        revModules.setHasFixedSize(false);
        revModules.setLayoutManager(manager);
        // Item spacing is given in dp (12 and 6) and converted to pixels for the current screen.
        revModules.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPxTruncated(getActivityCompact(), 12.0F), ScreenUtils.dpToPxTruncated(getActivityCompact(), 6.0F)));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh passes only the refresh layout. The initial and resume refreshes
                // pass only the loading view.
                getPresenter().refreshMenu(null, refreshLayout);
            }
        });
        // Both observers follow the view lifecycle, so no update reaches views that unbind has
        // cleared.
        moduleViewModel.getModuleData().observe(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(@Nullable List moduleData) {
                forwardModules(MerchantVerificationMenuFragment.this, moduleData);
            }
        });
        verificationViewModel.getRealNameAuth().observe(getViewLifecycleOwner(), new Observer<RealNameAuth>() {
            @Override
            public void onChanged(@Nullable RealNameAuth realNameAuth) {
                forwardRealNameAuth(MerchantVerificationMenuFragment.this, realNameAuth);
            }
        });
        getPresenter().refreshMenu(getLoadingView(), null);
    }

    public static void forwardModules(MerchantVerificationMenuFragment fragment, List moduleData) {
        fragment.showModules(moduleData);
    }

    public static void forwardRealNameAuth(MerchantVerificationMenuFragment fragment, RealNameAuth merchantData) {
        fragment.showRealNameAuth(merchantData);
    }

    /**
     * getArguments must be non-null. realNameAuth may be null only when returnUrl is absent,
     * because the condition checks the url first.
     */
    public final void showRealNameAuth(RealNameAuth realNameAuth) {
        String url = getArguments().getString("returnUrl");
        // Nothing left to edit: open the return page and close this screen
        if(url!=null&&!realNameAuth.holderIdEditable()&&!realNameAuth.photoEditable()){
            Router.getInstance().build("/page/x5container");
            Router.getInstance().navigate(getContext(), url, null, new ArrivalCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    // This screen closes only from the arrival callback, once navigation has
                    // reached its target.
                    getActivityCompact().finish();
                }
            });
            // Returning here leaves the adapter unchanged.
            return ;
        }
        merchantAdapter.setRealNameAuth(realNameAuth);
        merchantAdapter.notifyDataSetChanged();
    }
}
