package com.brisatix.rennevel.ui.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.finance.card.change.WithdrawCardChangeFragment;
import com.brisatix.rennevel.ui.finance.card.change.subbank.SubBankCardListFragment;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.manage.BankcardManageFragment;
import com.brisatix.rennevel.widget.WBankStatusView;
import com.weltanix.ui.widget.dialog.SUIActionSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import album.AlbumPicker;
import app.notify.SignedInStart;
import app.weex.container.WeexNotificationManager;
import com.brisatix.weex.model.WeexResponse;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adds a withdrawal card (/app/page/bankcard/add, as the safety check opens it): the empty form's
 * submit is disabled; the card's photo from the album, 是 then 否 touched (one excludes the other),
 * the number, validity and photo that the card's OCR page reports, the bank from the number; no
 * number, no submit; the form scrolls: its branch row, reached by a drag and a touch, takes the
 * bank's place and opens the bank's branches there, the chosen one fills the row, and the submit at
 * the form's end adds the card; the card list holds it, not as the default.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawCardChangeTest {

    @Test
    public void newCardIsAddedNotAsTheDefault() throws InterruptedException, IOException {
        Bundle extras = new Bundle();
        extras.putSerializable("bankcard_default_sign", new BankcardManageModel.RecordsBean().setId("bc1_3445"));
        WithdrawCardChangeFragment screen = FinanceScreens.open("/app/page/bankcard/add", extras);
        SignedInStart.await(() -> screen.photoPanelCallback != null);
        Activity host = screen.getActivity();
        assertFalse(screen.btnCommit.isEnabled());

        SignedInStart.tap(screen.wttPhoto.getWidgetTtRightWrap());
        SignedInStart.await(() -> sheet(host) != null);
        SUIActionSheet sheet = sheet(host);
        FinanceScreens.layOut(sheet.recyclerView);
        View album = WithdrawActionTest.find(sheet.recyclerView, "相册选择");
        while (!album.hasOnClickListeners()) {
            album = (View) album.getParent();
        }
        album.performClick();
        ShadowActivity activity = shadowOf(host);
        SignedInStart.await(() -> activity.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                AlbumPicker.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        SignedInStart.await(() -> screen.cardImageUrl != null);
        // 是, then 否: the one excludes the other
        dragIntoView(screen.bankcardAddSetDefaultYes);
        SignedInStart.tap(screen.bankcardAddSetDefaultYes);
        SignedInStart.tap(screen.bankcardAddSetDefaultNo);
        assertTrue(screen.bankcardAddSetDefaultNo.isChecked() && !screen.bankcardAddSetDefaultYes.isChecked());
        SignedInStart.idleFor(100);
        assertFalse(screen.btnCommit.isEnabled());

        JSONObject ocr = new JSONObject();
        ocr.put("card_no", "6228 4800 1234 5678");
        ocr.put("card_valid_date", "[\"05\",\"2030\"]");
        ocr.put("card_url", screen.cardImageUrl);
        WeexNotificationManager.getInstance().postNotification(WithdrawCardChangeFragment.BANKACCOUNT_EDIT_EVENT,
                WeexResponse.data(ocr));
        // the bank has branches in two cities: the branch row, reached by a drag of the form and a
        // touch, asks for the place first (the picker's first, Beijing), then lists the branches there
        SignedInStart.await(() -> "中国农业银行".equals(screen.wteCardBank.getText())
                && screen.wteCardSubBank.getImgRightIcon().getVisibility() == View.VISIBLE);
        dragIntoView(screen.wteCardSubBank.getEditText());
        SignedInStart.tap(screen.wteCardSubBank.getEditText());
        Dialog area = ShadowDialog.getLatestDialog();
        assertTrue(area != null && area.isShowing());
        SignedInStart.tap(area.findViewById(R.id.btnSubmit));
        assertEquals("北京市 北京市", screen.wteCardArea.getText());
        dragIntoView(screen.wteCardSubBank.getEditText());
        SignedInStart.tap(screen.wteCardSubBank.getEditText());
        Intent branches = started("TalbeVanListActivity");
        assertEquals("中国农业银行", branches.getExtras().getString("bank_name"));
        assertEquals("110100", branches.getExtras().getString("district_code"));
        SubBankCardListFragment list = (SubBankCardListFragment) ((androidx.fragment.app.FragmentActivity) Robolectric
                .buildActivity(FinanceScreens.activityClass(branches), branches).setup().get()).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> list.adapter.getItemCount() >= 1 && list.rv.getChildCount() >= 1);
        View branch = WithdrawActionTest.find(list.rv, "中国农业银行北京海淀支行");
        while (!branch.hasOnClickListeners()) {
            branch = (View) branch.getParent();
        }
        SignedInStart.tap(branch);
        SignedInStart.await(() -> list.getActivity().isFinishing());
        assertEquals("中国农业银行北京海淀支行", screen.wteCardSubBank.getText());

        SignedInStart.await(() -> screen.btnCommit.isEnabled());
        dragIntoView(screen.btnCommit);
        SignedInStart.tap(screen.btnCommit);
        Intent manage = started("BankcardManageActivity");
        BankcardManageFragment cards = (BankcardManageFragment) ((androidx.fragment.app.FragmentActivity) Robolectric
                .buildActivity(FinanceScreens.activityClass(manage), manage).setup().get()).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> cards.rvBankcardManage.getAdapter() != null && cards.rvBankcardManage.getAdapter().getItemCount() >= 3);
        FinanceScreens.layOut(cards.rvBankcardManage);
        assertEquals(3, cards.rvBankcardManage.getAdapter().getItemCount());
        // the new card is listed without the default's badge; the default card still heads the list
        View added = null;
        for (int i = 0; i < cards.rvBankcardManage.getChildCount(); i++) {
            View row = cards.rvBankcardManage.getChildAt(i);
            if ("5678".equals(((TextView) row.findViewById(R.id.bankcard_manage_num)).getText().toString())) {
                added = row;
            }
        }
        assertTrue(added != null && added != cards.rvBankcardManage.getChildAt(0));
        assertEquals(View.GONE, ((WBankStatusView) added.findViewById(R.id.bankcard_manage_verify_sign)).widgetLayout.getVisibility());
    }

    /** The last activity of the class that the program has started by now. */
    static Intent started(String activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        SignedInStart.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith(activity)) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Drags the form that holds the view, as a finger does, until the whole view is shown in it. */
    static void dragIntoView(View view) throws InterruptedException {
        View scroll = view;
        while (!(scroll instanceof ScrollView)) {
            scroll = (View) scroll.getParent();
        }
        int[] at = new int[2], in = new int[2];
        for (int drags = 0; drags < 20; drags++) {
            scroll.getLocationInWindow(at);
            view.getLocationInWindow(in);
            int below = in[1] + view.getHeight() - (at[1] + scroll.getHeight()), above = at[1] - in[1];
            if (below <= 0 && above <= 0) {
                return;
            }
            float x = at[0] + scroll.getWidth() / 2f, from = at[1] + scroll.getHeight() * (below > 0 ? 0.7f : 0.3f);
            float to = from + (below > 0 ? -1 : 1) * scroll.getHeight() * 0.4f;
            View window = scroll.getRootView();
            long t = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            // the finger moves, then rests before it lifts: the form stops where it is (a fling goes on
            // as the screen is drawn, and stops the next touch)
            for (int i = 1; i <= 20; i++) {
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * Math.min(i, 10) / 10, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
            SignedInStart.idleFor(100);
        }
        throw new AssertionError("not dragged into view: " + view);
    }

    static SUIActionSheet sheet(Activity host) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (f instanceof SUIActionSheet) {
                return (SUIActionSheet) f;
            }
        }
        return null;
    }
}
