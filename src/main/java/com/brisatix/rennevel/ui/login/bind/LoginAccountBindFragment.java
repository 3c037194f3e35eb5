/*
 * Drives the bind screen in two round trips through the login-flow route. Getting a code sends
 * flow 130 with the trimmed account and the bind scene, and keeps the route's answer as sendId.
 * Tapping bind checks both inputs, then has the presenter's view model validate the code with a
 * loading view. Each message that view model's result LiveData posts calls bind, which sends flow
 * 140 with the account, sendId, code and the third-party data from the arguments, so the code must
 * be requested first or flow 140 goes out with the sendId the field started with.
 */
package com.brisatix.rennevel.ui.login.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.constant.LoginConstant;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.login.LoginAccountBindPresenter;
import route.ResponseListener;
import router.Router;
import toast.ToastUtils;

/**
 * Binds the third-party account that just signed in (arguments thirdPartyInfo, thirdPartyType) to
 * an account of the app: the account's SMS code is sent and checked, then the login flow binds
 * the two (flow 140) and signs in.
 */
public class LoginAccountBindFragment extends BaseRenneVelFragment<LoginAccountBindPresenter> {

    public EditText inputAccount;
    public EditText inputSms;
    public ImageView ivSmsClear;
    public Button btnGetSms;
    public Button btnBind;

    /**
     * Set only by the answer to flow 130 and read by bind; a null answer becomes the text "null"
     * through String.valueOf.
     */
    private String sendId = "";

    @Override
    public LoginAccountBindPresenter bindPresenter() {
        return new LoginAccountBindPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_login_account_bind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputAccount.setHint(R.string.login_bind_account_hint);
        inputSms.setHint(R.string.login_bind_sms_hint);
        btnGetSms.setText(R.string.login_bind_get_sms);
        btnBind.setText(R.string.login_account_bind);
        ivSmsClear.setOnClickListener(v -> inputSms.setText(""));
        btnGetSms.setOnClickListener(v -> sendSmsCode());
        btnBind.setOnClickListener(v -> validate());
        // Ties the observer to the view's lifecycle, so results are delivered only while the view
        // exists.
        getPresenter().viewModel.getResultMessageLiveData().observe(getViewLifecycleOwner(), this::bind);
    }

    /**
     * Read fresh on each call, so edits made after the code was sent change what flow 140 sends.
     */
    private String account() {
        return inputAccount.getText().toString().trim();
    }

    public void sendSmsCode() {
        if (TextUtils.isEmpty(account())) {
            ToastUtils.show(R.string.login_bind_account_hint);
            return;
        }
        // sendId is filled only when the listener receives an answer, so a bind before that sends
        // the earlier value.
        Map<String, Object> params = new HashMap<>();
        params.put("flow", 130);
        params.put("account", account());
        params.put("scene", LoginConstant.SceneType.accountBind);
        Router.getInstance().build("wosaifunc://loginflow/next").withParams(params)
                .navigate(getActivity(), new ResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        sendId = String.valueOf(result);
                    }
                });
    }

    public void validate() {
        String code = inputSms.getText().toString().trim();
        // Both fields are checked after trimming; a blank account or code shows the code hint and
        // stops before any request.
        if (TextUtils.isEmpty(account()) || TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.login_bind_sms_hint);
            return;
        }
        getPresenter().viewModel.validateAuthCode(code, getLoadingView());
    }

    /**
     * The code is valid: the login flow binds the third-party account to this account.
     */
    public void bind(String validId) {
        // Missing arguments fall back to an empty Bundle, so thirdPartyType becomes 1 and
        // thirdPartyInfo null rather than throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Map<String, Object> params = new HashMap<>();
        params.put("flow", 140);
        params.put("thirdPartyType", args.getInt("thirdPartyType", 1));
        params.put("account", account());
        params.put("sendId", sendId);
        params.put("auth_code", inputSms.getText().toString().trim());
        Serializable info = args.getSerializable("thirdPartyInfo");
        params.put("thirdPartyInfo", info);
        Router.getInstance().build("wosaifunc://loginflow/next").withParams(params).navigate(getActivity());
    }
}
