package presenter;

import android.os.Bundle;

import app.base.usecase.ActivityPresenter;
import com.brisatix.rennevel.ui.finance.card.checkmerpsw.CheckMerPswFragment;

import router.Router;

/**
 * Presenter of the merchant-password check before a bank card is changed or deleted: "forgot
 * password" opens the SMS auth-code page for the manager password.
 */
public class CheckMerPswPresenter extends ActivityPresenter<CheckMerPswFragment> {

    public CheckMerPswPresenter(CheckMerPswFragment view) {
        super(view);
    }

    public void forgetPassword(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("from", "ManagerPassword");
        Router.getInstance().build("/page/auth_code").withBundle(bundle).navigate();
    }
}
