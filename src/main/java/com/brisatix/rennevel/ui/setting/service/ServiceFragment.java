/*
 * Shows the compact account book switch and its tip text, and keeps them in step with
 * ServiceViewModel. After the view is created, init reads an optional title from the arguments,
 * gets the view model and binds the presenter to the loading view. It then sends each user toggle
 * to the presenter's loadServices. Observers copy the view model's checked state and both
 * visibility values onto the two views. The observers are tied to the view lifecycle, so they
 * follow view creation and destruction rather than the fragment's.
 */
package com.brisatix.rennevel.ui.setting.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.widget.WTRView;

import service.ServicePresenter;

public class ServiceFragment extends BaseRenneVelFragment<ServicePresenter> {

    @BindView(R.id.frag_setting_service_concise_accountbook)
    public WTRView wtrAccountBook;

    @BindView(R.id.frag_setting_service_concise_accountbook_tip)
    public TextView tvAccountBookTip;

    /**
     * This field is null until init runs from onViewCreated, and it is then taken from the
     * fragment's view model provider.
     */
    public ServiceViewModel viewModel;

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public ServicePresenter bindPresenter() {
        return new ServicePresenter(this);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_setting_service, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    /**
     * This method sets listeners on wtrAccountBook and tvAccountBookTip, so both bound views must
     * be non-null by the time it runs.
     */
    public final void init() {
        Bundle bundle = getArguments();
        // A non-null moduleName argument replaces the toolbar title; without it, the title set by
        // the activity stays.
        if (bundle != null && bundle.getString("moduleName") != null) {
            getToolbar().setTitle(bundle.getString("moduleName"));
        }

        viewModel = getViewModelProvider().get(ServiceViewModel.class);
        getPresenter().bindLoadingView(getLoadingView());

        wtrAccountBook.setOnCheckListener(new WTRView.CheckListener() {
            @Override
            public void onCheck(boolean isCheck) {
                // Every user toggle reaches the presenter with the new checked state.
                getPresenter().loadServices(isCheck);
            }
        });

        // Using getViewLifecycleOwner removes these observers when the view is destroyed, so a
        // recreated view never gets duplicate callbacks.
        viewModel.getCheck().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean check) {
                wtrAccountBook.setCheck(check);
            }
        });

        viewModel.getCheckVisibility().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The Integer goes straight to setVisibility, so the view model must post View
                // visibility constants such as View.VISIBLE or View.GONE.
                wtrAccountBook.setVisibility(integer);
            }
        });
        viewModel.getTipVisibility().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                tvAccountBookTip.setVisibility(integer);
            }
        });
    }

}
