/*
 * Shows an animated sound-diagnosis guide and a "known" button that closes the screen.
 * onViewCreated sizes the image to the screen width minus 60 dp, hides the button and asks Glide
 * for the GIF. When the GIF is ready, loadGifFrames decodes its frames into a list of drawables,
 * restarts the frame loop and schedules the button to appear after one full pass of frame delays.
 * The loop is a chain of one-shot RxJava timers kept in frameTimer, each scheduling the next.
 * cancelFrameAnimation disposes the pending link, and onDestroy calls it before the base teardown.
 */
package com.brisatix.rennevel.ui.setting.sound.diagnosis.guide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import com.bumptech.glide.request.target.CustomTarget;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import image.AssetPathResolver;
import app.syrovex.SoundGuidePresenter;
import app.resource.ScreenUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

public class SoundGuideFragment extends BaseRenneVelFragment<SoundGuidePresenter> {

    @BindView(R.id.voice_diagnosis_iv_guide)
    public ImageView ivGuide;
    @BindView(R.id.voice_diagnosis_tv_known)
    public TextView tvKnown;

    /**
     * Holds only the newest timer of the chain: each onNext stores the next timer here through the
     * recursive startFrameAnimation call before disposing its own observer, so disposing this
     * field stops the loop at whichever step is pending.
     */
    public Disposable frameTimer;

    @Override
    public SoundGuidePresenter bindPresenter() {
        return new SoundGuidePresenter(this);
    }

    public static SoundGuideFragment newInstance() {
        return new SoundGuideFragment();
    }

    /**
     * Decodes every GIF frame into drawables and drives them with its own timer. The "known"
     * button appears once the summed getDelay values have elapsed.
     */
    public final void loadGifFrames(GifDrawable resource) {
        // A separate StandardGifDecoder parses the GIF's raw bytes again, with a bitmap provider
        // backed by Glide's shared bitmap pool, so frames can be pulled out one at a time instead
        // of letting the GifDrawable animate itself.
        final ByteBuffer buffer = resource.getBuffer();
        com.bumptech.glide.load.resource.gif.GifBitmapProvider decoder = new com.bumptech.glide.load.resource.gif.GifBitmapProvider(Glide.get(getActivityCompact().getApplicationContext()).getBitmapPool());
        final StandardGifDecoder gifDecoder = new StandardGifDecoder(decoder);
        gifDecoder.setData(new GifHeaderParser().setData(buffer).parseHeader(), buffer);
        final List<Drawable> datas = new ArrayList<>();
        // advance is called before each getNextFrame, so the first pass reads frame 0; frames the
        // decoder returns as null are skipped, which can leave the list shorter than the frame
        // count.
        for (int i = 0; i < gifDecoder.getFrameCount(); ++i) {
            gifDecoder.advance();
            Bitmap nextFrame = gifDecoder.getNextFrame();
            if (nextFrame != null) {
                datas.add(AssetPathResolver.toDrawable(nextFrame));
            }
        }
        // Sum of getDelay(i) over all frames, in milliseconds since it feeds postDelayed; e.g. 20 frames
        // of 100 each give 2000 ms.
        long time = 0;
        for (int i = 0; i < resource.getFrameCount(); ++i){
            time = time + gifDecoder.getDelay(i);
        }
        // Stops any loop left from an earlier load before starting again at index 0, so two chains
        // never drive the same ImageView.
        cancelFrameAnimation();
        startFrameAnimation(datas, gifDecoder, 0);
        // Posted on the button's own view, the reveal runs on the main thread once the summed
        // delay has passed, independent of the frame timers.
        tvKnown.postDelayed(new Runnable() {
            @Override public void run() {
                tvKnown.setVisibility(View.VISIBLE);
            }
        },time);
    }

    /**
     * Waits getDelay of the previous frame (no wait for index 0), shows frame index % size, then
     * schedules index + 1. Loops until cancelFrameAnimation. drawables must not be empty.
     */
    public final void startFrameAnimation(final List<Drawable> drawables, final StandardGifDecoder gifDecoder, final int index) {
        // Example with frame delays 100, 200 and 100 and three drawables: index 0 shows frame 0 at
        // once, index 1 waits 100, index 2 waits 200, and index 3 waits 100 and shows frame 0
        // again. The modulo wraps both the delay lookup and the drawable lookup.
        frameTimer = Observable.timer(index == 0 ? 0 : gifDecoder.getDelay((index - 1) % drawables.size()), TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        ivGuide.setImageDrawable(drawables.get(index % drawables.size()));
                        startFrameAnimation(drawables, gifDecoder, index + 1);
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

    public final void cancelFrameAnimation() {
        // Does nothing when no timer is held or the held one is already disposed; otherwise it
        // disposes the timer and forgets it.
        if (frameTimer != null && !frameTimer.isDisposed()){
            frameTimer.dispose();
            frameTimer = null;
        }
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sound_guide, container, false);
    }

    @Override
    public void onDestroy() {
        // Ends the frame chain before the base teardown, so no timer keeps setting images after
        // the fragment is destroyed.
        cancelFrameAnimation();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvKnown.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // Width is the screen width minus 60 dp, and height keeps the 800:686 ratio. If the screen
        // is 1080 px wide and 60 dp converts to 180 px, w = 900 and h = (int)(900 * 800 / 686) =
        // 1049.
        int screenWidth = ScreenUtils.getScreenWidth(getActivityCompact());
        int w = screenWidth - ScreenUtils.dpToPxTruncated(getActivityCompact(), 60.0F);
        int h = (int) (w * 800d / 686d);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        ivGuide.setLayoutParams(layoutParams);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so nothing shifts
        // when loadGifFrames reveals it.
        tvKnown.setVisibility(View.INVISIBLE);
        // Tied to this fragment's lifecycle, so Glide clears the request when the fragment is
        // destroyed before the GIF is ready.
        Glide.with(this)
                .asGif()
                .load(R.mipmap.voice_diagnosis_guide)
                .into(new CustomTarget<GifDrawable>() {
                    // The GifDrawable is never set on a view; loadGifFrames only reads its buffer
                    // and frame count.
                    @Override public void onResourceReady(@NonNull GifDrawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super GifDrawable> transition) {
                        SoundGuideFragment.this.loadGifFrames(resource);
                    }

                    @Override public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }
}
