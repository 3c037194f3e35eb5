package com.brisatix.rennevel.ui.store.merchants;

import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.AccountBookActivity;
import com.brisatix.rennevel.ui.accountbook.AccountBookDetailPrintTest;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The department page (/app/page/receipt/departments) of a department manager's account book,
 * opened by its title: the merchant's two departments are listed; the picked one, confirmed,
 * becomes the account book's title, and the book shows only its store's (s2's) payment and total.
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
        departments.add(new String[]{"d1", "Kitchen", "m1", "s1"});
        departments.add(new String[]{"d2", "Front Hall", "m1", "s2"});

        AccountBookActivity book = TradeStart.open(AccountBookActivity.class, "/page/newaccountbook");
        AccountBookNewFragment bookPage = (AccountBookNewFragment) book.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        View root = book.getWindow().getDecorView();
        // the stand-in's payments of today: 12.50 and 88.00 in s1, 46.00 in s2
        TradeStart.awaitTexts(root, "146.50", "12.50", "88.00", "46.00");
        SignedInStart.tap(bookPage.navBar.mainTitleLayout);

        MerchantListActivity screen = TradeStart.next(MerchantListActivity.class);
        MerchantListFragment page = (MerchantListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> page.adapter.getItemCount() == 2);
        AccountBookDetailPrintTest.layout(screen.getWindow().getDecorView());
        SignedInStart.tap(AccountBookDetailPrintTest.text(page.binding.rv, "Front Hall"));
        SignedInStart.tap(page.binding.btnSure);
        SignedInStart.await(screen::isFinishing);

        SignedInStart.await(() -> "Front Hall".equals(bookPage.navBar.titleView.getText().toString()));
        // Front Hall's day: its total and its one payment's row (46.00 twice), none of s1's
        SignedInStart.await(() -> Collections.frequency(TradeStart.texts(root), "46.00") == 2
                && !TradeStart.showsAll(root, "146.50") && !TradeStart.showsAll(root, "12.50") && !TradeStart.showsAll(root, "88.00"));
    }
}
