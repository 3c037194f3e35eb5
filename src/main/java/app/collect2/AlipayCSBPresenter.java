/*
 * Presenter that turns a payment request into a QR code on screen: the view model builds the code
 * from the amount and subject and hands back a URL, which ImageLoader draws into the fragment's QR
 * image view.
 */
package app.collect2;

import app.glide.ImageLoader;

import com.brisatix.rennevel.ui.collect.alipay.AlipayCSBFragment;
import com.brisatix.rennevel.ui.collect.alipay.AlipayCSBViewModel;

import app.base.usecase.ActivityPresenter;

public class AlipayCSBPresenter extends ActivityPresenter<AlipayCSBFragment> {

    public final AlipayCSBViewModel viewModel;

    public AlipayCSBPresenter(AlipayCSBFragment alipayCSBFragment) {
        super(alipayCSBFragment);
        viewModel = alipayCSBFragment.getViewModelProvider().get(AlipayCSBViewModel.class);
    }

    /** Shows the Alipay QR code of the amount on the screen. */
    public void submitPayment(String amountYuan, String subject) {
        // The callback value is cast to String, so the view model must deliver the URL as a
        // string.
        viewModel.loadQrCode(amountYuan, subject, url -> ImageLoader.loadImage(getController().imgQRCode, (String) url));
    }
}
