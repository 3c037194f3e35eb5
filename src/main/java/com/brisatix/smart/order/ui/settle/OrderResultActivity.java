/*
 * Shows a checkout screen for the goods, discount, packing fee, take-out number and remarks held
 * in ShopGoodRedeemStore, plus a horizontal row of payment channels. getGooodsData fills the
 * shared amounts priceAmount, packAmount and totalDiscount, and takeOut. The redeem LiveData
 * observer recalculates them when the dine-in or take-away mode changes. channelCallback picks a
 * payment path by channel type: cash opens a cash page, SCAN_CASH goes through the ViewModel and a
 * scan route, and other channels go through a confirmation dialog and a direct pay call. Each path
 * ends on PayResultActivity, and both the scan route callback and the pay-result notification pass
 * through goToPayResultActivity.
 */
package com.brisatix.smart.order.ui.settle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bridge.NotificationCenter;
import app.bridge.SimpleResultCallback;

import collections.CollectionUtils2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.route.RouteError;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.SmartInitializer;
import com.brisatix.smart.order.databinding.ActivityOrderResultBinding;
import com.brisatix.smart.order.events.EventRemarksUpdate;
import com.brisatix.smart.order.model.bo.CashPayBO;
import com.brisatix.smart.order.model.bo.PayResultBO;
import com.brisatix.smart.order.model.bo.goods.GoodsBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;
import com.brisatix.smart.order.model.dto.pay.PayRequestDTO;
import com.brisatix.smart.order.model.dto.pay.PayResultDTO;
import com.brisatix.smart.order.model.dto.pay.PayScanDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;
import com.brisatix.smart.order.ui.base.SmartBaseActivity;
import com.brisatix.smart.order.ui.cash.CashPaymentActivity;
import com.brisatix.smart.order.ui.cash.PayResultActivity;
import com.brisatix.smart.order.ui.viewmodels.OrderResultViewModel;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.NumberUtil;
import com.brisatix.smart.order.util.PaymentUtil;
import com.brisatix.smart.order.util.RouterUtil;
import keyboard.KeyboardUtils;
import com.brisatix.smart.order.util.Utils;
import com.brisatix.workflow.WorkflowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.json.FastJsonUtils;

import logging.Logger;

import store.ShopGoodRedeemStore;

import orderapi.ApiObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.resource.ToastUtil;

import route.ArrivalCallback;

import scheduler.IoScheduler;

import service.RedeemService;

/**
 * Description : 订单结算
 */
@Route(path = "/order/OrderReuslt")
public class OrderResultActivity extends SmartBaseActivity<ActivityOrderResultBinding> implements View.OnClickListener, ChannelPayAdapter.PayChannelListening {

    /**
     * Channels shown in the payment row: the store's channels, plus a scan-cash entry, an OTHER
     * entry and blank padding added by getChannelData.
     */
    private List<ChannelDTO> channelDTOList = new ArrayList<>();
    private ChannelPayAdapter channelPayAdapter;
    /**
     * One dialog is reused for both the pay confirmation and the loading spinner; setContentView
     * swaps its content, so showing one replaces the other.
     */
    private Dialog dialog;
    private OrderResultViewModel orderResultViewModel;
    /**
     * The goods the card list shows: either the first three items or the full list, depending on
     * whether the expand sign was tapped.
     */
    private ArrayList<GoodsSettleBO> goodsSettleBOList = new ArrayList<>();
    private GoodsCardAdapter cardAdapter;
    /**
     * Every settled item, used for all price sums, whether or not the card list shows it.
     */
    private ArrayList<GoodsSettleBO> expandSettleBOList = new ArrayList<>();
    private RedeemResponseDTO redeemResponseDTO;
    /**
     * Amount to charge: goods total minus discount, plus the packing fee once a redeem response
     * for take-away mode has been applied.
     */
    private long priceAmount = 0;
    /**
     * Packing fee summed over all goods; the box row and the take-away redeem request are only
     * used when it is above zero.
     */
    private long packAmount = 0;
    private PayResultDTO currentPayResultDTO;
    /**
     * Take-out number: the config value "0" when none is needed, otherwise the stored or typed
     * number, which checkTakeoutNum refreshes from etNum before each payment.
     */
    private String takeOut;
    private long totalDiscount = 0;

