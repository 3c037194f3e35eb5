package com.brisatix.rennevel.ui.finance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.ui.finance.record.FinanceRecordFragment;
import com.brisatix.rennevel.ui.finance.transferin.FinanceTransferInFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;

/** Finance records (/page/finance/record): the transfers just made, filtered by type. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FinanceRecordTest {

    private static void transferIn(String yuan) throws InterruptedException {
        FinanceTransferInFragment screen = FinanceScreens.open("/page/finance/transfer/in");
        SignedInStart.await(() -> screen.fragTranInTvBalance.getText().length() > 0);
        screen.fragTranInEtMoney.setText(yuan);
        screen.fragTranIntBtn.performClick();
        SignedInStart.await(() -> screen.getActivity() == null || screen.getActivity().isFinishing());
    }

    private static void layOut(RecyclerView list) {
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsTheTransfersAndFiltersByType() throws InterruptedException {
        transferIn("100");
        transferIn("50");
        FinanceRecordFragment screen = FinanceScreens.open("/page/finance/record");
        SignedInStart.await(() -> screen.rvRecord.getAdapter() != null && screen.rvRecord.getAdapter().getItemCount() >= 2);
        layOut(screen.rvRecord);
        assertEquals(2, screen.rvRecord.getChildCount());

        // the type filter's "转出" (transfers out): none made
        screen.rbSelectType.setChecked(true);
        SignedInStart.idleFor(200);
        layOut(screen.popRecyclerView);
        screen.popRecyclerView.getChildAt(2).performClick();
        SignedInStart.await(() -> screen.rlEmpty.getVisibility() == View.VISIBLE || screen.rvRecord.getAdapter().getItemCount() == 0);
        assertEquals("转出", screen.rbSelectType.getText().toString());
    }
}
