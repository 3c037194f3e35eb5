/*
 * Connects FinanceFragment's view fields to the views of its inflated layout and later clears
 * them. The constructor looks each field up by id in the source view and assigns it. unbind checks
 * that it has not run before, drops its own reference and sets every field back to null. An
 * instance serves one cycle: the constructor sets the target and the first unbind clears it.
 */
package com.brisatix.rennevel.ui.finance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeOnlyPullLayout;
import com.brisatix.rennevel.widget.ad.AdPager;

import ui.common.ViewFinder;

public class FinanceFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
     */
    public FinanceFragment target;

    /**
     * Annotated to run on the UI thread; source is the view tree searched for each id below.
     */
    @UiThread
    public FinanceFragment_ViewBinding(FinanceFragment target, View source) {
        this.target = target;

        // This is the only lookup without a class argument; every other lookup names the class its
        // view is returned as.
        target.mFinanceNotice = ViewFinder.findRequiredView(source, R.id.inc_finance_notice, "field 'mFinanceNotice'");
        target.tvFinanceBalance = ViewFinder.findRequiredViewAsType(source, R.id.finance_balance, "field 'tvFinanceBalance'", TextView.class);
        target.mTvFinanceLastIncome = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_last_income, "field 'mTvFinanceLastIncome'", TextView.class);
        target.mTvFinanceLatestIncomeInfo = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_latest_income_info, "field 'mTvFinanceLatestIncomeInfo'", TextView.class);
        // The class argument decides the type, not the id prefix. rl_finance_last_income, like the
        // total-income and annual-rate rows, is taken as a LinearLayout, so the layout must
        // declare those ids with a compatible view.
        target.mRlFinanceLastIncome = ViewFinder.findRequiredViewAsType(source, R.id.rl_finance_last_income, "field 'mRlFinanceLastIncome'", LinearLayout.class);
        target.mTvFinanceTotalIncome = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_total_income, "field 'mTvFinanceTotalIncome'", TextView.class);
        target.mRlFinanceTotalIncome = ViewFinder.findRequiredViewAsType(source, R.id.rl_finance_total_income, "field 'mRlFinanceTotalIncome'", LinearLayout.class);
        target.mTvFinanceAnnualRate = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_annual_rate, "field 'mTvFinanceAnnualRate'", TextView.class);
        target.mRlFinanceAnnualRate = ViewFinder.findRequiredViewAsType(source, R.id.rl_finance_annual_rate, "field 'mRlFinanceAnnualRate'", LinearLayout.class);
        // Ad block: the pager, the LinearLayout for its point group, and the RelativeLayout bound
        // from rl_ad_finance.
        target.adPagerFinance = ViewFinder.findRequiredViewAsType(source, R.id.ad_finance, "field 'adPagerFinance'", AdPager.class);
        target.llFinanceAdPointGroup = ViewFinder.findRequiredViewAsType(source, R.id.ad_finance_point_group, "field 'llFinanceAdPointGroup'", LinearLayout.class);
        target.rlFinanceAd = ViewFinder.findRequiredViewAsType(source, R.id.rl_ad_finance, "field 'rlFinanceAd'", RelativeLayout.class);
        target.mTvAutoTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_auto_title, "field 'mTvAutoTitle'", TextView.class);
        target.mTvAutoText = ViewFinder.findRequiredViewAsType(source, R.id.tv_auto_text, "field 'mTvAutoText'", TextView.class);
        // Both auto-section containers are typed as plain ViewGroup, so any layout class in the
        // XML fits; mLlFinanceAutoLayout is bound from rl_finance_auto_layout.
        target.rlFinanceAutoEnabled = ViewFinder.findRequiredViewAsType(source, R.id.rl_finance_auto_enabled, "field 'rlFinanceAutoEnabled'", ViewGroup.class);
        target.mLlFinanceAutoLayout = ViewFinder.findRequiredViewAsType(source, R.id.rl_finance_auto_layout, "field 'mLlFinanceAutoLayout'", ViewGroup.class);
        // The refresh view must be a SwipeOnlyPullLayout or a subclass of it in the XML, since the
        // class argument is that custom type.
        target.mRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeOnlyPullLayout.class);
        target.mTvFinanceIn = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_in, "field 'mTvFinanceIn'", TextView.class);
        target.mTvFinanceOut = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_out, "field 'mTvFinanceOut'", TextView.class);
        target.tvFinanceInPurchase = ViewFinder.findRequiredViewAsType(source, R.id.finance_in_purchase, "field 'tvFinanceInPurchase'", TextView.class);
        // Experience card: a ViewGroup container plus its name, amount and income texts and its
        // tip image, in the same shape as the rate card that follows.
        target.incFinanceExperience = ViewFinder.findRequiredViewAsType(source, R.id.inc_finance_experience, "field 'incFinanceExperience'", ViewGroup.class);
        target.tvFinanceExperienceName = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_experience_name, "field 'tvFinanceExperienceName'", TextView.class);
        target.tvFinanceExperienceAmount = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_experience_amount, "field 'tvFinanceExperienceAmount'", TextView.class);
        target.tvFinanceExperienceIncome = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_experience_income, "field 'tvFinanceExperienceIncome'", TextView.class);
        target.ivFinanceExperienceTip = ViewFinder.findRequiredViewAsType(source, R.id.iv_finance_experience_tip, "field 'ivFinanceExperienceTip'", ImageView.class);
        target.incFinanceRate = ViewFinder.findRequiredViewAsType(source, R.id.inc_finance_rate, "field 'incFinanceRate'", ViewGroup.class);
        target.tvFinanceRateName = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_rate_name, "field 'tvFinanceRateName'", TextView.class);
        target.tvFinanceRateAmount = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_rate_amount, "field 'tvFinanceRateAmount'", TextView.class);
        target.tvFinanceRateIncome = ViewFinder.findRequiredViewAsType(source, R.id.tv_finance_rate_income, "field 'tvFinanceRateIncome'", TextView.class);
        target.ivFinanceRateTip = ViewFinder.findRequiredViewAsType(source, R.id.iv_finance_rate_tip, "field 'ivFinanceRateTip'", ImageView.class);
        // Service section: its ViewGroup container and a RecyclerView.
        target.incFinanceService = ViewFinder.findRequiredViewAsType(source, R.id.inc_finance_service, "field 'incFinanceService'", ViewGroup.class);
        target.rvFinanceService = ViewFinder.findRequiredViewAsType(source, R.id.rv_finance_service, "field 'rvFinanceService'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local first so it can be cleared before the fragment's fields
        // are.
        FinanceFragment target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is set back to null, so the fragment keeps no view
        // references after unbinding. Any field added to the constructor needs a matching line
        // here.
        target.mFinanceNotice = null;
        target.tvFinanceBalance = null;
        target.mTvFinanceLastIncome = null;
        target.mTvFinanceLatestIncomeInfo = null;
        target.mRlFinanceLastIncome = null;
        target.mTvFinanceTotalIncome = null;
        target.mRlFinanceTotalIncome = null;
        target.mTvFinanceAnnualRate = null;
        target.mRlFinanceAnnualRate = null;
        target.adPagerFinance = null;
        target.llFinanceAdPointGroup = null;
        target.rlFinanceAd = null;
        target.mTvAutoTitle = null;
        target.mTvAutoText = null;
        target.rlFinanceAutoEnabled = null;
        target.mLlFinanceAutoLayout = null;
        target.mRefreshLayout = null;
        target.mTvFinanceIn = null;
        target.mTvFinanceOut = null;
        target.tvFinanceInPurchase = null;
        target.incFinanceExperience = null;
        target.tvFinanceExperienceName = null;
        target.tvFinanceExperienceAmount = null;
        target.tvFinanceExperienceIncome = null;
        target.ivFinanceExperienceTip = null;
        target.incFinanceRate = null;
        target.tvFinanceRateName = null;
        target.tvFinanceRateAmount = null;
        target.tvFinanceRateIncome = null;
        target.ivFinanceRateTip = null;
        target.incFinanceService = null;
        target.rvFinanceService = null;
    }
}
