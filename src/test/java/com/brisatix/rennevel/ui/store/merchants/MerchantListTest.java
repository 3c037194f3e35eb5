package com.brisatix.rennevel.ui.store.merchants;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.AccountBookActivity;
import com.brisatix.rennevel.ui.accountbook.AccountBookDetailPrintTest;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The department page (/app/page/receipt/departments) of a department manager's account book,
 * opened by its title: the merchant's two departments are listed; the picked one, confirmed,
 * becomes the account book's title.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MerchantListTest {

    @Test
    @SuppressWarnings("unchecked")
    public void pickedDepartmentTitlesTheAccountBook() throws Exception {
        Object owner = ((Map<String, ?>) TradeStart.field(TradeStart.store(), "accounts")).get("u1");
        owner.getClass().getField("role").set(owner, "department_manager");
        List<String[]> departments = (List<String[]>) TradeStart.field(TradeStart.tradeApi(), "departments");
        departments.add(new String[]{"d1", "Kitchen", "m1"});
        departments.add(new String[]{"d2", "Front Hall", "m1"});

        AccountBookActivity book = TradeStart.open(AccountBookActivity.class, "/page/newaccountbook");
        AccountBookNewFragment bookPage = (AccountBookNewFragment) book.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> bookPage.navBar.mainTitleLayout.hasOnClickListeners());
        bookPage.navBar.mainTitleLayout.performClick();

        MerchantListActivity screen = TradeStart.next(MerchantListActivity.class);
        MerchantListFragment page = (MerchantListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> page.adapter.getItemCount() == 2);
        AccountBookDetailPrintTest.layout(screen.getWindow().getDecorView());
        AccountBookDetailPrintTest.tap(page.binding.rv, "Front Hall");
        page.binding.btnSure.container.performClick();
        SignedInStart.await(screen::isFinishing);

        SignedInStart.await(() -> "Front Hall".equals(bookPage.navBar.titleView.getText().toString()));
    }
}
