/*
 * Configurable dialog with an optional title, an optional sub-message and up to two buttons.
 * Builder packs the texts and button flags into a Parcelable CommonDialogDTO in the fragment
 * arguments, and sets the two click listeners directly on the new instance's fields.
 * handleArguments reads the DTO back, initView fetches the binding and fills the views, and
 * onSaveInstanceState re-stores the DTO. The listeners live only in fields, so they exist only on
 * the instance that build() returned and are cleared in onDestroyView.
 */
package com.brisatix.smart.order.ui.common;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.databinding.LayoutDialogCommonBinding;
import com.brisatix.smart.order.model.dto.common.CommonDialogDTO;
import com.brisatix.smart.order.ui.base.SmartBaseDialog;

/**
 * 通用dialog，支持：可设置标题、主要内容、取消及确定按钮文字、可设置显示取消及确定按钮
 **/
public class CommonDialog extends SmartBaseDialog<LayoutDialogCommonBinding> {

    /**
     * Null until handleArguments finds the key; init and the button handlers do nothing while it
     * is null.
     */
    private CommonDialogDTO commonDialogDTO;
    /**
     * Assigned only by Builder.build; a null listener makes its button do nothing on click.
     */
    private OnClickListener positiveBtnListener;
    private OnClickListener negativeBtnListener;

    /**
     * Set in initView from getViewBinding; all view code below needs it assigned first.
     */
    private LayoutDialogCommonBinding binding;

    /**
     * 外部点击确定/取消按钮时的监听器
     */
    public interface OnClickListener {
        /**
         * 点击回调
         *
         * @param dialog dialog
         * @param view   button
         */
        void onClick(Dialog dialog, View view);
    }

    /**
     * The same key is used for the arguments bundle and the saved state.
     */
    public static final String KEY_COMMON_DIALOG_DTO = "key_common_dialog_dto";

