/*
 * Handles photos for a sample-photo screen and turns card pictures into a recognized bank card
 * number. onActivityResult takes either the picked album path or the captured photo path, plus any
 * location in the photo's extras. It then posts an EventPhotoTake on RxBus with the position and
 * category from the controller's bundle. recognizePhoto uploads a file and passes the returned pic
 * value to recognizeBankCard. recognizeBankCard runs OCR and, on success, posts the card number on
 * the "tag_ocr" channel, shows a toast and finishes the activity. The upload must come first,
 * because OCR works on the uploaded picture and not the local file.
 */
package photo;

import android.app.Activity;
import android.content.Intent;

import com.brisatix.rennevel.events.EventOrcResult;
import com.brisatix.rennevel.events.EventPhotoTake;
import com.brisatix.rennevel.ui.camera.sample.SamplePhotoFragment;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.rx.RxBus;

import finance.BankCardOcrUseCase;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.usecase.ImageUploadUseCase;

import album.AlbumPicker;
import toast.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PhotoTakePresenter extends ActivityPresenter<SamplePhotoFragment> {

    public PhotoTakePresenter(SamplePhotoFragment controller) {
        super(controller);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album branch: it needs RESULT_OK, and only the first selected path is used; the category
        // read from the bundle may be null if it was never put there.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            List<String> path = AlbumPicker.getSelectedPaths(data);
            //相册回调路径
            RxBus.getDefault().post(new EventPhotoTake(new File(path.get(0)), getController().getBundle().getInt("photo_position", 0), getController().getBundle().getString("photo_category")));
        } else if (requestCode == 20121 && data != null && data.hasExtra("PhotoPath")) {
            //拍摄回调路径
            String photoPath = data.getStringExtra("PhotoPath");
            // The extras map is optional, and location stays null unless the map holds an
            // amap_location entry.
            HashMap sampleMap = (HashMap) data.getSerializableExtra("PhotoExtra");

            MyAMapLocation location = null;
            if (sampleMap != null && sampleMap.containsKey("amap_location")) {
                location = (MyAMapLocation) sampleMap.get("amap_location");
            }

            // Built like the album event, with the location also passed to setLocation, even when
            // it is null.
            RxBus.getDefault().post(new EventPhotoTake(new File(photoPath),
                    getController().getBundle().getInt("photo_position", 0),
                    getController().getBundle().getString("photo_category")).setLocation(location));
        }
    }

    /**
     * 识别扫描
     */
    public final void recognizeBankCard(final String pic) {
        // Errors are left to ErrorHandlingObserver; only success is handled here. The loading view
        // comes from the controller, so the OCR call shows progress on the same screen.
        UseCaseHandler.getMainInstance().execute(new BankCardOcrUseCase(getController().getLoadingView()),
                new BankCardOcrUseCase.OcrRequest(pic),
                new ErrorHandlingObserver<BankCardOcrUseCase.OcrResponse2>() {
                    @Override
                    public void onSuccess(BankCardOcrUseCase.OcrResponse2 response) {
                        RxBus.getDefault().post("tag_ocr", new EventOrcResult(response.getCard().getCardNo(), pic));
                        ToastUtils.show("识别成功!");
                        getController().getActivityCompact().finish();
                    }
                });
    }

    /**
     * 图片上传开始识别银行卡号码
     */
    public void recognizePhoto(File file) {
        UseCaseHandler.getMainInstance().execute(new ImageUploadUseCase(getController().getLoadingView()),
                new ImageUploadUseCase.Request(file),
                new ErrorHandlingObserver<ImageUploadUseCase.Response>() {
                    @Override
                    public void onSuccess(ImageUploadUseCase.Response response) {
                        String pic = response.getResult().getPic();
                        recognizeBankCard(pic);
                    }
                });
    }
}
