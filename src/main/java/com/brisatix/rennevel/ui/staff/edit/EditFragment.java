/*
 * Edits an existing staff member's name, role and stores and passes the result to
 * StaffEditPresenter. onViewCreated first subscribes to the role list from AddViewModel, then runs
 * initView. initView asks for the roles, reads the cached user and the "staff" argument map, and
 * fills the form. Roles are chosen in an OptionsPicker fed from roleNames. Stores are chosen on a
 * separate stores page, whose answer comes back as an EventStoreChange tagged "StaffEdit". Each
 * change to the name, role or stores calls updateCommitButton again, so the save button reflects
 * the current form.
 */
package com.brisatix.rennevel.ui.staff.edit;

import android.os.Bundle;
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
import com.brisatix.rennevel.cache.UserCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.http.model.UserRole;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.staff.add.AddViewModel;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.staff.edit.StaffEditPresenter;

import picker.OptionsPicker;

import keyboard.KeyboardUtils;

import app.collection.CollectionUtils;

import text.StringUtils;

import converter.ParamConverter;

import router.Router;

import text.TextTranslator;

public class EditFragment extends BaseRenneVelFragment<StaffEditPresenter> {
    @BindView(R.id.staff_name)
    public SUIFieldBase staffName;

    @BindView(R.id.staff_phone)
    public SUIFormsItem staffPhone;
    @BindView(R.id.staff_role)
    public SUIFormsItem staffRole;
    @BindView(R.id.staff_store)
    public SUIFormsItem staffStore;

    @BindView(R.id.btn_commit)
    public Button btnCommit;

    /**
     * Created in observeRoles, which must run before initView because initView calls loadRoles on
     * it.
     */
    public AddViewModel viewModel;
    /**
     * roles holds the last non-empty list received, and roleNames holds the names in the same
     * order, so a picker position indexes both lists.
     */
    public List<UserRole> roles;
    public List<String> roleNames = new ArrayList<>();

    /**
     * Start from the staff record and change when a role is picked; roleId is sent on save and
     * roleType decides whether the store page allows multiple choice.
     */
    public String roleId;
    public String roleType;
    public OptionsPicker rolePicker;
    /**
     * Position last chosen in the role picker, 0 until a pick is made, used to preselect that row
     * when the picker reopens.
     */
    public int roleIndex;

    /**
     * A null or empty storeIds keeps saving disabled unless singleStore or partner is set.
     */
    public List<String> storeIds;
    public List<String> storeNames;
    public boolean singleStore; // 单门店
    public boolean partner; // 合伙人
    /**
     * Stays null when no "staff" argument is given or it cannot be converted.
     */
    public Staff staff;

    public static EditFragment newInstance() {
        return new EditFragment();
    }

