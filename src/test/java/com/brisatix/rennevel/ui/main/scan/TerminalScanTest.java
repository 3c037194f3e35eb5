/*
 * Scans a terminal code from an album picture and follows the flow to the store's device list. A
 * QR code of the terminal number is rendered to a PNG and returned as the album's selection. The
 * screen then opens the store devices page, whose title names the store. After its second tab is
 * tapped, the list must hold 3 rows, and one of them must show the scanned number. Native graphics
 * mode gives the bitmaps real pixels to write and read.
 */
package com.brisatix.rennevel.ui.main.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.setting.sound.store.subset.StoreSubSetActivity;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import album.AlbumPicker;
import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Scanning a terminal's code from a picture of the album binds the terminal to the owner's first
 * store in the stand-in and opens that store's devices, where it is listed.
 */
@RunWith(BackendServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TerminalScanTest {

    @Test
    public void scannedPictureBindsTheTerminalToTheStore() throws Exception {
        // Opens the scan screen through its route.
        TerminalScanActivity scan = TradeStart.open(TerminalScanActivity.class, "/page/terminal/scan");
        scan.findViewById(R.id.tv_album).performClick();
        // The album is started for a result, and its intent is kept so the selection below is
        // delivered to the request that made it.
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        // The album hands back file paths, so the terminal number is encoded into a QR picture on
        // disk.
        paths.add(qrPicture("POS20260001"));
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_RESULT_SELECTION_PATH, paths));

        // the album screen, started for its result
        shadowOf(scan.getApplication()).getNextStartedActivity();
        // The next started screen must be the store devices page.
        StoreSubSetActivity devices = TradeStart.next(StoreSubSetActivity.class);
        assertEquals("Demo Noodle House (Main St)", ((BrisatixToolbar) devices.findViewById(R.id.inc_toolbar)).getTvTitle().getText().toString());
        ((ViewGroup) ((ViewGroup) devices.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView list = devices.findViewById(R.id.rv_list);
        // The list fills in asynchronously. Three rows are expected, and the scanned terminal must
        // be among them.
        SignedInStart.await(() -> list.getAdapter().getItemCount() == 3);
        // Measured exactly at 1080 by 4000 so the RecyclerView lays out a child for every row.
        // With a smaller height, rows off screen would have no child view and the search below
        // could miss the number.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // OR-ed over all laid-out rows, so the result is true if any row shows the number.
        boolean listed = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            listed |= "POS20260001".equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_number)).getText().toString());
        }
        assertTrue(listed);
    }

    /** A PNG of the text as a QR code, as the album hands it over. */
    static String qrPicture(String text) throws Exception {
        // Encodes the text as a 300 by 300 matrix of modules. Each set module becomes an opaque
        // black pixel and every other module an opaque white one.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // A temporary file gets a unique name, so repeated calls do not overwrite each other's
        // pictures.
        File file = File.createTempFile("terminal", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
