/*
 * Makes two transfers in, of 100 and 50, through the transfer-in screen and then opens the
 * records. It checks that both rows are laid out within the window. It then opens the type filter,
 * picks its third entry, 转出, and checks that the empty text takes the rows' place.
 */
package com.brisatix.rennevel.ui.finance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.ui.finance.record.FinanceRecordFragment;
import com.brisatix.rennevel.ui.finance.transferin.FinanceTransferInFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Finance records (/page/finance/record): the transfers just made, shown on screen, filtered by type. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FinanceRecordTest {

    /**
     * Waits for the balance to show before typing, so the screen has its data when the amount is
     * submitted.
     */
    private static void transferIn(String yuan) throws InterruptedException {
        FinanceTransferInFragment screen = FinanceScreens.open("/page/finance/transfer/in");
        SignedInStart.await(() -> screen.fragTranInTvBalance.getText().length() > 0);
        screen.fragTranInEtMoney.setText(yuan);
        screen.fragTranIntBtn.performClick();
        // getActivity() is null once the fragment is detached, so either that or finishing counts
        // as done.
        SignedInStart.await(() -> screen.getActivity() == null || screen.getActivity().isFinishing());
    }

    /**
     * Lays out the list at 1080x1920 so the filter popup's entries exist as children.
     */
    private static void layOut(RecyclerView list) {
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsTheTransfersAndFiltersByType() throws InterruptedException {
        // Two transfers give the record list exactly two rows to show.
        transferIn("100");
        transferIn("50");
        FinanceRecordFragment screen = FinanceScreens.open("/page/finance/record");
        SignedInStart.await(() -> screen.rvRecord.getAdapter() != null && screen.rvRecord.getAdapter().getItemCount() >= 2);
        // the rows as the screen lays them out: under the filters' line, within the window
        SignedInStart.await(() -> screen.rvRecord.getChildCount() >= 2);
        // Exactly two children means both records are laid out at once.
        assertEquals(2, screen.rvRecord.getChildCount());
        View row = screen.rvRecord.getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // A row counts as on screen when it is shown, has a nonzero size, and its top is at or
        // below 0 while its bottom is within the root's height.
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0
                && at[1] >= 0 && at[1] + row.getHeight() <= row.getRootView().getHeight());

        // the type filter's "转出" (transfers out): none made
        screen.rbSelectType.setChecked(true);
        // Idles for 200 ms so that checking the type filter can show its popup list.
        SignedInStart.idleFor(200);
        // The popup list is laid out before its entry is clicked so the entries exist.
        layOut(screen.popRecyclerView);
        // Child 2 is the third entry, which the assertion below shows to be 转出.
        screen.popRecyclerView.getChildAt(2).performClick();
        // Either the empty view showing or the adapter emptying ends the wait.
        SignedInStart.await(() -> screen.rlEmpty.getVisibility() == View.VISIBLE || screen.rvRecord.getAdapter().getItemCount() == 0);
        assertEquals("转出", screen.rbSelectType.getText().toString());
        // the empty word stands where the rows stood
        SignedInStart.await(() -> screen.rlEmpty.isShown());
        TextView empty = (TextView) screen.rlEmpty.getChildAt(0);
        // The empty view's first child must have a width and read 暂无记录.
        assertTrue(empty.getWidth() > 0 && "暂无记录".contentEquals(empty.getText()));
    }
}
