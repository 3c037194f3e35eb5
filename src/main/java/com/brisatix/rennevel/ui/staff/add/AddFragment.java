/*
 * Shows the add-staff form with name, phone, role and store fields, and hands the filled form to
 * AddStaffPresenter on commit. observeRoles runs first and assigns viewModel, which initView needs
 * in order to call loadRoles. Picking a role sets roleId, roleType and isPartner; these decide
 * whether the store field shows and whether chosen stores are cleared. A store choice comes back
 * as an event-bus event with source "StaffAdd", and every text, role or store change rechecks the
 * commit button.
 */
package com.brisatix.rennevel.ui.staff.add;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.weltanix.ui.widget.field.SUIFieldBase;
import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.http.model.UserRole;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import app.collection.CollectionUtils;
import picker.OptionsPicker;
import router.Router;
import staff.add.AddStaffPresenter;
import text.TextTranslator;
import text.StringUtils;
import toast.ToastUtils;
import utils.IntentUtils;
import keyboard.KeyboardUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddFragment extends BaseRenneVelFragment<AddStaffPresenter> {

    @BindView(R.id.staff_name)
    public SUIFieldBase staffName;

    @BindView(R.id.staff_phone)
    public SUIFieldBase staffPhone;

    @BindView(R.id.staff_role)
    public SUIFormsItem staffRole;

    @BindView(R.id.staff_store)
    public SUIFormsItem staffStore;

    @BindView(R.id.btn_add_commit)
    public Button btnCommit;

    /**
     * 店铺id列表
     */
    public List<String> storeIds;

    /**
     * 店铺名称列表
     */
    public List<String> storeNames;

    /**
     * Null until a role is picked. onRoleSelected compares against it to decide whether earlier
     * store picks are dropped.
     */
    public String roleId;

    /**
     * Read from the session user in initView. When true, the store field is fixed to the user's
     * first store.
     */
    public boolean isSingleStore;

    /**
     * Set only when a multi-store user changes role. openStorePicker uses it to allow multiple
     * store choice for admin roles.
     */
    public String roleType;

    /**
     * A partner needs no store, so the commit check skips the store list when this is true.
     */
    public boolean isPartner;

    public OptionsPicker optionsPicker;
    /**
     * Null until the first non-empty role list arrives. roleNames holds translated names in the
     * same order, so a picker index maps straight into roles.
     */
    public List<UserRole> roles = null;
    public AddViewModel viewModel;
    public List<String> roleNames = new ArrayList<>();

    @Override
    public AddStaffPresenter bindPresenter() {
        return new AddStaffPresenter(this);
    }

    public void updateCommitButton() {
        // For multi-store users, a valid form also needs a partner role or at least one chosen
        // store id; single-store users already have their one store set in initView.
        if (isInputValid()) {
            //单门店
            if (isSingleStore) {
                btnCommit.setEnabled(true);
                return;
            }
            //多门店
            //店员必须选门店
            if (isPartner || CollectionUtils.isNotEmpty(storeIds)) {
                btnCommit.setEnabled(true);
                return;
            }


        }
        btnCommit.setEnabled(false);
    }

    public boolean isInputValid() {
        // Name must be 1 to 20 characters, so a 21-character name keeps the button disabled. Phone
        // only needs to be non-empty, and the role field must show text.
        return staffName.getContent().length() > 0 && staffName.getContent().length() <= 20
                && staffPhone.getContent().length() > 0
                && !TextUtils.isEmpty(staffRole.getContent());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.staff_add_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeRoles();

        initView();
    }

    @Subscribe
    public void onStoreChangeEvent(EventStoreChange event) {
        // Replacing both lists redraws the store field and rechecks the button.
        if ("StaffAdd".equals(event.getFrom())) {
            storeIds = event.getStoreIds();
            storeNames = event.getStoreNames();

            updateStoreField();
            updateCommitButton();
        }

    }

    public final void initView() {
        viewModel.loadRoles();
        staffPhone.setOnRightIconListener(new SUIFieldBase.OnRightIconClickListener() {
            @Override
            public void onClick(View v) {
                // openContactPicker runs through the permission request's callback rather than
                // directly.
                getPresenter().requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS}, 3, new Runnable() {
                    @Override
                    public void run() {
                        openContactPicker();
                    }
                }, false);
            }
        });
        staffRole.setOnItemClickListener(new SUIFormsItem.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                showRolePicker();
            }
        });

        // 提交按钮设置
        btnCommit.setText(TextTranslator.getInstance().convert("确认添加"));
        btnCommit.setOnClickListener(this::onCommitClicked);

        addTextWatchers(staffName, staffPhone);

        User user = UserSessionCache.getInstance().getUser();
        isSingleStore = user.isSingleStore();

        staffStore.hideRightArrow();
        // Single-store users get their only store preset as one-element lists, and the field has
        // no click handler. Multi-store users start with a disabled field that is enabled only
        // after a non-partner role is picked.
        if (isSingleStore) {
            staffStore.setContentText(user.getFirstStore().getName(), false);
            storeIds = Collections.singletonList(user.getFirstStore().getStoreId());
            storeNames = Collections.singletonList(user.getFirstStore().getName());
            staffStore.setOnItemClickListener(null);
        } else {
            staffStore.setEnabled(false);
            staffStore.setOnItemClickListener(new SUIFormsItem.OnItemClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePicker();
                }
            });
        }
        // With empty name and phone, the button starts disabled.
        updateCommitButton();
    }

    public final void openContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Launches the contact list for a result with request code 10014 from the host activity;
        // if no app handles the pick intent, a toast is shown instead.
        if (IntentUtils.isIntentAvailable(getActivityCompact(), intent)) {
            getActivityCompact().startActivityForResult(intent, 10014);
        } else {
            ToastUtils.show("本设备不支持！");
        }

    }

    public final void observeRoles() {
        viewModel = getViewModelProvider().get(AddViewModel.class);
        viewModel.getRolesLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserRole>>() {
            @Override
            public void onChanged(List<UserRole> userRoles) {
                // Null or empty lists are ignored, so earlier names stay in the picker.
                if (userRoles == null || userRoles.isEmpty()) {
                    return;
                }
                roles = userRoles;
                roleNames.clear();

                for (int i = 0, size = roles.size(); i < size; i++) {
                    roleNames.add(TextTranslator.getInstance().convert(roles.get(i).getName()));
                }
            }
        });
    }

    public void setContactPhone(String phone) {
        staffPhone.setContent(phone);
    }

    public void setStoreName(String storeName) {
        staffStore.setContentText(storeName, false);
    }

    /**
     * 显示所选门店名称
     */
    public void updateStoreField() {
        // Single-store users keep the name set in initView, so only multi-store forms are redrawn
        // here.
        if (!isSingleStore) {
            staffStore.setContentText(StringUtils.join(storeNames, '，'), false);
        }
    }

    private void onCommitClicked(View v) {
        // Sends the current store lists, which are null for partners, together with the role id
        // and the displayed role name.
        getPresenter().submitStaffInvite(storeIds, storeNames, staffName.getContent(), staffPhone.getContent(), roleId, staffRole.getContent());
    }

    public void addTextWatchers(SUIFieldBase... fieldBases) {
        for (SUIFieldBase fieldBase : fieldBases) {
            fieldBase.addContentTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateCommitButton();
                }

            });
        }
    }

    public int roleIndex;

    /**
     * Only options1 is used because roles form one level. If a multi-store user switches to a role
     * with a different id, earlier store picks are cleared and roleType is updated; reselecting
     * the same role keeps them.
     */
    private void onRoleSelected(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        roleIndex = options1;
        String roleId = roles.get(options1).getRole_id();
        String roleType = roles.get(roleIndex).getRole_type();

        if (!isSingleStore
                && !TextUtils.equals(this.roleId, roleId)) {
            storeIds = null;
            storeNames = null;
            this.roleType = roleType;
            updateStoreField();
        }

        this.roleId = roleId;
        staffRole.setContentText(roles.get(roleIndex).getName(), true);
        isPartner = User.isPartner(roleType);
        // Partners hide the store field and drop any stores; for multi-store users, any other role
        // enables the field and shows its arrow so openStorePicker can run.
        staffStore.setVisibility(isPartner ? View.GONE : View.VISIBLE);
        if (isPartner) {
            storeIds = null;
            storeNames = null;
        } else {
            if (!isSingleStore) {
                staffStore.showRightArrow();
                staffStore.setEnabled(true);
            }
        }

        updateCommitButton();

    }

    public void openStorePicker() {
        Bundle bundle = new Bundle();
        // Exactly one chosen store is sent as the preselected store_id, and the full list goes in
        // storeIds either way.
        if (storeIds != null && storeIds.size() == 1) {
            bundle.putString("store_id", storeIds.get(0));
        }
        bundle.putString("from", "StaffAdd");
        bundle.putBoolean("store_multiple_choice", User.isAdmin(roleType));
        bundle.putSerializable("storeIds", (Serializable) storeIds);
        Router.getInstance().build("/page/accountbook/stores")
                .withTransition(R.anim.slide_up, R.anim.stay)
                .with(bundle)
                .navigation(getActivity());
    }


    public void showRolePicker() {
        // The picker is built once on first use, and the role list is set again on each show.
        if (optionsPicker == null) {
            optionsPicker = new OptionsPicker.Builder(getActivityCompact(), this::onRoleSelected)
                    .setTitleText(getString(R.string.staff_select_role))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.certain))
                    .setCyclic(false, false, false)
                    .build();
        }
        showRolePickerView();
    }

    public static AddFragment newInstance() {
        return new AddFragment();
    }

    public final void showRolePickerView() {
        KeyboardUtils.hideSoftInput(staffName.getEditText());
        KeyboardUtils.hideSoftInput(staffPhone.getEditText());
        staffName.getEditText().clearFocus();
        staffPhone.getEditText().clearFocus();

        // Nothing shows until roles have loaded, and the picker reopens on the last chosen index.
        if (!roleNames.isEmpty()) {
            if (optionsPicker != null) {
                optionsPicker.setPicker(roleNames);
                optionsPicker.setSelectOptions(roleIndex);
                optionsPicker.show();
            }
        }
    }
}
