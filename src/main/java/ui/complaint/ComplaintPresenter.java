/*
 * Handles the complaint screen. Photos picked in the album come back through onActivityResult and
 * are posted one by one as EventPhotoTake bus events. A submit with photos shows loading, waits
 * 500 ms, compresses and uploads each photo in a blocking chain, then sends the comma-joined URLs
 * with the text and phone through FeedbackSubmitPresenter. Without photos, the complaint is
 * submitted at once with a null image URL. On success a single-button dialog confirms; tapping it
 * finishes the screen and records the complaint time in AppRate.
 */
package ui.complaint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import api.UsersRepository;

import com.brisatix.rennevel.cache.service.AppRate;
import com.brisatix.rennevel.data.model.UploadImageResult;
import com.brisatix.rennevel.events.EventPhotoTake;
import com.brisatix.rennevel.ui.service.complaint.ComplaintFragment;
import com.brisatix.util.rx.RxBus;

import app.presenter.FeedbackSubmitPresenter;

import app.dialog.SingleButtonDialog;

import app.network.UseCaseHandler;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;

import io.reactivex.schedulers.Schedulers;

import app.push.actions.FileUtils;

import album.AlbumPicker;

import logging.Logger;

import multipart.MultipartFactory;

import io.reactivex.Observable;

import io.reactivex.annotations.NonNull;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.MultipartBody;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;

public class ComplaintPresenter extends ActivityPresenter<ComplaintFragment> {
    public ComplaintPresenter(ComplaintFragment view) {
        super(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only request code 10003 with RESULT_OK is handled. Each picked path becomes an
                // event carrying its index in the pick list; for example, three photos post
                // indexes 0, 1 and 2.
                case 10003:
                    List<String> photoPaths = AlbumPicker.getPickedPaths(data);
                    int count = photoPaths.size();
                    for (int i = 0; i < count; i++) {
                        String path = photoPaths.get(i);
                        EventPhotoTake event = new EventPhotoTake(new File(path), i, null);
                        RxBus.getDefault().post(event);
                    }
                    break;
            }
        }
    }

    public final void submitComplaint(String content, String imageUrl, String phone) {
        FeedbackSubmitPresenter feedbackSubmitPresenter = new FeedbackSubmitPresenter(getLoadingView());
        // Runs the use case on the IO handler. Only onSuccess is overridden, so failures take
        // ErrorHandlingObserver's default path.
        UseCaseHandler.getIoInstance().execute(feedbackSubmitPresenter, new FeedbackSubmitPresenter.FeedbackSubmitRequest(content, imageUrl, phone),
                new ErrorHandlingObserver<FeedbackSubmitPresenter.FeedbackSubmitDone>() {
                    @Override
                    public void onSuccess(FeedbackSubmitPresenter.FeedbackSubmitDone response) {
                        final SingleButtonDialog singleButtonDialog = new SingleButtonDialog(getContext());
                        singleButtonDialog.setTitle("提交成功")
                                .setMessage("谢谢您的建议，我们会持续为您改进")
                                .setConfirmButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        singleButtonDialog.dismiss();
                                        getView().finish();
                                        // The timestamp is written only when the user taps the
                                        // confirm button, not when the submission succeeds.
                                        AppRate.putLastComplainTime(System.currentTimeMillis());
                                    }
                                });
                        singleButtonDialog.show();
                    }
                });
    }

    // Compresses non-GIF photos, uploads each one and joins the returned URLs with commas
    public final String uploadPhotos(List<File> photos) {
        return Observable.fromIterable(photos)
                .observeOn(Schedulers.io())
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        // GIFs pass through unchanged; other files go through Luban, and the first
                        // file of the returned list is used.
                        if (FileUtils.isGif(file)) {
                            return file;
                        } else {
                            return Luban.with(getContext())
                                    .load(file)
                                    .get().get(0);
                        }
                    }
                })
                .map(new Function<File, String>() {
                    @Override
                    public String apply(@NonNull File file) {
                        if (file == null) {
                            return "";
                        } else {
                            MultipartBody.Part part;
                            if (FileUtils.isGif(file)) {
                                part = MultipartFactory.createPart(file, "image/gif");
                            } else {
                                part = MultipartFactory.createImagePart(file);
                            }

                            // Each upload blocks with blockingFirst. A failure logs the error,
                            // hides loading and yields an empty string, so the joined result keeps
                            // a blank slot: a failed second upload of three gives "a,,c".
                            try {
                                UploadImageResult result = UsersRepository.getInstance().uploadImage(part).blockingFirst();
                                return result.getPic();
                            } catch (Exception e) {
                                Logger.logError(e);
                                getLoadingView().hideLoading();
                                return "";
                            }
                        }
                    }
                })
                .scan(new BiFunction<String, String, String>() {
                    @Override
                    public String apply(String s, String s2) throws Exception {
                        return s + "," + s2;
                    }
                })
                .blockingLast();
    }

    @SuppressLint("CheckResult")
    public void submitWithPhotos(final String content, final String phone, final List<File> photos) {
        // An empty list skips the upload path entirely and submits with a null image URL.
        if (!photos.isEmpty()) {
            getLoadingView().showLoading();
            // The timer delivers on RxJava's computation scheduler, so the blocking uploadPhotos
            // call runs off the calling thread.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            String imageUrl = uploadPhotos(photos);
                            // Loading is hidden before submitComplaint, which builds its own
                            // FeedbackSubmitPresenter on the same loading view.
                            getLoadingView().hideLoading();
                            submitComplaint(content, imageUrl, phone);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On any error from the timer chain, the loading view is hidden and
                            // nothing is submitted.
                            getLoadingView().hideLoading();
                        }
                    });
        } else {
            submitComplaint(content, null, phone);
        }
    }
}