    /**
     * The button shows only when the DTO allows it, with the text falling back to "取消" when empty.
     * A click hands getDialog() and the clicked view to the listener and does not dismiss the
     * dialog by itself.
     */
    private void handleNegativeBtn(CommonDialogDTO commonDialogDTO) {
        if (commonDialogDTO == null) {
            return;
        }
        if (commonDialogDTO.isSupportNegativeBtn()) {
            //支持显示“取消”按钮
            binding.tvNegative.setVisibility(View.VISIBLE);
            String btnText = TextUtils.isEmpty(commonDialogDTO.getNegativeBtnBtnText()) ? "取消" : commonDialogDTO.getNegativeBtnBtnText();
            binding.tvNegative.setText(btnText);


            binding.tvNegative.setOnClickListener(v -> {
                if (negativeBtnListener != null) {
                    negativeBtnListener.onClick(getDialog(), v);
                }
            });

        } else {
            binding.tvNegative.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors handleNegativeBtn, with "确定" as the fallback text.
     */
    private void handlePositiveBtn(CommonDialogDTO commonDialogDTO) {
        if (commonDialogDTO == null) {
            return;
        }
        if (commonDialogDTO.isSupportPositiveBtn()) {
            //支持显示“确定”按钮
            binding.tvPositive.setVisibility(View.VISIBLE);
            String btnText = TextUtils.isEmpty(commonDialogDTO.getPositiveBtnText()) ? "确定" : commonDialogDTO.getPositiveBtnText();
            binding.tvPositive.setText(btnText);
            binding.tvPositive.setOnClickListener(v -> {
                if (positiveBtnListener != null) {
                    positiveBtnListener.onClick(getDialog(), v);
                }
            });

        } else {
            binding.tvPositive.setVisibility(View.GONE);
        }
    }

    /**
     * Empty title or sub-message text hides that view instead of showing a blank line.
     */
    private void init() {
        if (commonDialogDTO == null) {
            return;
        }
        if (TextUtils.isEmpty(commonDialogDTO.getTitle())) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(commonDialogDTO.getTitle());
        }

        if (TextUtils.isEmpty(commonDialogDTO.getSubMessage())) {
            binding.tvSubMessage.setVisibility(View.GONE);
        } else {
            binding.tvSubMessage.setVisibility(View.VISIBLE);
            binding.tvSubMessage.setText(commonDialogDTO.getSubMessage());
        }

        // The vertical divider is shown only when both buttons are visible.
        if (commonDialogDTO.isSupportNegativeBtn() && commonDialogDTO.isSupportPositiveBtn()) {
            binding.viewVertical.setVisibility(View.VISIBLE);
        } else {
            binding.viewVertical.setVisibility(View.GONE);
        }
        handleNegativeBtn(commonDialogDTO);
        handlePositiveBtn(commonDialogDTO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_common;
    }

    /**
     * super runs first; if the key is missing, the DTO keeps its previous value, which is null on
     * a fresh instance.
     */
    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        if (arguments != null && arguments.containsKey(KEY_COMMON_DIALOG_DTO)) {
            commonDialogDTO = arguments.getParcelable(KEY_COMMON_DIALOG_DTO);
        }

    }

    @Override
    public void initView() {
        binding = getViewBinding();
        init();

    }

    /**
     * Click handlers are detached and listener references dropped before super, so the views no
     * longer call back into the caller.
     */
    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.tvPositive.setOnClickListener(null);
            binding.tvNegative.setOnClickListener(null);
        }
        positiveBtnListener = null;
        negativeBtnListener = null;
        super.onDestroyView();
    }

    /**
     * Only the DTO is saved; the listeners cannot go into the bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (commonDialogDTO != null) {
            outState.putParcelable(KEY_COMMON_DIALOG_DTO, commonDialogDTO);
        }
    }

    /**
     * Keeps the base sizing and overrides only the width, using the dp_290 dimension.
     */
    @Override
    public void setPositionAndSize(@NonNull Window window) {
        super.setPositionAndSize(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_290);
        window.setAttributes(layoutParams);
    }

    /**
     * 外部参数构建类
     */
    public static class Builder {
        /**
         * 标题
         */
        private String title;
        /**
         * 内容
         */
        private String subMessage;
        /**
         * 负按钮的文字,若不设置则默认：取消
         */
        private String negativeBtnText;

        /**
         * 正按钮的文字,若不设置则默认：确定
         */
        private String positiveBtnText;

        /**
         * 是否显示正按钮
         */
        private boolean supportPositiveBtn;

        /**
         * 是否显示负按钮
         */
        private boolean supportNegativeBtn;
        /**
         * 用户点击正按钮后的回调监听器
         */
        private OnClickListener positiveBtnListener;

        /**
         * 用户点击负按钮后的回调监听器
         */
        private OnClickListener negativeBtnListener;

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * 设置内容
         */
        public Builder setSubMessage(String subMessage) {
            this.subMessage = subMessage;
            return this;
        }

        /**
         * 设置负按钮的信息
         *
         * @param supportNegativeBtn 是否支持负按钮，若支持，则设置文字、及点击回调
         */
        public Builder setNegativeBtn(boolean supportNegativeBtn, String btnText, OnClickListener listener) {
            // Flag, text and listener are stored together; passing false hides the button whatever
            // text is given.
            this.supportNegativeBtn = supportNegativeBtn;
            this.negativeBtnText = btnText;
            this.negativeBtnListener = listener;
            return this;
        }

        /**
         * 设置正按钮的信息
         *
         * @param supportPositionBtn 是否支持正按钮，若支持，则设置文字、及点击回调
         */
        public Builder setPositiveBtn(boolean supportPositionBtn, String btnText, OnClickListener listener) {
            // The flag defaults to false, so a Builder that never calls this produces no positive
            // button.
            this.supportPositiveBtn = supportPositionBtn;
            this.positiveBtnText = btnText;
            this.positiveBtnListener = listener;
            return this;
        }

        /**
         * Texts and flags go into the DTO inside the arguments bundle, while the listeners are
         * copied onto the new instance's private fields. For example, calling only setTitle gives
         * a dialog with a title and no buttons or divider.
         */
        public CommonDialog build() {
            CommonDialogDTO dto = new CommonDialogDTO();
            dto.setTitle(title);
            dto.setSubMessage(subMessage);
            dto.setNegativeBtnBtnText(negativeBtnText);
            dto.setPositiveBtnText(positiveBtnText);

            dto.setSupportNegativeBtn(supportNegativeBtn);
            dto.setSupportPositiveBtn(supportPositiveBtn);
            CommonDialog commonDialog = new CommonDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_COMMON_DIALOG_DTO, dto);
            commonDialog.setArguments(bundle);
            commonDialog.negativeBtnListener = this.negativeBtnListener;
            commonDialog.positiveBtnListener = this.positiveBtnListener;
            return commonDialog;
        }

    }

}
