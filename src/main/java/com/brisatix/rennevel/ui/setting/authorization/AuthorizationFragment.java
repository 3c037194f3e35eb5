/*
 * Shows the authorizations settings list, where the fingerprint row reports whether TOUCH
 * recognition is enabled and opens the authorizations setting route when tapped. The label and
 * click action are set once when the view is created, while the on/off text is refreshed on every
 * resume.
 */
package com.brisatix.rennevel.ui.setting.authorization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.biometric.RecognitionType;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.widget.WTTView;

import app.biometric.BiometricManager;
import authorization.AuthorizationPresenter;
import router.Router;
import settings.route.SettingRoutes;

/**
 * The authorizations list: the fingerprint-login row tells whether it is on and opens its setting.
 */
public class AuthorizationFragment extends BaseRenneVelFragment<AuthorizationPresenter> {

    public WTTView fingerprint;

    public static AuthorizationFragment newInstance() {
        return new AuthorizationFragment();
    }

    @Override
    public AuthorizationPresenter bindPresenter() {
        return new AuthorizationPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.authorization_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fingerprint.setLeftText("指纹登录");
        fingerprint.setOnClickListener(v -> Router.getInstance().open(getContext(), SettingRoutes.AUTHORIZATIONS_SETTING_PATH));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading isEnabled2 on each resume picks up a change made on the setting page; the right
        // text reads 已开启 (enabled) or 未开启 (not enabled).
        fingerprint.setRightText(BiometricManager.getInstance().isEnabled2(RecognitionType.TOUCH) ? "已开启" : "未开启");
    }
}
