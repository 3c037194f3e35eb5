package com.brisatix.rennevel.ui.finance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.finance.card.change.WithdrawCardChangeFragment;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.manage.BankcardManageFragment;
import com.weltanix.ui.widget.dialog.SUIActionSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * Adds a withdrawal card (/app/page/bankcard/add, as the safety check opens it): the card's photo
 * from the album, the number, validity and photo that the card's OCR page reports, the bank and
 * its one branch from the number; no number, no submit; the new default card heads the card list.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawCardChangeTest {

    @Test
    public void newCardBecomesTheDefault() throws InterruptedException, IOException {
        Bundle extras = new Bundle();
        extras.putSerializable("bankcard_default_sign", new BankcardManageModel.RecordsBean().setId("bc1_3445"));
        WithdrawCardChangeFragment screen = FinanceScreens.open("/app/page/bankcard/add", extras);
        SignedInStart.await(() -> screen.photoPanelCallback != null);
        Activity host = screen.getActivity();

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
        screen.bankcardAddSetDefaultYes.setChecked(true);
        SignedInStart.idleFor(100);
        assertFalse(screen.btnCommit.isEnabled());

        JSONObject ocr = new JSONObject();
        ocr.put("card_no", "6214 8300 1234 9012");
        ocr.put("card_valid_date", "[\"05\",\"2030\"]");
        ocr.put("card_url", screen.cardImageUrl);
        WeexNotificationManager.getInstance().postNotification(WithdrawCardChangeFragment.BANKACCOUNT_EDIT_EVENT,
                WeexResponse.data(ocr));
        SignedInStart.await(() -> screen.btnCommit.isEnabled());
        assertEquals("招商银行杭州分行营业部", screen.wteCardSubBank.getText());

        screen.btnCommit.performClick();
        Intent[] manage = new Intent[1];
        SignedInStart.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith("BankcardManageActivity")) {
                    manage[0] = i;
                }
            }
            return manage[0] != null;
        });
        BankcardManageFragment list = (BankcardManageFragment) ((androidx.fragment.app.FragmentActivity) Robolectric
                .buildActivity(FinanceScreens.activityClass(manage[0]), manage[0]).setup().get()).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> list.rvBankcardManage.getAdapter() != null && list.rvBankcardManage.getAdapter().getItemCount() >= 3);
        FinanceScreens.layOut(list.rvBankcardManage);
        assertEquals(3, list.rvBankcardManage.getAdapter().getItemCount());
        assertEquals("9012", ((TextView) list.rvBankcardManage.getChildAt(0).findViewById(R.id.bankcard_manage_num)).getText().toString());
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
