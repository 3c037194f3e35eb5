/*
 * Shows a small image on a badge anchored to a target view, loading it with Glide and scaling it
 * to 14 dp high. Static images are set at once; GIFs are decoded into resized frame drawables and
 * played in an endless loop of chained RxJava timers, each frame waiting the previous frame's
 * delay. The single frameDisposable holds the pending timer, so cancelTimer stops whichever
 * animation is running before a new image replaces it or when release is called.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.brisatix.rennevel.badge.BadgeUtils;
import com.brisatix.rennevel.badge.BadgeView;
import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.badge.WBadgeView;

import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import image.AssetPathResolver;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import schedulers.AndroidSchedulers;
import context.ContextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BadgeImageTarget extends BadgeViewCase {

    /**
     * Handle of the pending frame timer; each scheduleFrame call overwrites it, so it always
     * refers to the latest step of the loop.
     */
    public Disposable frameDisposable;
    /**
     * Created on first bindView and reused afterwards.
     */
    public WBadgeView badgeView;

    public BadgeImageTarget(String code, int style, int clearMode) {
        super(code, style, clearMode);
    }

    @Override
    public void release() {
        super.release();
        // Stops a running GIF loop so no further frames are posted after release.
        cancelTimer();
    }

    @Override
    public BadgeView bindView(@NonNull View targetView) {
        if (badgeView ==null) {
            badgeView = new WBadgeView(targetView.getContext());
        }
        // Retargets only when the anchor changed, so rebinding to the same view leaves the badge
        // as it is.
        if (badgeView.getAnchorView() != targetView) {
            badgeView.setTargetView(targetView);
        }
        return badgeView;
    }

    @Override
    public void loadImage(String path) {
        // Skips empty paths and contexts that ContextUtils reports as not alive, so Glide is not
        // started for a gone view.
        if (TextUtils.isEmpty(path) || !ContextUtils.isAlive(getBadgeView().getContext())) {
            return;
        }

        // The suffix check is case-sensitive; any other path goes through the static branch.
        if (path.endsWith(".gif")) {
            Glide.with(getBadgeView())
                    .asGif()
                    .load(path)
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable gifDrawable, @Nullable Transition<? super GifDrawable> transition) {
                            startGifAnimation(gifDrawable);
                        }
                    });
        } else {
            // Cancels first so a previous GIF loop cannot overwrite the static image once it
            // arrives.
            cancelTimer();
            Glide.with(getBadgeView())
                    .load(path)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Scale is target height over intrinsic height; with 14 dp = 42 px and
                            // a 21 px tall image, scale is 2.0, applied to both axes to keep the
                            // aspect ratio.
                            float scale = (float) (1.0 * BadgeUtils.dpToPx(getBadgeView().getContext(), 14.0F) / resource.getIntrinsicHeight());
                            getBadgeView().setDrawable(AssetPathResolver.resizeDrawable(resource, scale, scale));
                        }
                    });
        }
    }

    public WBadgeView getBadgeView() {
        return (WBadgeView) super.getView();
    }

    public final void startGifAnimation(GifDrawable resource) {
        ByteBuffer byteBuffer = resource.getBuffer();
        // Frame bitmaps are taken from Glide's shared bitmap pool.
        GifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(Glide.get(getBadgeView().getContext()).getBitmapPool()));

        GifHeaderParser parser = new GifHeaderParser();
        // The header is parsed from the same buffer that the decoder then reads frames from.
        decoder.setData(parser.setData(byteBuffer).parseHeader(), byteBuffer);

        List<Drawable> frames = new ArrayList<>();
        float scale = (float) (1.0 * BadgeUtils.dpToPx(getBadgeView().getContext(), 14.0F) / resource.getIntrinsicHeight());
        if (decoder.getFrameCount() == 1) {
            // 加载gif图片但是只有一帧，直接当作普通图片显示
            cancelTimer();
            getBadgeView().setDrawable(AssetPathResolver.resizeBitmap(resource.getFirstFrame(), scale, scale));
            return;
        }
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // Advancing before getNextFrame makes the first iteration return frame 0; null bitmaps
            // are dropped from the list.
            decoder.advance();
            Bitmap bitmap = decoder.getNextFrame();
            if (bitmap != null) {
                frames.add(AssetPathResolver.resizeBitmap(bitmap, scale, scale));
            }
        }

        // Cancelling only after decoding lets the old animation keep playing until the new frames
        // are ready.
        cancelTimer();

        scheduleFrame(frames, decoder, 0);
    }

    // Shows one frame after the previous frame's delay, then schedules the next one
    public final void scheduleFrame(List<Drawable> frames, GifDecoder decoder, int frameIndex) {
        // Frame 0 shows immediately; frame n waits frame n-1's delay. With 3 frames and frameIndex
        // 4, the delay of frame 0 is used and frames.get(1) is shown.
        frameDisposable = Observable.timer(frameIndex==0 ? 0L : decoder.getDelay((frameIndex-1)%frames.size()), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        getBadgeView().setDrawable(frames.get(frameIndex % frames.size()));
                        // Scheduling the next step here replaces frameDisposable before this
                        // one-shot observer disposes itself.
                        scheduleFrame(frames, decoder, frameIndex + 1);
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void cancelTimer() {
        if (frameDisposable != null && !frameDisposable.isDisposed()) {
            frameDisposable.dispose();
            frameDisposable = null;
        }
    }
}