    /**
     * Starts the page with no extras; everything it shows is read from ShopGoodRedeemStore.
     */
    public static void launchSettlePage(Context context) {
        Intent intent = new Intent(context, OrderResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already in place; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerNotification();
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView() {
        // The dialog is created here, before initData, because payment clicks can use it as soon
        // as the channel row is filled.
        dialog = new Dialog(this, R.style.custom_dialog);
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(this);
        binding.cardRecycleview.setLayoutManager(goodsLayoutManager);
        cardAdapter = new GoodsCardAdapter(goodsSettleBOList, this);
        binding.cardRecycleview.setAdapter(cardAdapter);
        binding.tvExpandSign.setOnClickListener(this);
        binding.tvTangshi.setOnClickListener(this);
        binding.tvBox.setOnClickListener(this);

        LinearLayoutManager payLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.channelRecycleview.setLayoutManager(payLayoutManager);
        channelPayAdapter = new ChannelPayAdapter(channelDTOList, this, this);
        binding.channelRecycleview.setAdapter(channelPayAdapter);
        binding.ivBack.setOnClickListener(this);
        binding.rlRemarks.setOnClickListener(this);
        // Focus goes to the take-out field only when the store has no saved take-out number to
        // prefill.
        if (TextUtils.isEmpty(ShopGoodRedeemStore.getInstance().getTakeoutNo())) {
            binding.etNum.requestFocus();
            binding.etNum.setFocusable(true);
        }
    }

    @Override
    public void initData() {
        // Goods are loaded before channels; each reads its own data from the store and they share
        // no state.
        getGooodsData();
        getChannelData();
    }

    @Override
    public void initListener() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_remarks) {
            // The current remark is passed to the remarks page; an edited remark is applied by
            // onRemarksUpdate when an EventRemarksUpdate is posted.
            String remark = TextUtils.isEmpty(binding.tvRemarks.getText().toString()) ? "" : binding.tvRemarks.getText().toString();
            OrderRemarksActivity.launchRemarkPage(this, remark);
        } else if (id == R.id.tv_expand_sign) {
            binding.tvExpandSign.setVisibility(View.GONE);
            // Hands the full list to the adapter, so every item is shown once the sign is tapped.
            cardAdapter.refreshDatas(expandSettleBOList);
        } else if (id == R.id.tv_tangshi) {
            ShopGoodRedeemStore.getInstance().setTakeAway(false);
            binding.tvTangshi.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.tvTangshi.setBackground(ContextCompat.getDrawable(this, R.drawable.shap_pay_select_mode_bg));
            binding.tvBox.setTextColor(ContextCompat.getColor(this, R.color.goods_settle_mode));
            binding.tvBox.setBackground(ContextCompat.getDrawable(this, R.drawable.shap_pay_unselect_mode_bg));
            binding.rlGoodsBox.setVisibility(View.GONE);
            // The box row is hidden before the redeem request, so the redeem observer leaves the
            // packing fee out of the total.
            updateRedeemData(false);
        } else if (id == R.id.tv_box) {
            ShopGoodRedeemStore.getInstance().setTakeAway(true);
            binding.tvBox.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.tvBox.setBackground(ContextCompat.getDrawable(this, R.drawable.shap_pay_select_mode_bg));
            binding.tvTangshi.setTextColor(ContextCompat.getColor(this, R.color.goods_settle_mode));
            binding.tvTangshi.setBackground(ContextCompat.getDrawable(this, R.drawable.shap_pay_unselect_mode_bg));
            // Take-away mode only shows the box row and asks for new redeem data when there is a
            // packing fee. With a fee of zero, the amounts stay as they are.
            if (packAmount > 0) {
                binding.rlGoodsBox.setVisibility(View.VISIBLE);
                updateRedeemData(true);
            } else {
                binding.rlGoodsBox.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_back) {
            // The keyboard is hidden before leaving so it does not stay open over the previous
            // screen.
            KeyboardUtils.hideSoftInput(binding.etNum);
            onBackPressed();
        }
    }

    private boolean checkTakeoutNum() {
        // A config value of "0" or a hidden take-out row means no take-out number is required.
        // Otherwise a non-empty etNum is needed, which then overwrites takeOut.
        if ("0".equalsIgnoreCase(takeOut) || binding.rlTakeOut.getVisibility() != View.VISIBLE) {
            return true;
        }
        if (TextUtils.isEmpty(binding.etNum.getText().toString())) {
            ToastUtil.show(SmartInitializer.getApplication(), getResources().getString(R.string.settle_input_takeout));
            return false;
        }
        takeOut = binding.etNum.getText().toString();
        return true;
    }

    /**
     * Handles a tap on a payment channel. Blank padding entries have an empty type and are
     * ignored. Every paying branch first requires a valid take-out number.
     */
    @Override
    public void channelCallback(ChannelDTO channelDTO) {
        if (TextUtils.isEmpty(channelDTO.getType())) {
            return;
        }
        if ("OTHER".equalsIgnoreCase(channelDTO.getType())) {
            // OTHER scrolls the row by three item widths so the later channels come into view.
            // itemW treats four items as filling the screen width minus a margin. For example,
            // 1000 px left after the margin gives itemW 250 and a 750 px scroll.
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.channelRecycleview.getLayoutManager();
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            int itemW = (Utils.getScreenWidths(this) - getResources().getDimensionPixelSize(R.dimen.dp_30)) / 4;
            // A first fully visible position of 3 means the row is already scrolled to the later
            // channels, so nothing happens.
            if (first == 3) {
                return;
            }
            if (first == 0) {
                binding.channelRecycleview.scrollBy(itemW * 3, 0);
            } else {
                // From any other position, the row is reset to the start first. scrollToPosition
                // only takes effect on a later layout pass, so the relative scrollBy is posted 10
                // ms later, once the row sits at position 0.
                binding.channelRecycleview.scrollToPosition(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.channelRecycleview.scrollBy(itemW * 3, 0);
                    }
                }, 10);
            }
        } else if ("CASH".equalsIgnoreCase(channelDTO.getType())) {
            if (!checkTakeoutNum()) {
                return;
            }
            // Cash goes to the cash page with the amounts and remark. The channel is passed along
            // so the cash page has it.
            CashPayBO cashPayBO = new CashPayBO(takeOut, priceAmount, packAmount, binding.tvRemarks.getText().toString(), channelDTO);
            CashPaymentActivity.launchCashPage(this, NumberUtil.formatGoodPrice(priceAmount), cashPayBO);
        } else if ("SCAN_CASH".equalsIgnoreCase(channelDTO.getType())) {
            if (!checkTakeoutNum()) {
                return;
            }
            showLoadingDialog();
            // The scan-cash order is started through the ViewModel. Its result arrives in the
            // scan-pay observer set up in observeData, which hides the loading dialog.
            orderResultViewModel.orderInit(this, priceAmount, takeOut, binding.tvRemarks.getText().toString(), packAmount);
        } else {
            if (!checkTakeoutNum()) {
                return;
            }
            showPayDialog(channelDTO);
        }
    }

    /**
     * Rebuilds the channel list from the store. The scan-cash entry goes at index 2, or at the end
     * when there are only one or two channels. The OTHER entry goes at index 3 once the list
     * exceeds three. Lists of five or six are then padded with blank entries to seven. For
     * example, three store channels become five after both inserts and get two blanks; five become
     * seven and get none.
     */
    private void getChannelData() {
        channelDTOList.clear();
        channelDTOList.addAll(ShopGoodRedeemStore.getInstance().getLocalStore().getChannels());
        // With no store channels, nothing is added, and the adapter is not notified.
        if (CollectionUtils2.isEmpty(channelDTOList)) {
            return;
        }
        ChannelDTO cashChannelDTO = new ChannelDTO();
        cashChannelDTO.setChannelName(getResources().getString(R.string.settle_channel_scan));
        cashChannelDTO.setChannel("CASH");
        cashChannelDTO.setType("SCAN_CASH");
        if (channelDTOList.size() > 0 && channelDTOList.size() <= 2) {
            channelDTOList.add(channelDTOList.size(), cashChannelDTO);
        } else if (channelDTOList.size() > 2) {
            channelDTOList.add(2, cashChannelDTO);
        }

        if (channelDTOList.size() > 3) {
            ChannelDTO otherChannelDTO = new ChannelDTO();
            otherChannelDTO.setChannelName(getResources().getString(R.string.settle_channel_other));
            otherChannelDTO.setType("OTHER");
            channelDTOList.add(3, otherChannelDTO);
        }

        if (channelDTOList.size() > 4 && channelDTOList.size() < 7) {
            int size = channelDTOList.size();
            for (int i = 0; i < 7 - size; i++) {
                ChannelDTO otherChannelDTO = new ChannelDTO();
                otherChannelDTO.setChannelName("");
                otherChannelDTO.setType("");
                channelDTOList.add(otherChannelDTO);
            }
        }
        channelPayAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the goods cards, take-out row, discount, totals and packing fee. It then replays
     * take-away mode. That step must come last, because the box click reads packAmount.
     */
    private void getGooodsData() {
        String price = "";
        List<GoodsSettleBO> list = ShopGoodRedeemStore.getInstance().getGoodsList();
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        // Package items start collapsed on this page.
        for(GoodsBO goodsBO : list){
            if (goodsBO.isPackage()) {
                goodsBO.getExtra().setExpand(false);
            }

        }
        expandSettleBOList.addAll(list);
        // The discount starts from the stored redeem response; with no response it stays 0.
        redeemResponseDTO = ShopGoodRedeemStore.getInstance().getRedeemResponse();
        if (redeemResponseDTO != null) {
            totalDiscount = redeemResponseDTO.getTotalDiscount();
        }

        Map<String, String> extarsMap = ShopGoodRedeemStore.getInstance().getLocalStore().getConfigMap();
        // The manual_input_takeout_no config decides the take-out row. A missing key or "0" hides
        // it. Any other value shows it, and a saved take-out number replaces the config value in
        // both the field and takeOut.
        if (extarsMap != null && extarsMap.containsKey("manual_input_takeout_no")) {
            takeOut = extarsMap.get("manual_input_takeout_no");
            if ("0".equalsIgnoreCase(takeOut)) {
                binding.rlTakeOut.setVisibility(View.GONE);
            } else {
                binding.rlTakeOut.setVisibility(View.VISIBLE);
                String takeoutStr = ShopGoodRedeemStore.getInstance().getTakeoutNo();
                if (!TextUtils.isEmpty(takeoutStr)) {
                    binding.etNum.setText(takeoutStr);
                    takeOut = takeoutStr;
                }

            }
        } else {
            binding.rlTakeOut.setVisibility(View.GONE);
        }
        if (CollectionUtils2.isEmpty(expandSettleBOList)) {
            return;
        }
        // More than three items shows three cards and a sign counting the rest. For example, five
        // items show three cards and a sign for two more.
        if (expandSettleBOList.size() > 3) {
            int moreSize = expandSettleBOList.size() - 3;
            binding.tvExpandSign.setText("还有" + moreSize + "项商品");
            binding.tvExpandSign.setVisibility(View.VISIBLE);
            goodsSettleBOList.addAll(expandSettleBOList.subList(0, 3));
        } else {
            binding.tvExpandSign.setVisibility(View.GONE);
            goodsSettleBOList.addAll(expandSettleBOList);
        }
        cardAdapter.notifyDataSetChanged();

        boolean isActivity = ShopGoodRedeemStore.getInstance().getLocalStore().isDiscounts();
        if (totalDiscount > 0) {
            // The activity sign appears only when the store has discounts enabled and some item
            // carries an activity. Otherwise the discount block is centred in its parent.
            if (isActivity && GoodsHandleUtil.isHasGoodsActivity(expandSettleBOList)) {
                binding.tvActivitySign.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlDiscount.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                binding.tvActivitySign.setVisibility(View.GONE);
            }

            binding.rlDiscountContent.setVisibility(View.VISIBLE);
            binding.llTotalDiscount.setVisibility(View.VISIBLE);
            // The yen sign comes from the HTML entity. From API 24 the flag-taking fromHtml is
            // used, and the single-argument form is kept for older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                price = Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(totalDiscount);
                binding.tvTotalDiscount.setText(price);
            } else {
                price = Html.fromHtml("&yen") + NumberUtil.formatGoodPrice(totalDiscount);
                binding.tvTotalDiscount.setText(price);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                price = "-" + Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT);
                binding.tvShopDiscountUnit.setText(price);
            } else {
                price = "-" + Html.fromHtml("&yen");
                binding.tvShopDiscountUnit.setText(price);
            }
            price = NumberUtil.formatGoodPrice(totalDiscount);
            binding.tvShopDiscount.setText(price);

        } else {
            binding.llTotalDiscount.setVisibility(View.GONE);
            binding.rlDiscountContent.setVisibility(View.GONE);
        }

        // The first charge leaves out the packing fee, which is computed just after. For example,
        // goods of 3000 with a 500 discount charge 2500.
        priceAmount = GoodsHandleUtil.getGoodsPrice(expandSettleBOList) - totalDiscount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            price = Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(GoodsHandleUtil.getGoodsPrice(expandSettleBOList));
            binding.tvTotalPrice.setText(price);
            price = Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(priceAmount);
            binding.tvReceiveCash.setText(price);
        } else {
            price = Html.fromHtml("&yen") + NumberUtil.formatGoodPrice(GoodsHandleUtil.getGoodsPrice(expandSettleBOList));
            binding.tvTotalPrice.setText(price);
            price = Html.fromHtml("&yen") + NumberUtil.formatGoodPrice(priceAmount);
            binding.tvReceiveCash.setText(price);
        }

        packAmount = GoodsHandleUtil.getPackPrice(expandSettleBOList);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvPackUnit.setText(Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT));
            price = "" + NumberUtil.formatGoodPrice(packAmount);
            binding.tvPackPrice.setText(price);
        } else {
            binding.tvPackUnit.setText(Html.fromHtml("&yen"));
            price = "" + NumberUtil.formatGoodPrice(packAmount);
            binding.tvPackPrice.setText(price);
        }

        String remark = ShopGoodRedeemStore.getInstance().getRemark();
        if (!TextUtils.isEmpty(remark)) {
            binding.tvRemarks.setText(remark);
            binding.tvRemarks.setTextColor(ContextCompat.getColor(this, R.color.black));
        }

        // Clicking the box tab restores take-away mode. The click sets the colours and box row
        // and, when packAmount is above zero, requests redeem data that adds the fee.
        if (ShopGoodRedeemStore.getInstance().isTakeAway()) {
            binding.tvBox.performClick();
        }

    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    private void orderInitAndPay(ChannelDTO channelDTO) {
        String sn = SmartInitializer.getSmartInfo().getStore_sn();
        // The channel is left out of the CashPayBO; the channel id and pay way are set on the
        // request directly below.
        CashPayBO cashPayBO = new CashPayBO(takeOut, priceAmount, packAmount, binding.tvRemarks.getText().toString(), null);
        PayRequestDTO payRequestDTO = PaymentUtil.newPayRequestDTO(ShopGoodRedeemStore.getInstance().getGoodsList(), cashPayBO);
        if (channelDTO != null) {
            payRequestDTO.setChannelId(channelDTO.getChannelId());
            payRequestDTO.setPayWay(channelDTO.getChannel());
        }
        RedeemService.getTerminalSn(sn)
                .subscribeOn(IoScheduler.get())
                .map(terminalSn -> terminalSn)
                .flatMap(terminalSn -> {
                    payRequestDTO.setTerminalSn(terminalSn);
                    return RedeemService.pay(payRequestDTO);
                })
                .subscribeWith(new ApiObserver<PayResultDTO>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(PayResultDTO payResultDTO) {
                        hideLoadingDialog();
                        if (payResultDTO != null) {
                            Logger.log("其他支付预下单： payResultDTO= " + FastJsonUtils.toJson(payResultDTO));
                        }
                        // Success is reported as code 0, "OK" and type_accounting. The take-out
                        // number is attached only when the take-out row is visible.
                        PayResultBO payResultBO = new PayResultBO(0, "OK", payResultDTO);
                        payResultBO.setPayType("type_accounting");
                        if (channelDTO != null) {
                            payResultBO.setPayway(channelDTO.getChannel());
                        }
                        if (binding.rlTakeOut.getVisibility() == View.VISIBLE) {
                            payResultBO.setTakeNo(takeOut);
                        }
                        PayResultActivity.launchPaySuccessPage(OrderResultActivity.this, payResultBO);
                    }
                });
    }

    /**
     * Asks for confirmation before paying. The confirm button swaps the dialog to the loading view
     * before the payment starts, and the loading view is dismissed when the pay call succeeds or
     * fails.
     */
    private void showPayDialog(ChannelDTO channelDTO) {
        View view = View.inflate(this, R.layout.dialog_cash_pay, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp_290), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            showLoadingDialog();
            orderInitAndPay(channelDTO);
        });
    }

    /**
     * Puts the loading view into the shared dialog, so a pay confirmation view in it is replaced.
     */
    private void showLoadingDialog() {
        View view = View.inflate(this, R.layout.dialog_loading_pay, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp_227), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Dismisses whatever the shared dialog currently shows; the isShowing check keeps a repeat
     * call harmless.
     */
    private void hideLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public void observeData() {
        // updateRedeemData calls this ViewModel, so it must be assigned here before a mode tab is
        // clicked.
        orderResultViewModel = new ViewModelProvider(this).get(OrderResultViewModel.class);

        orderResultViewModel.getScanPayResultLiveData().observe(this, payResultDTO -> {
            hideLoadingDialog();
            // The second amount adds the discount back, giving the price before discount.
            PayScanDTO payScanDTO = PaymentUtil.newPayScanDTO(priceAmount,
                    priceAmount + totalDiscount, //计价前价格
                    expandSettleBOList,
                    payResultDTO,
                    binding.tvRemarks.getText().toString());
            // The pay result is kept so goToPayResultActivity can attach it. The scan result may
            // arrive later through the notification observer, which has no other reference to it.
            setCurrentPayResultDTO(payResultDTO);
            try {
                // NavCallbackImpl receives the scan outcome or the routing error. An
                // IllegalAccessException from goToScan is only printed, and the loading dialog is
                // already hidden.
                RouterUtil.goToScan(this, payScanDTO, new NavCallbackImpl(payResultDTO));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });

        // Recomputes totals from a new redeem response. The packing fee is included only while the
        // box row is visible. For example, goods 3000, fee 200 and discount 500 give a total of
        // 3200 and a charge of 2700.
        orderResultViewModel.getRedeemResponseLiveData().observe(this, redeemResponseDTO -> {
            totalDiscount = redeemResponseDTO.getTotalDiscount();
            long totalPrice = GoodsHandleUtil.getGoodsPrice(expandSettleBOList);
            if (binding.rlGoodsBox.getVisibility() == View.VISIBLE) {
                totalPrice = GoodsHandleUtil.getGoodsPrice(expandSettleBOList) + packAmount;
            }
            String price = "";
            if (totalDiscount > 0) {
                binding.llTotalDiscount.setVisibility(View.VISIBLE);
                binding.rlDiscountContent.setVisibility(View.VISIBLE);
            } else {
                binding.llTotalDiscount.setVisibility(View.GONE);
                binding.rlDiscountContent.setVisibility(View.GONE);
            }
            priceAmount = totalPrice - totalDiscount;
            binding.tvShopDiscount.setText(NumberUtil.formatGoodPrice(totalDiscount));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                price = Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(totalDiscount);
                binding.tvTotalDiscount.setText(price);
                price = Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(totalPrice);
                binding.tvTotalPrice.setText(price);
                price = Html.fromHtml("&yen", Html.FROM_HTML_MODE_COMPACT) + NumberUtil.formatGoodPrice(totalPrice - totalDiscount);
                binding.tvReceiveCash.setText(price);
            } else {
                price = Html.fromHtml("&yen") + NumberUtil.formatGoodPrice(totalDiscount);
                binding.tvTotalDiscount.setText(price);
                price = Html.fromHtml("&yen") + NumberUtil.formatGoodPrice(totalPrice);
                binding.tvTotalPrice.setText(price);
                price = Html.fromHtml("&yen") + NumberUtil.formatGoodPrice(totalPrice - totalDiscount);
                binding.tvReceiveCash.setText(price);
            }

        });
    }

    /**
     * Turns a scan-pay JSON result into a PayResultBO and opens the result page. It takes the pay
     * result kept by setCurrentPayResultDTO. Pay code is 0 only when the status is "10000" and 1
     * for any other status.
     */
    private void goToPayResultActivity(String payScanResult) {
        Logger.log("扫码支付结果 payScanResult= " + payScanResult);
        PayResultBO payResultBO = FastJsonUtils.parseObject(payScanResult, PayResultBO.class);
        payResultBO.setPayResult(getCurrentPayResultDTO());
        payResultBO.setPayCode(1);
        payResultBO.setPayway("SCAN_CASH");
        if ("10000".equals(payResultBO.getStatus())) {
            payResultBO.setPayCode(0);
        }
        payResultBO.setPayType("type_scan");
        Logger.log("扫码支付结果 payResultBO= " + FastJsonUtils.toJson(payResultBO));
        if (binding.rlTakeOut.getVisibility() == View.VISIBLE) {
            payResultBO.setTakeNo(takeOut);
        }
        PayResultActivity.launchPaySuccessPage(OrderResultActivity.this, payResultBO);
    }

    /**
     * Nothing is requested when there is no packing fee, because neither mode changes the totals
     * then.
     */
    private void updateRedeemData(boolean isTakeOut) {
        if (packAmount > 0) {
            orderResultViewModel.updateRedeemData(packAmount, isTakeOut);
        }
    }

    /**
     * Route callback for the scan page. It keeps the pay result so a routing failure can still be
     * reported on the result page.
     */
    private class NavCallbackImpl extends ArrivalCallback<String> {
        private PayResultDTO payResultDTO;

        public NavCallbackImpl(PayResultDTO payResultDTO) {
            this.payResultDTO = payResultDTO;
        }

        /**
         * A response from the scan page follows the same path as the pay-result notification.
         */
        @Override
        public void onResponse(String payScanResult) {
            super.onResponse(payScanResult);
            Logger.log("扫码支付结果 from NavCallbackImpl");
            goToPayResultActivity(payScanResult);
        }

        @Override
        public void onArrival(Postcard postcard) {

        }

        /**
         * If the scan page cannot be opened, the result page shows a failure with code 1 and the
         * route error text.
         */
        @Override
        public void onError(RouteError routeError) {
            super.onError(routeError);
            Logger.log("启动扫码支付失败");
            PayResultBO payResultBO = new PayResultBO(1, routeError.getError(), payResultDTO);
            payResultBO.setPayway("SCAN_CASH");

            PayResultActivity.launchPaySuccessPage(OrderResultActivity.this, payResultBO);
        }
    }

    /**
     * Runs on the main thread because it writes to views. An empty remark clears the text and
     * restores the hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarksUpdate(EventRemarksUpdate remarksUpdate) {
        if (TextUtils.isEmpty(remarksUpdate.getRemark())) {
            binding.tvRemarks.setText("");
            binding.tvRemarks.setHint(getResources().getString(R.string.settle_remarks_hint));
        } else {
            binding.tvRemarks.setText(remarksUpdate.getRemark());
            binding.tvRemarks.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideNetError() {

    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removes the notification observer registered under this instance id in
        // registerNotification.
        NotificationCenter.getInstance().removeNativeObservers(getInstanceId());
    }

    public PayResultDTO getCurrentPayResultDTO() {
        return currentPayResultDTO;
    }

    public void setCurrentPayResultDTO(PayResultDTO currentPayResultDTO) {
        this.currentPayResultDTO = currentPayResultDTO;
    }

    /**
     * Saves a non-empty take-out number so initView and getGooodsData can restore it later; an
     * emptied field leaves the stored number as it was.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(binding.etNum.getText().toString())) {
            ShopGoodRedeemStore.getInstance().setTakeoutNo(binding.etNum.getText().toString());
        }
    }

    /**
     * Registers this class as a workflow and subscribes to the pay-result notification. The
     * notification data is serialized to JSON and handled exactly like a scan route response.
     */
    private void registerNotification() {
        WorkflowManager.registerWorkflow("com.smart.order.settle.activity", getClass());
        NotificationCenter.getInstance().registerNativeObserver(getInstanceId(), "com.smart.notification.pay.result", new SimpleResultCallback() {
            @Override
            public void onCallBack(Object data) {
                String payScanResult = FastJsonUtils.toJson(data);
                Logger.log("扫码支付结果 from registerNotification");
                goToPayResultActivity(payScanResult);
            }
        });
    }
}
