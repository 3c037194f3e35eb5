/*
 * Starts the auth-code page for resetting a password while logged out.
 */
package password2;

import android.os.Bundle;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.setting.password.login.forget.ForgetLoginPasswordFragment;

import router.Router;

public class ForgetPasswordPresenter extends ActivityPresenter<ForgetLoginPasswordFragment> {

    public ForgetPasswordPresenter(ForgetLoginPasswordFragment forgetLoginPasswordFragment) {
        super(forgetLoginPasswordFragment);
    }

    /**
     * The account is passed as "phone" and the source as "ResetPasswordWithoutLogin", the keys the
     * auth page reads to choose its flow.
     */
    public void sendAuthCode(String account) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", account);
        bundle.putString("from", "ResetPasswordWithoutLogin");
        Router.getInstance().build("/page/auth_code").withBundle(bundle).start(getContext());
    }
}
