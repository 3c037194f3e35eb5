/*
 * Connects the bankcard voucher screen to its view model. The presenter gets the view model from
 * the fragment's provider when it is built. It takes the first image path returned by the album
 * picker as the voucher image and forwards uploads to the view model with the fragment's loading
 * view.
 */
package bankcard.voucher;

import android.app.Activity;
import android.content.Intent;

import com.brisatix.rennevel.ui.finance.card.voucher.BankcardVoucherFragment;
import com.brisatix.rennevel.ui.finance.card.voucher.BankcardVoucherViewModel;

import java.io.File;
import java.util.List;

import app.base.usecase.ActivityPresenter;
import album.AlbumPicker;

public class BankcardVoucherPresenter extends ActivityPresenter<BankcardVoucherFragment> {

    public final BankcardVoucherViewModel viewModel;

    public BankcardVoucherPresenter(BankcardVoucherFragment controller) {
        super(controller);
        viewModel = controller.getViewModelProvider().get(BankcardVoucherViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result, whatever its request code, is read as an album selection, and only the
        // first selected path becomes the voucher image.
        if (resultCode == Activity.RESULT_OK) {
            List<String> strings = AlbumPicker.getSelectedPaths(data);
            getView().setVoucherImage(new File(strings.get(0)));
        }
    }

    public void submitVoucherImage(File file) {
        viewModel.uploadImage(file, getController().getLoadingView());
    }
}
