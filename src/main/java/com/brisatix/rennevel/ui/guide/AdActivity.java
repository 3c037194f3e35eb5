package com.brisatix.rennevel.ui.guide;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Screen;
import com.brisatix.rennevel.databinding.AdActivityBinding;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.rennevel.ui.login.OneLoginHelper;

import java.io.File;

import app.glide.ImageLoader;
import app.login4.RealNameFaceManager;
import route.ArrivalCallback;
import route.Postcard2;
import router.Router;

/**
 * The launch ad that WelcomeActivity hands on with its "screen" extra (the ad that home cached):
 * its picture shows for its retention time, counted down on the skip button. A tap opens the ad's
 * link, and the start goes on when the user comes back; skip or the end of the time goes on at
 * once, to home when signed in, else to login, as the start goes without an ad.
 */
@Route(path = PageRoutes.adPath)
public class AdActivity extends SimpleRenneVelActivity {
    public AdActivityBinding binding;
    public Screen screen;
    public CountDownTimer countdown;
    /** Set when the ad's link was opened: the start goes on once the user is back. */
    public boolean linkOpened;
    /** Set once the start goes on, so skip and the end of the time don't both navigate. */
    public boolean goingOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        binding = AdActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        screen = (Screen) getIntent().getSerializableExtra(PageRoutes.RouteKeys.screenKey);
        if (screen == null) {
            // opened with no ad (by its route alone): the start goes on as it does without one
            goOn();
            return;
        }
        // The home screen keeps the picture that it downloaded; its address is the fallback.
        String localPath = screen.getLocal_path();
        ImageLoader.loadObjectNoPlaceholder(binding.guideAdImg, TextUtils.isEmpty(localPath) ? screen.getImage_url() : new File(localPath));
        if (!TextUtils.isEmpty(screen.getBtn_url())) {
            binding.guideAdBtn.setVisibility(View.VISIBLE);
            ImageLoader.loadObjectNoPlaceholder(binding.guideAdBtn, screen.getBtn_url());
        }
        binding.guideAdImg.setOnClickListener(this::onAdClick);
        binding.guideAdBtn.setOnClickListener(this::onAdClick);
        binding.guideAdSkip.setOnClickListener(v -> goOn());
        countdown = new CountDownTimer(screen.getRetention_time() * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.guideAdSkip.setText(getString(R.string.guide_ad_skip, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                goOn();
            }
        }.start();
    }

    public final void onAdClick(View view) {
        if (TextUtils.isEmpty(screen.getUrl())) {
            return;
        }
        countdown.cancel();
        linkOpened = true;
        Router.getInstance().open(this, screen.getUrl());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (linkOpened) {
            goOn();
        }
    }

    /**
     * Home when a session token is stored and no real-name face flow is active, else login (with
     * the extras that the start gives it); the ad closes once the target has opened.
     */
    public final void goOn() {
        if (goingOn) {
            return;
        }
        goingOn = true;
        if (countdown != null) {
            countdown.cancel();
        }
        boolean signedIn = !TextUtils.isEmpty(UserSessionCache.getInstance().getToken()) && !RealNameFaceManager.getInstance().isActive();
        Postcard2 postcard = Router.getInstance().build(signedIn ? PageRoutes.homePath : "/page/login");
        if (!signedIn) {
            postcard.withBoolean("get_access_code", false);
            postcard.withBoolean("login_other", OneLoginHelper.getInstance().isAvailable());
        }
        postcard.navigate(this, new ArrivalCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }
}
