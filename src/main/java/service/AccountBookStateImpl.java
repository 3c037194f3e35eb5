/*
 * Adapts a CompactAccountBook to AccountBookState, turning its isShow flag into View.VISIBLE or
 * View.GONE. Both visibility getters read that same flag, so they always return equal values.
 */
package service;

import android.view.View;

import com.brisatix.rennevel.ui.setting.service.domian.model.CompactAccountBook;

public class AccountBookStateImpl implements AccountBookState{
    public CompactAccountBook accountBook;

    public AccountBookStateImpl(CompactAccountBook accountBook) {
        this.accountBook = accountBook;
    }

    @Override
    public boolean isEnabled() {
        return accountBook.isEnable();
    }

    @Override
    public int getDetailVisibility() {
        return accountBook.isShow() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getShowVisibility() {
        return accountBook.isShow() ? View.VISIBLE : View.GONE;
    }

}
