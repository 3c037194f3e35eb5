package com.brisatix.rennevel.ui.finance.withdraw.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brisatix.rennevel.databinding.WithdrawEmptyFragmentBinding;

/**
 * The withdrawal page of a merchant without a bank account: its empty hint (withdraw_empty_fragment)
 * instead of the withdrawal form, since there is nothing to withdraw to.
 */
public class WithdrawEmptyFragment extends Fragment {

    public static WithdrawEmptyFragment newInstance() {
        return new WithdrawEmptyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return WithdrawEmptyFragmentBinding.inflate(inflater, container, false).getRoot();
    }
}
