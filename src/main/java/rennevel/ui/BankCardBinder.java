/*
 * Shows the merchant's withdrawal bank account on a WTTView and routes clicks to the bank card
 * page. With an account it shows the bank name, a company marker for public accounts, and the last
 * four digits, and a click navigates only when the subclass's getCardIndex is not -1. Without an
 * account it shows an add-account prompt that always navigates.
 */
package rennevel.ui;

import android.text.TextUtils;
import android.view.View;

import app.glide.ImageLoader;
import router.Router;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.core.BaseFragment;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.ui.widget.WTTView;

public abstract class BankCardBinder {
    public WTTView bankcardView;
    public BaseFragment fragment;

    public BankCardBinder(BaseFragment fragment, WTTView wttBankcard) {
        this.bankcardView = wttBankcard;
        this.fragment = fragment;
    }

    public void bindBankAccount() {
        // The user and its merchant are read without null checks, so a session user with a
        // merchant must exist before binding.
        User user = UserSessionCache.getInstance().getUser();
        BankAccount bankAccount = user.merchant.bank_account;
        if (bankAccount != null) {
            String bank_number = bankAccount.number;
            // Only numbers longer than four characters are cut, so "6222021234567890" becomes
            // "7890" and a short number is shown whole.
            if (!TextUtils.isEmpty(bank_number) && bank_number.length() > 4) {
                bank_number = bank_number.substring(bank_number.length() - 4);
            }
            bankcardView.setIconVisibility(View.VISIBLE);
            // The label becomes bank name, then "（企业）-" or "-", then the digits, e.g.
            // "ABC（企业）-7890"; a null bank name shows as empty text.
            String isPublic = UserSessionCache.getInstance().getUser().merchant.bank_account.isPublic() ? "（企业）" + "-" : "-";
            String bank_name = user.merchant.bank_account.bank_name;
            bank_name = bank_name == null ? "" : bank_name;
            bankcardView.setLeftText(bank_name.concat(isPublic).concat(bank_number));
            ImageLoader.loadImageWithRadius(bankcardView.getIconView(), 22, user.merchant.bank_account.bank_icon);
            bankcardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getCardIndex() != -1) {
                        Router.getInstance().build("/page/bankcard").navigation();
                    }
                }
            });
        } else {
            bankcardView.setLeftText("添加提现账号");
            bankcardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build("/page/bankcard").navigation();
                }
            });
        }
    }

    /**
     * Returning -1 turns off navigation for a bound account.
     */
    public abstract int getCardIndex();
}
