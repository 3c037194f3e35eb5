package com.brisatix.rennevel.ui.merchant.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.Merchant;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.pull.swipe.SwipeOnlyPullLayout;
import com.brisatix.ui.widget.WTTView;

import app.merchant.storeinfo.StoreInfoPresenter;

public class StoreInfoFragment extends BaseRenneVelFragment<StoreInfoPresenter> {

    public static StoreInfoFragment newInstance() {
        return new StoreInfoFragment();
    }

    @BindView(R.id.frag_merchant_info_swipe_refresh_layout)
    public SwipeOnlyPullLayout mRefreshLayout;

    @BindView(R.id.frag_merchant_info_sn)
    public WTTView wttSn;

    @BindView(R.id.frag_merchant_info_name)
    public WTTView wttName;

    @BindView(R.id.frag_merchant_info_type)
    public WTTView wttBusiness;

    @BindView(R.id.frag_merchant_info_range)
    public WTTView wttRange;

    @BindView(R.id.frag_merchant_info_addr)
    public WTTView wttAddr;

    @BindView(R.id.frag_merchant_info_contact)
    public WTTView wttContact;

    @BindView(R.id.frag_merchant_info_phone)
    public WTTView wttPhone;

    @BindView(R.id.frag_merchant_info_email)
    public WTTView wttEmail;

    public StoreInfoViewModel storeInfoViewModel;

    @Override
    public StoreInfoPresenter bindPresenter() {
        return new StoreInfoPresenter(this);
    }

    /**
     * Fills every row from the merchant. The merchant must be non-null.
     */
    public final void showMerchant(Merchant merchant) {
        wttSn.setRightText(merchant.sn);
        wttName.setRightText(merchant.name);
        String business = "";
        // The two industry levels are joined by a space only when both are non-empty. For example,
        // "A" and "B" give "A B", only "B" gives "B", and neither gives "".
        if (!TextUtils.isEmpty(merchant.industry_level1)) {
            business += merchant.industry_level1;
        }
        if (!TextUtils.isEmpty(merchant.industry_level2)) {
            if (!TextUtils.isEmpty(business)) {
                business += " ";
            }
            business += merchant.industry_level2;
        }
        wttBusiness.setRightText(business);

        // province, city and district must all be non-null, because String.concat throws on null.
        // For example, "P", "C", "D" give "P C D".
        wttRange.setRightText(merchant.province.concat(" ").concat(merchant.city).concat(" ").concat(merchant.district));

        wttAddr.setRightText(merchant.street_address);

        wttContact.setRightText(merchant.contact_name);
        wttPhone.setRightText(merchant.contact_cellphone);
        wttEmail.setRightText(merchant.contact_email);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.store_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        storeInfoViewModel = getViewModelProvider().get(StoreInfoViewModel.class);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh drives only the refresh layout. The first load drives the full
                // loading view instead.
                getPresenter().bindLoading(null, mRefreshLayout);
            }
        });
        getPresenter().bindLoading(getLoadingView(), null);
        // Observing with the view lifecycle stops updates once the view is destroyed, after which
        // unbind has nulled the view fields.
        storeInfoViewModel.getMerchant().observe(getViewLifecycleOwner(), new Observer<Merchant>() {
            @Override
            public void onChanged(Merchant merchant) {
                forwardMerchant(StoreInfoFragment.this, merchant);
            }
        });
    }

    public static void forwardMerchant(StoreInfoFragment fragment, Merchant merchant) {
        fragment.showMerchant(merchant);
    }
}
