/*
 * Inflates a static layout whose one button hands this fragment's arguments on to the staff invite
 * route and then calls finish.
 */
package com.brisatix.rennevel.ui.staff.addtips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.usecase.ActivityPresenter;
import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.staff.StaffRoutes;

import router.Router;

/**
 * The tips page shown before a staff member is invited; its add button opens the invite page.
 */
public class AddTipsFragment extends BaseRenneVelFragment<ActivityPresenter> {

    @BindView(R.id.frag_staff_add_tips_add)
    public Button btnAdd;

    /**
     * Sets no arguments, so getArguments() stays null unless the caller adds a bundle.
     */
    public static AddTipsFragment newInstance() {
        return new AddTipsFragment();
    }

    @Override
    public ActivityPresenter bindPresenter() {
        // Returns no presenter; nothing in this page calls one.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.staff_add_tips_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnAdd.setOnClickListener(v -> {
            // The bundle is passed on as it is, possibly null, and finish runs only after
            // navigation has been requested.
            Router.getInstance().build(StaffRoutes.STAFF_INVITE_PATH).with(getArguments()).navigation(getContext());
            finish();
        });
    }
}
