/*
 * Shows a read-only summary of a staff member who has just been invited, read from a Serializable
 * "staff" argument. It has one way out: the done button and the toolbar back action both run
 * onDoneClick. onDoneClick posts a store-change event, closes this screen and opens the staff
 * invite page. Labels shown here pass through TextTranslator.style first.
 */
package com.brisatix.rennevel.ui.staff.invited;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;
import com.brisatix.ui.widget.WTTView;
import com.brisatix.util.rx.RxBus;

import app.invited.InvitedPresenter;

import router.Router;

import text.StringUtils;

import text.TextTranslator;

public class InvitedFragment extends BaseRenneVelFragment<InvitedPresenter> {
    public boolean partner;

    @BindView(R.id.tv_add_invited_name)
    public TextView tvName;
    @BindView(R.id.tv_add_invited_role)
    public TextView tvRole;

    @BindView(R.id.wttv_add_invited_phone)
    public WTTView wttPhone;
    @BindView(R.id.wttv_add_invited_active)
    public WTTView wttActive;
    @BindView(R.id.tv_invited_store_left_title)
    public TextView tv_invited_store_left_title;
    @BindView(R.id.ll_invited_store)
    public LinearLayout llInvitedStore;
    @BindView(R.id.invited_store)
    public TextView invitedStore;
    @BindView(R.id.tv_invited_red_desc)
    public TextView tv_invited_red_desc;
    @BindView(R.id.tv_invited_red_desc2)
    public TextView tv_invited_red_desc2;
    @BindView(R.id.btn_add_invited_done)
    public Button btnDone;

    public static InvitedFragment newInstance() {
        return new InvitedFragment();
    }

    @Override
    public InvitedPresenter bindPresenter() {
        return new InvitedPresenter(this);
    }

    public final void initView() {
        Bundle extras = getArguments();
        if (extras != null) {
            // Without a "staff" argument the name, role, phone and status views keep their layout
            // defaults, but the buttons and labels below are still set.
            if (extras.getSerializable("staff") != null) {
                Staff staff = (Staff) extras.getSerializable("staff");
                if (staff != null) {
                    tvName.setText(staff.getName());
                    tvRole.setText(staff.getRole_name());
                    wttPhone.setRightText(staff.getCellphone());
                    // Partners have no store section, so the whole store row is hidden instead of
                    // showing an empty list.
                    partner = User.isPartner(staff.getRole_type());
                    llInvitedStore.setVisibility(partner ? View.GONE : View.VISIBLE);
                    if (!partner) {
                        // 门店列表可滚动显示
                        invitedStore.setMovementMethod(ScrollingMovementMethod.getInstance());
                        invitedStore.setText(StringUtils.join(staff.getStore_names(), '，'));
                    }
                    // An is_active of 0 shows the waiting-for-first-login text; any other value
                    // clears the status.
                    if (staff.getIs_active() == 0) {
                        wttActive.setRightText("等待员工首次登录激活");
                    } else {
                        wttActive.setRightText("");
                    }
                }
            }
        }

        // One listener serves both the done button and the toolbar back action, so leaving by
        // either runs the same steps.
        final View.OnClickListener doneClickListener = this::onDoneClick;

        btnDone.setText(TextTranslator.getInstance().style("完成"));
        btnDone.setOnClickListener(doneClickListener);

        getToolbar().setBackClickListener(doneClickListener);

        tv_invited_store_left_title.setText(TextTranslator.getInstance().style("所属门店"));

        tv_invited_red_desc.setText(TextTranslator.getInstance().style("1.员工按照短信提示，登录示例APP，完成账号激活"));
        tv_invited_red_desc2.setText(TextTranslator.getInstance().style("2.如果员工未收到短信，您可在员工信息中点击【重发短信】"));
    }

    /**
     * The event carries null store ids and the tag "Staff", so EditFragment's "StaffEdit" filter
     * ignores it. This screen is finished before the invite page is opened.
     */
    private void onDoneClick(View v) {
        RxBus.getDefault().post(new EventStoreChange(null, "Staff"));
        finish();
        Router.getInstance().open("/app/page/staff/invite");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.staff_invited_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
