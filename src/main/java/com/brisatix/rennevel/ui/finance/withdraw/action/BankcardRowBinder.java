/*
 * Fills one withdrawal-card row from the session user's merchant bank account. bind() either shows
 * an account label, icon and a listener that opens the card picker, or shows an add-account prompt
 * with a listener that opens the card list. Subclasses take part only through getSelectedIndex(),
 * which decides whether the picker may open.
 */
package com.brisatix.rennevel.ui.finance.withdraw.action;

import android.text.TextUtils;
import android.view.View;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.widget.WTTView;

import app.glide.ImageLoader;
import router.Router;

public abstract class BankcardRowBinder {
    public BaseRenneVelFragment fragment;
    public WTTView bankcardView;

    public BankcardRowBinder(BaseRenneVelFragment fragment, WTTView wttBankcard) {
        this.bankcardView = wttBankcard;
        this.fragment = fragment;
    }

    /**
     * User and merchant are read without null checks, so this must run only once the session user,
     * with a merchant, is cached; otherwise the calls throw.
     */
    public void bind() {
        User user = UserSessionCache.getInstance().getUser();
        BankAccount bankAccount = user.getMerchant().getBank_account();
        //如果有绑定提现账号
        if (bankAccount != null) {
            String bankNumber = bankAccount.number;
            // Keeps the last four characters: "12345678" becomes "5678". Values of four characters
            // or fewer, or empty, are used as is; null becomes empty.
            String number = !TextUtils.isEmpty(bankNumber) && bankNumber.length() > 4 ? bankNumber.substring(bankNumber.length() - 4) : (bankNumber == null ? "" : bankNumber);
            // The icon is made visible only here; the add-account branch leaves its visibility as
            // it was.
            bankcardView.setIconVisibility(View.VISIBLE);
            // The label is bank name, then "-" or "（企业）-" for a public account, then the tail:
            // bank_name "X", number "62220001234" and a public account give "X（企业）-1234".
            String isPublic ="-";
            if (UserSessionCache.getInstance().getUser().getMerchant().getBank_account().isPublic()){
                isPublic = "（企业）" + "-";
            }
            bankcardView.setLeftText(user.getMerchant().getBank_account().bank_name.concat(isPublic).concat(number));
            ImageLoader.loadImageWithRadius(bankcardView.getIconView(), 22, user.getMerchant().getBank_account().bank_icon);
            bankcardView.setOnClickListener(getClickListener());
        } else {
            bankcardView.setLeftText("添加提现账号");
            bankcardView.setOnClickListener(getCardListClickListener());
        }
    }

    public abstract int getSelectedIndex();

    private View.OnClickListener getCardListClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/app/page/bankcard/list").open();
            }
        };
    }

    private View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when the subclass reports a selection; -1 means none, so
                // the click does nothing.
                if (getSelectedIndex() != -1) {
                    Router.getInstance().build("/page/bankcard/select").open();
                }
            }
        };
    }
}