    /**
     * Only afterTextChanged reacts, so each finished edit of a field rechecks the save button.
     */
    public void addTextWatchers(SUIFieldBase... suiFields) {
        for (SUIFieldBase suiField : suiFields) {
            suiField.addContentTextWatcher(new TextWatcher() {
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

    @Override
    public StaffEditPresenter bindPresenter() {
        return new StaffEditPresenter(this);
    }

    /**
     * Example: a multi-store owner, a non-partner role, the name "Li", a role filled in and
     * storeIds empty gives disabled; after a store event with one id arrives, the same call gives
     * enabled.
     */
    public void updateCommitButton() {
        if (isInputValid() && (singleStore || partner || CollectionUtils.isNotEmpty(storeIds))) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }
    }

    /**
     * The name must have 1 to 20 characters inclusive, so a 21-character name fails, and the role
     * text must be non-empty.
     */
    public boolean isInputValid() {
        boolean valid = staffName.getContent().length() > 0 && staffName.getContent().length() <= 20
                && !TextUtils.isEmpty(staffRole.getContent());
        return valid;
    }

    /**
     * loadRoles is called before the user check, so the role list still reaches the observer even
     * if this screen then leaves for login.
     */
    public final void initView() {
        viewModel.loadRoles();
        User user = UserCache.getInstance().getUser();
        // With no cached user the method stops here, before the staff data, the save listener and
        // the text watcher are set up.
        if (user == null) {
            Router.getInstance().toLogin();
            return;
        }

        singleStore = user.isSingleStore();
        // A single-store owner always gets their first store, shown without an arrow and not
        // clickable.
        if (singleStore) {
            staffStore.hideRightArrow();
            staffStore.setContentText(user.getFirstStore().getName(), false);
            staffStore.setOnItemClickListener(null);
        } else {
            staffStore.showRightArrow();
            staffStore.setOnItemClickListener(new SUIFormsItem.OnItemClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden and focus dropped before the store page opens, so the
                    // keyboard does not stay up behind it.
                    KeyboardUtils.hideKeyboard(staffName.getEditText());
                    staffName.getEditText().clearFocus();
                    openStorePicker();
                }
            });
        }

        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.get("staff") != null) {
                // The staff record arrives as a Map and is converted to Staff, unlike
                // InvitedFragment, which receives a Serializable Staff.
                staff = ParamConverter.fromMap((Map)extras.get("staff"), Staff.class);
                if (staff != null) {
                    storeNames = staff.getStore_names();
                    staffName.setContent(staff.getName());
                    staffPhone.setContentText(staff.getCellphone(), false);
                    staffRole.setContent(staff.getRole_name());
                    // The role can only be changed for an activated staff member; otherwise the
                    // role row has no listener and no arrow.
                    if (staff.isActived()){
                        staffRole.showRightArrow();
                        staffRole.setOnItemClickListener(new SUIFormsItem.OnItemClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRolePicker();
                            }
                        });
                    }else{
                        staffRole.setOnItemClickListener(null);
                        staffRole.hideRightArrow();
                    }
                    // For a partner the store row is hidden and storeIds stays null, which
                    // updateCommitButton accepts because partner is true.
                    partner = User.isPartner(staff.getRole_type());
                    staffStore.setVisibility(partner ? View.GONE : View.VISIBLE);
                    if (!partner) {
                        storeIds = staff.getStore_ids();
                        // Store names are shown joined with a full-width comma.
                        staffStore.setContentText(StringUtils.join(staff.getStore_names(), '，'), false);
                    }
                    roleId = staff.getRole_id();
                    roleType = staff.getRole_type();
                }
            }
        }

        // Posting runs this after the pending layout work, so any focus and keyboard the edit text
        // takes while the view first appears are cleared afterwards.
        staffName.getEditText().post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideKeyboard(staffName.getEditText());
                staffName.getEditText().clearFocus();
            }
        });

        btnCommit.setText(TextTranslator.getInstance().style("保存"));
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current store ids, the typed name, the chosen roleId and the original
                // staff record.
                getPresenter().confirmStaffEdit(storeIds, staffName.getContent(), roleId, staff);
            }
        });
        addTextWatchers(staffName);
        // Sets the first enabled state from the values filled in above.
        updateCommitButton();
    }

    /**
     * Passes the current selection to the store page. "store_id" is added only when exactly one
     * store is chosen. Multiple choice is allowed only when roleType is an admin role. The "from"
     * tag lets onStoreChangeEvent recognise the answer.
     */
    public void openStorePicker() {
        Bundle bundle = new Bundle();
        if (storeIds != null && storeIds.size() == 1) {
            bundle.putString("store_id", storeIds.get(0)); // 之前已选择的其中一个门店
        }
        bundle.putString("from", "StaffEdit"); // 用于回调时区分调用方
        bundle.putBoolean("store_multiple_choice", User.isAdmin(roleType)); // 是否多选，经营者可以多选，店员不能多选
        bundle.putSerializable("storeIds", (Serializable)storeIds); // 之前已选择的门店ID列表
        Router.getInstance().build("/page/accountbook/stores").withTransition(R.anim.slide_up, R.anim.stay).with(bundle).navigation(getContext());
    }

    /**
     * Empty or null emissions are ignored, so an earlier role list is kept rather than cleared.
     */
    public final void observeRoles() {
        viewModel = getViewModelProvider().get(AddViewModel.class);
        viewModel.getRolesLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserRole>>() {
            @Override
            public void onChanged(List<UserRole> userRoleList) {
                if (userRoleList == null || userRoleList.isEmpty()) {
                    return;
                }
                roles = userRoleList;
                roleNames.clear();
                int len = roles.size();
                for (int i = 0; i < len; i++) {
                    roleNames.add(roles.get(i).getName());
                }
            }
        });
    }

    /**
     * The picker is built once and kept; its selection callback is onRoleSelected.
     */
    public void showRolePicker() {
        if (rolePicker == null) {
            rolePicker = new OptionsPicker.Builder(getActivityCompact(), this::onRoleSelected)
                    .setTitleText(getString(R.string.staff_select_role))
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.certain))
                    .setCyclic(false, false, false)
                    .build();
        }
        showRolePickerView();
    }

    /**
     * For a single store the fixed first-store text set in initView is left as it is.
     */
    public void updateStoreText() {
        if (!singleStore) { // 多门店
            staffStore.setContentText(StringUtils.join(storeNames, '，'), false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.staff_edit_fragment, container, false);
    }

    /**
     * Other screens post the same event type with other tags, for example InvitedFragment with
     * "Staff", so only answers tagged "StaffEdit" update this form.
     */
    @Subscribe
    public void onStoreChangeEvent(EventStoreChange event) {
        if ("StaffEdit".equals(event.getFrom())) { // 门店选择确定
            storeIds = event.getStoreIds();
            storeNames = event.getStoreNames();
            updateStoreText();
            updateCommitButton();
        }
    }

    /**
     * observeRoles must come first because initView uses the viewModel it assigns.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeRoles();
        initView();
    }

    /**
     * option1 is the picked position in roleNames, which lines up with roles. The local roleId and
     * roleType shadow the fields, so the comparison below checks the new pick against the previous
     * one. Example: a multi-store staff member with stores [s1, s2] switches from role A to role
     * B. storeIds becomes null and saving stays disabled until stores are picked again, unless B
     * is a partner role.
     */
    private void onRoleSelected(int option1, int option2, int options3, View v) {
        roleIndex = option1;
        String roleId = roles.get(roleIndex).getRole_id();
        String roleType = roles.get(roleIndex).getRole_type();
        if (!singleStore && !TextUtils.equals(this.roleId, roleId)) {
            storeIds = null;
            storeNames = null;
            this.roleType = roleType;
            updateStoreText();
        }
        this.roleId = roleId;
        staffRole.setContent(roles.get(roleIndex).getName());
        // Partner status follows the newly picked role type, not the staff record.
        partner = User.isPartner(roleType);
        staffStore.setVisibility(partner ? View.GONE : View.VISIBLE);
        if (partner) {
            storeIds = null;
            storeNames = null;
        } else {
            if (!singleStore) { // 多门店
                staffStore.showRightArrow();
                staffStore.setEnabled(true);
            } else {
                // In single-store mode the staff member's original store ids are kept.
                storeIds = staff.getStore_ids();
            }
        }
        updateCommitButton();
    }

    /**
     * Nothing opens until the roles have arrived; the picker is refilled on each open and
     * preselects roleIndex.
     */
    public final void showRolePickerView() {
        KeyboardUtils.hideKeyboard(staffName.getEditText());
        staffName.getEditText().clearFocus();
        if (!roleNames.isEmpty()) {
            if (rolePicker != null) {
                rolePicker.setPickerOptions(roleNames);
                rolePicker.setSelectOptions(roleIndex);
                rolePicker.show();
            }
        }
    }
}
