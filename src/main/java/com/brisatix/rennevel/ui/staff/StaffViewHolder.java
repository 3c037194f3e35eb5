/*
 * Binds one Staff to a list row: name, phone, store and role lines, a pending badge, and delete,
 * edit and resend-SMS buttons. All labels pass through TextTranslator before display. Delete and
 * resend reach StaffPresenter by casting the holder's adapter to StaffAdapter, so this holder only
 * works inside that adapter. Edit instead routes straight to the edit page with the staff
 * converted to parameters.
 */
package com.brisatix.rennevel.ui.staff;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;

import app.dialog.TwoButtonDialog;
import converter.ParamConverter;
import router.Router;
import app.staff.SmsCountDownTimer;
import text.TextTranslator;
import toast.ToastUtils;
import text.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class StaffViewHolder extends BaseRenneVelViewHolder<Staff> {

    private TextView tvName;
    private TextView tvStatus;
    private TextView tvPhone;
    private TextView tvStore;
    private TextView tvRole;
    private TextView tvDelete;
    private TextView tvEdit;
    private TextView tvSendSMS;

    public StaffViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        tvName = itemView.findViewById(R.id.tv_name);
        tvStatus = itemView.findViewById(R.id.tv_status);
        tvPhone = itemView.findViewById(R.id.tv_phone);
        tvStore = itemView.findViewById(R.id.tv_store);
        tvRole = itemView.findViewById(R.id.tv_role);
        tvDelete = itemView.findViewById(R.id.tv_delete);
        tvEdit = itemView.findViewById(R.id.tv_edit);
        tvSendSMS = itemView.findViewById(R.id.tv_send_sms);
    }

    @Override
    public void onSingleResponse(Staff entity) {
        // Names longer than 15 characters are cut to 15 and suffixed with "...", so a 20-character
        // name shows as 18 characters. Null or shorter names are set unchanged.
        if (entity.getName() != null && entity.getName().length() > 15) {
            tvName.setText(entity.getName().substring(0, 15).concat("..."));
        } else {
            tvName.setText(entity.getName());
        }
        tvStatus.setText(TextTranslator.getInstance().getText("待激活"));
        // The pending badge and the resend-SMS button appear only for staff who are not yet
        // activated.
        tvStatus.setVisibility(entity.isActived() ? View.GONE : View.VISIBLE);
        tvSendSMS.setVisibility(entity.isActived() ? View.GONE : View.VISIBLE);
        tvDelete.setText(TextTranslator.getInstance().getText("删除"));
        tvEdit.setText(TextTranslator.getInstance().getText("编辑"));
        tvSendSMS.setText(TextTranslator.getInstance().getText("重发短信"));
        //手机号:%s
        TextTranslator.getInstance().setFormattedText(tvPhone, "手机号：%s",
                !TextUtils.isEmpty(entity.getCellphone())
                        ? entity.getCellphone() : "");
        //所属门店：%s
        String storeNames = User.isPartner(entity.getRole_type())
                ? TextTranslator.getInstance().getText("所有门店")
                : StringUtils.join(entity.getStore_names(), '，');
        // Partner roles show the translated all-stores text instead of a store list. Other roles
        // show store_names joined with a full-width comma.
        TextTranslator.getInstance().setFormattedText(tvStore, "所属门店：%s", storeNames);
        //所属角色：%s
        TextTranslator.getInstance().setFormattedText(tvRole, "所属角色：%s",
                TextTranslator.getInstance().getText(!TextUtils.isEmpty(entity.getRole_name()) ? entity.getRole_name() : ""));

        // Listeners are replaced on every bind, so each one captures the staff currently shown in
        // this recycled row.
        tvEdit.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>(1);
            params.put(StaffRoutes.ExtraKeys.STAFF_KEY,
                    ParamConverter.convert(entity));
            Router.getInstance().build(StaffRoutes.STAFF_EDIT_PATH).withParams(params).navigation(getContext());
        });

        // Deletion needs confirmation; only the dialog's confirm button calls deleteStaff.
        tvDelete.setOnClickListener(v -> {
            new TwoButtonDialog(getContext())
                    .setMessage("确定要删除?")
                    .setTitle("")
                    .setConfirmButton(getContext().getString(R.string.sui_certain), v1 ->
                            ((StaffAdapter) getAdapter()).getPresenter().deleteStaff(entity))
                    .show();
        });
        tvSendSMS.setOnClickListener(v -> {
            ((StaffAdapter) getAdapter()).getPresenter().resendSms(entity, result -> {
                        ToastUtils.show("发送成功");
                        new SmsCountDownTimer(tvSendSMS, getContext()).start();
                    }
            );
        });

    }
}
