/*
 * Handles results delivered back to a scan fragment's presenter. For request code 10006 it decodes
 * a code from the first picked photo with the HMS scan kit and either hands the first result to
 * the fragment or shows a one-button notice. For 10002 it closes the fragment's activity. Any
 * other request code, or any result other than RESULT_OK, gets only the base class handling.
 */
package scan.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.brisatix.rennevel.widget.scan.WidgetScanFragment;

import app.base.usecase.ActivityPresenter;
import app.dialog.SingleButtonDialog;

import image.AssetPathResolver;
import album.AlbumPicker;

import java.util.List;

public class ScanWidgetPresenter extends ActivityPresenter<WidgetScanFragment> {

    public ScanWidgetPresenter(WidgetScanFragment controller) {
        super(controller);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first, before the checks below, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
        // an image was picked from the album: try to read a code from it
        if(requestCode == 10006 && resultCode == Activity.RESULT_OK) {
            try {
                List<String> pathList = AlbumPicker.getSelectedPaths(data);
                // Photo mode is set because the input is a still bitmap from storage rather than
                // camera frames.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
                // Only the first selected path is decoded. An empty selection throws here and
                // lands in the catch below.
                HmsScan[] result = ScanUtil.decodeWithBitmap(getContext(), AssetPathResolver.loadBitmap(pathList.get(0)), options);
                // Each of the four checks treats the photo as holding no code, for example a
                // non-empty array whose first entry has an empty original value.
                boolean noCode = result == null || result.length <= 0 || result[0] == null || TextUtils.isEmpty(result[0].getOriginalValue());
                if(noCode) {
                    SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                    // The confirm button closes the dialog through dismissDialog, which takes the
                    // same dialog object.
                    dialog.setConfirmButton("我知道了", view -> dismissDialog(dialog, view))
                        .setMessage("照片中未发现二维码/条形码").show();
                } else {
                    // Only the first decoded code is passed on, even when the photo holds several.
                    getView().handleScanResult(result[0]);
                }
            } catch (Exception e) {
                // Failures in selection, bitmap loading or decoding are printed and shown with the
                // same no-code dialog.
                e.printStackTrace();
                SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                dialog.setConfirmButton("我知道了", view -> dismissDialog(dialog, view))
                    .setMessage("照片中未发现二维码/条形码").show();
            }
        } else if(requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            // The activity hosting the fragment is finished, not just the fragment removed.
            getView().getActivity().finish();
        }
    }

    /**
     * Static helper that closes the given dialog; the view argument only matches the
     * click-callback shape.
     */
    public static void dismissDialog(SingleButtonDialog dialog, View v) {
        dialog.dismiss();
    }
}
