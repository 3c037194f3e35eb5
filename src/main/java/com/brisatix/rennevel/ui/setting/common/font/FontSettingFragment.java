/*
 * Runs the font size settings screen. It fills a sample list and header with fixed demo values and
 * shows a FontScaleView set to the stored font weight. It keeps two values: the weight picked on
 * the scale and the weight last saved. Each scale change is pushed to the host activity at once as
 * a preview. Only pressing Finish with a different weight stores it in SkinInfo and notifies the
 * page manager, web pages, Weex and tracking; the scale's index is used directly as the font
 * weight.
 */
package com.brisatix.rennevel.ui.setting.common.font;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.SkinInfo;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.setting.common.font.domain.model.MockAccountBookDetail;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;

import app.page.PageManager;

import text.TextTranslator;

import java.util.ArrayList;
import java.util.List;

import app.fontsetting.FontSettingPresenter;

import app.webview.client.H5EventManager;

import app.weex.container.WeexNotificationManager;

import app.util4.EventTracker;

public class FontSettingFragment extends BaseRenneVelFragment<FontSettingPresenter> {

    @BindView(R.id.fl_bg_white)
    public FrameLayout llBgWhite;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.tv_date_desc)
    public TextView mTvDateDesc;
    @BindView(R.id.tv_trade_num)
    public TextView mTvTradeNum;
    @BindView(R.id.tv_trade_money)
    public TextView mTvTradeMoney;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.btn_finish)
    public SUIButton mBtnFinish;
    @BindView(R.id.iv_arrow_right)
    public SUIIcon mIvArrowRight;
    @BindView(R.id.font_scale)
    public FontScaleView mFontScale;

    /**
     * Created in initView and filled by initData, so initView must run first.
     */
    public MockAccountBookDetailAdapter adapter;

    /**
     * Weight picked on the scale, while savedFontWeight is the weight last written to SkinInfo;
     * both start at the stored value, so Finish without moving the scale saves nothing.
     */
    public int selectedFontWeight;
    public int savedFontWeight;


    /**
     * Saving and all notifications run only when the pick differs from the saved weight; the page
     * is closed either way.
     */
    private void onFinishClick(View view) {
        if (savedFontWeight != selectedFontWeight) {
            savedFontWeight = selectedFontWeight;
            // save font weight
            SkinInfo.setFontWeight(selectedFontWeight);
            // env change
            PageManager.getInstance().onAppBackground();
            // notify js
            H5EventManager.getInstance().sendEventData("skinChange", H5JSBridgeCallback.applySuccess(new SkinInfo()));
            // notify weex
            WeexNotificationManager.getInstance().postNotification(skinChangeAction);
            // tracking
            EventTracker.trackFontSizeSet();
        }
        //关闭 activity
        this.finish();
    }

    /**
     * Called from the scale listener with the new index. The host must be a FontSettingActivity,
     * or the cast throws ClassCastException. The weight goes to the activity without touching
     * SkinInfo.
     */
    private void onFontScaleChanged(int index) {
        selectedFontWeight = index;
        FontSettingActivity activity = ((FontSettingActivity) getActivity());
        activity.setFontWeight(selectedFontWeight);
        PageManager.getInstance().onPageBackground(activity.getInstanceId());
    }

    /**
     * Notification name posted to Weex after a saved change.
     */
    public static final String skinChangeAction = "com.weltanix.notification.setting.skinchange";


    public static FontSettingFragment newInstance() {
        return new FontSettingFragment();
    }

    @Override
    public FontSettingPresenter bindPresenter() {
        return new FontSettingPresenter(this);
    }


    /**
     * Three sample rows with the same time and merchant; their amounts 888.00 + 88.80 + 8.80 add
     * up to the 985.60 that initView puts in the header, and the count 3 matches the rows.
     */
    public final void initData() {
        // 数据源
        List<MockAccountBookDetail> data = new ArrayList<>();
        data.add(new MockAccountBookDetail()
                .setTime("09-18 02:01:40")
                .setMerchantName("怡然居收钱音箱")
                .setAmount("+888.00")
                .setIconRes(R.mipmap.ic_alipay));
        data.add(new MockAccountBookDetail()
                .setTime("09-18 02:01:40")
                .setMerchantName("怡然居收钱音箱")
                .setAmount("+88.80")
                .setIconRes(R.mipmap.ic_wx));
        data.add(new MockAccountBookDetail()
                .setTime("09-18 02:01:40")
                .setMerchantName("怡然居收钱音箱")
                .setAmount("+8.80")
                .setIconRes(R.mipmap.ic_wx));
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    public final void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MockAccountBookDetailAdapter(getContext());
        mRv.setAdapter(adapter);
        // 背景设置为圆角矩形
        llBgWhite.setBackground(getResources().getDrawable(R.drawable.bg_radius_8_0_cff));
        mTvDate.setText("9/17");
        TextTranslator.getInstance()
                .setFormattedText(mTvDateDesc, "(自%s 至 次日%s)", "18:00:00", "17:59:59");
        mTvTradeNum.setText("3");
        mTvTradeMoney.setText("985.60");
        mIvArrowRight.setIconFont("bi-b-arrow-up");
        mBtnFinish.setOnClickListener(view -> {
            onFinishClick(view);
        });
        mFontScale.setOnScaleChangeListener(index -> {
            onFontScaleChanged(index);
        });
        // setCurrentScale does not call the listener, so setting the start position here does not
        // trigger a preview.
        selectedFontWeight = savedFontWeight = SkinInfo.getFontWeight();
        mFontScale.setCurrentScale(selectedFontWeight);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.font_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before initData, which uses the adapter created there.
        initView();
        initData();
    }
}
