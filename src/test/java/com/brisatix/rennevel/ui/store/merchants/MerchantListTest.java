package com.brisatix.rennevel.ui.store.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.AccountBookActivity;
import com.brisatix.rennevel.ui.accountbook.AccountBookDetailPrintTest;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookNewFragment;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The department page (/app/page/receipt/departments) of a department manager's account book,
 * opened by its title: the merchant's two departments are listed; the picked one, confirmed,
 * becomes the account book's title, and the book shows only its store's (s2's) payment and total.
 * Then the owner, a group super admin now, signs in again: the book shows no empty banner, the page
 * lists (and its search hint names) the group's merchants, and the second merchant (Hill Bakery, one
 * store and one payment) picked shows only its payment and total.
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
        View root = book.getWindow().getDecorView();
        // the stand-in's payments of today: 12.50 and 88.00 in s1, 46.00 in s2
        TradeStart.awaitTexts(root, "146.50", "12.50", "88.00", "46.00");
        pick(book, "Front Hall", "搜索部门名称");
        // Front Hall's day: its total and its one payment's row (46.00 twice), none of s1's
        SignedInStart.await(() -> Collections.frequency(TradeStart.texts(root), "46.00") == 2
                && !TradeStart.showsAll(root, "146.50") && !TradeStart.showsAll(root, "12.50") && !TradeStart.showsAll(root, "88.00"));

        // the owner, now a group super admin, signs in again: a second merchant of the group has a store and a payment
        owner.getClass().getField("role").set(owner, "group_super_admin");
        Object store = TradeStart.store();
        store.getClass().getMethod("addMerchant", String.class, String.class, String.class).invoke(store, "m2", "M0002", "Hill Bakery");
        store.getClass().getMethod("addStore", String.class, String.class, String.class, String.class).invoke(store, "s3", "S0003", "Hill Bakery (Top)", "m2");
        TradeStart.addPayment("s3", 3300, "alipay");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Router.getInstance().build("/service/logout").navigate(book);
        LoginFragment login = (LoginFragment) TradeStart.next(LoginActivity.class).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        login.etPassword.setText("owner123");
        SignedInStart.tap(login.btnLogin);
        TradeStart.main = TradeStart.next(MainActivity.class);
        Router.getInstance().build("/page/newaccountbook").navigation(TradeStart.main);
        AccountBookActivity groupBook = TradeStart.next(AccountBookActivity.class);
        View groupRoot = groupBook.getWindow().getDecorView();
        TradeStart.awaitTexts(groupRoot, "179.50", "33.00");
        // no banner record for a group super admin: no empty banner under the title
        assertFalse(groupRoot.findViewById(R.id.ll_top_content).isShown());
        pick(groupBook, "Hill Bakery", "搜索商户名称");
        // Hill Bakery's day: its total and its one payment's row (33.00 twice), none of m1's
        SignedInStart.await(() -> Collections.frequency(TradeStart.texts(groupRoot), "33.00") == 2
                && !TradeStart.showsAll(groupRoot, "179.50") && !TradeStart.showsAll(groupRoot, "46.00") && !TradeStart.showsAll(groupRoot, "88.00"));
    }

    /** Taps the account book's title, searches the group of that name (of two, the search hint naming what they are) by the keyboard's search key, picks it by finger on the page and confirms: it titles the book. */
    public static void pick(AccountBookActivity book, String name, String hint) throws InterruptedException {
        AccountBookNewFragment bookPage = (AccountBookNewFragment) book.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.tap(bookPage.navBar.mainTitleLayout);
        MerchantListActivity screen = TradeStart.next(MerchantListActivity.class);
        MerchantListFragment page = (MerchantListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> page.adapter.getItemCount() == 2);
        assertEquals(hint, page.binding.searchView.getEditText().getHint().toString());
        // the name typed as a soft keyboard does, then its action key: the search narrows the list
        EditorInfo keyboard = new EditorInfo();
        InputConnection input = page.binding.searchView.getEditText().onCreateInputConnection(keyboard);
        input.commitText(name, 1);
        input.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        SignedInStart.await(() -> page.adapter.getItemCount() == 1);
        AccountBookDetailPrintTest.layout(screen.getWindow().getDecorView());
        SignedInStart.tap(AccountBookDetailPrintTest.text(page.binding.rv, name));
        SignedInStart.tap(page.binding.btnSure);
        SignedInStart.await(screen::isFinishing);
        SignedInStart.await(() -> name.equals(bookPage.navBar.titleView.getText().toString()));
    }
}
