/*
 * Lets the user type or pick a remark of up to 50 characters for an order, then hands it back to
 * the ordering screen. initView fills the edit box from the "remarks" extra, enforces the limit,
 * builds the tag adapter and wires the buttons. initData then loads suggestion tags into the
 * shared remarksList, locally saved ones first and the store's ones after. Confirming stores the
 * remark in ShopGoodRedeemStore, posts EventRemarksUpdate on the default EventBus and closes the
 * screen. A typed remark not already among the tags is saved as a local suggestion.
 */
package com.brisatix.smart.order.ui.settle;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.databinding.ActivityOrderRemarksBinding;
import com.brisatix.smart.order.events.EventRemarksUpdate;
import com.brisatix.smart.order.ui.base.SmartBaseActivity;

import java.util.ArrayList;
import java.util.List;

import store.ShopGoodRedeemStore;

import org.greenrobot.eventbus.EventBus;

import collections.CollectionUtils2;

import app.resource.ToastUtil;

/**
 * <p>Description: 点单界面-商品备注</p>
 */
@Route(path = "/order/OrderRemarks")
public class OrderRemarksActivity extends SmartBaseActivity<ActivityOrderRemarksBinding> {

    /**
     * Created in initView. initData calls notifyDataSetChanged on it, so initData needs initView
     * to have run first.
     */
    private FlowLayoutAdapter<String> flowLayoutAdapter;
    /**
     * Tags shown in the flow layout: local remarks followed by the store's remarks. The adapter
     * holds this same list, so it is cleared and refilled in place rather than reassigned.
     */
    private List<String> remarksList = new ArrayList<>();
    /**
     * Recently typed remarks, newest first, capped at three and persisted through
     * saveLocalRemarks.
     */
    private List<String> localRemarksList = new ArrayList<>();

    @Override
    public void initData() {
        List<String> gbRemarks = ShopGoodRedeemStore.getInstance().getLocalStore().getRemarks();
        localRemarksList = ShopGoodRedeemStore.getInstance().getLocalStore().getLocalRemarks();
        // A null or empty saved list is replaced by a new ArrayList, so the later add on confirm
        // has a list to write into.
        if (CollectionUtils2.isEmpty(localRemarksList)) {
            localRemarksList = new ArrayList<>();
        }

        // With no tags from either source, the tag area is hidden. Otherwise the list is rebuilt
        // and the adapter is told to redraw.
        if (CollectionUtils2.isEmpty(gbRemarks) && CollectionUtils2.isEmpty(localRemarksList)) {
            binding.llRemark.setVisibility(View.GONE);
        } else {
            remarksList.clear();
            if (!CollectionUtils2.isEmpty(localRemarksList)) {
                remarksList.addAll(localRemarksList);
            }
            if (!CollectionUtils2.isEmpty(gbRemarks)) {
                remarksList.addAll(gbRemarks);
            }
            binding.llRemark.setVisibility(View.VISIBLE);
            flowLayoutAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {

        String remarks = getIntent().getStringExtra("remarks");
        // The cursor goes after the preloaded text so typing continues at the end.
        if (!TextUtils.isEmpty(remarks)) {
            binding.etRemarks.setText(remarks);
            binding.etRemarks.setSelection(remarks.length());
        } else {
            binding.etRemarks.setText("");
        }

        binding.etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than 50 is cut to its first 50 characters. That setText fires this
                // watcher again with exactly 50, which takes the other branch and shows 50/50.
                // Shorter text shows its own length, for example 12/50.
                if (s.length() > 50) {
                    binding.tvRemarksNum.setText("50/50");
                    binding.etRemarks.setText(s.subSequence(0, 50));
                    binding.etRemarks.setSelection(50);
                } else {
                    binding.tvRemarksNum.setText(s.length() + "/50");
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarks = binding.etRemarks.getText().toString();
                // Non-empty text is compared with every tag, ignoring case. Only an unmatched
                // remark is put at the front of the local list, which is then cut to three entries
                // and saved. Empty text is passed on as the empty string.
                if (!TextUtils.isEmpty(remarks)) {
                    boolean isRemarks = false;
                    for (String data : remarksList) {
                        if (remarks.equalsIgnoreCase(data)) {
                            isRemarks = true;
                            break;
                        }
                    }
                    if (!isRemarks) {
                        localRemarksList.add(0, remarks);
                        // With saved [b, c, d], adding a gives [a, b, c, d], which is cut to [a,
                        // b, c].
                        if (localRemarksList.size() > 3) {
                            localRemarksList = localRemarksList.subList(0, 3);
                        }
                        ShopGoodRedeemStore.getInstance().getLocalStore().saveLocalRemarks(localRemarksList);
                    }
                } else {
                    remarks = "";
                }
                // The store and the posted event both get the same final remark before the screen
                // closes, so subscribers see the value the store holds.
                ShopGoodRedeemStore.getInstance().setRemark(remarks);
                EventBus.getDefault().post(new EventRemarksUpdate(remarks));
                finish();
            }
        });


        flowLayoutAdapter = new FlowLayoutAdapter<String>(remarksList) {
            @Override
            public int getItemLayoutID(int position, String data) {
                return R.layout.adapter_remark_item;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, String data) {
                ((TextView) holder.getView(R.id.tv_remarks)).setText(data);
            }

            @Override
            public void onItemClick(int position, String data) {
                // Tapping a tag fills an empty box, or otherwise appends the tag after "、". It is
                // refused with a toast when the joined text, separator included, would exceed 50.
                if (TextUtils.isEmpty(binding.etRemarks.getText().toString())) {
                    binding.etRemarks.setText(data);
                } else if (data.length() + 1 + binding.etRemarks.getText().toString().length() > 50) {
                    ToastUtil.show(OrderRemarksActivity.this, R.string.settle_length_limit_tip);
                } else {
                    binding.etRemarks.setText(binding.etRemarks.getText().toString() + "、" + data);
                }
                // The cursor moves to the end after every tap, including a tap refused by the
                // length check.
                binding.etRemarks.setSelection(binding.etRemarks.getText().toString().length());
            }
        };

        binding.flowlayout.setAdapter(flowLayoutAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initParams() {
    }

    @Override
    public void observeData() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onHideNetError() {
    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onShowNetError() {
    }


    /**
     * 传递备注信息
     */
     public static void launchRemarkPage(Context context ,String remarks){
        Intent intent=new Intent(context,OrderRemarksActivity.class);
        intent.putExtra("remarks",remarks);
        context.startActivity(intent);
     }

}
