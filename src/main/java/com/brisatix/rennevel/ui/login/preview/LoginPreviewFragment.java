/*
 * Login preview screen offering account login and registration. Each onResume checks whether
 * one-tap login is possible and, if so, starts it and records the outcome in loginSuccess through
 * a callback; the account button then routes to the login page, passing whether another login
 * method is needed. The register button asks the view model for the network registration rule, and
 * the observers set up in observeViewModel route to the rule's URL or to defaultRoute.
 * playBackgroundVideo configures a looping, cached background video on loginVideoPlayer.
 */
package com.brisatix.rennevel.ui.login.preview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.login.domain.model.MerchantRegisterGray;
import com.brisatix.rennevel.widget.video.LoginPreviewVideoPlayer;

import app.glide.ImageLoader;
import app.resource.ScreenUtils;
import app.util4.EventTracker;

import login.preview.LoginPreviewPresenter;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import thirdparty.OneLoginCallback;
import thirdparty.OneLoginManager;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import router.Router;

/**
 * 【已废弃】
 */
@Deprecated
public class LoginPreviewFragment extends BaseRenneVelFragment<LoginPreviewPresenter> {

    @BindView(R.id.bg_login_video)
    public ImageView bgLoginVideo;
    @BindView(R.id.login_account)
    public Button btnAccount;
    @BindView(R.id.login_register)
    public Button btnRegister;
    @BindView(R.id.login_video)
    public LoginPreviewVideoPlayer loginVideoPlayer;

    /**
     * Assigned in onViewCreated after initView; requestRegisterGray reads it only when the
     * register button is clicked, which happens later.
     */
    public LoginPreviewViewModel viewModel;
    // 是否支持一键登录
    public boolean hasAccount;
    public boolean registerEnabled;
    public String grayRoute;
    public String defaultRoute;

    /**
     * Three states: null while unknown or while a one-tap attempt is pending, then true or false
     * from the callback. Boxed so that "not answered yet" differs from failure.
     */
    public Boolean loginSuccess;

    public static LoginPreviewFragment newInstance() {
        return new LoginPreviewFragment();
    }

    public final void checkAccountLogin() {
        // Recomputed on every call, since availability can change between resumes. When
        // unavailable, loginSuccess keeps its old value, which the account button ignores because
        // it also requires hasAccount.
        hasAccount = OneLoginManager.getInstance().canOneLogin(getActivityCompact());
        if (!hasAccount) {
            return;
        }
        // Cleared before each attempt so a result from an earlier resume is not used while this
        // attempt is pending.
        loginSuccess = null;
        OneLoginManager.getInstance().oneLoginWithCallback(getActivityCompact(), new OneLoginCallback() {
            @Override
            public void onError(String msg) {
                setLoginSuccess(false);
            }

            @Override
            public void onSuccess() {
                setLoginSuccess(true);
            }
        });
    }

    public final void setLoginSuccess(boolean success) {
        loginSuccess = success;
    }


    public final void playBackgroundVideo() {
        GSYVideoType.setShowType(-4);
        // The player manager gets the activity context before the builder binds its options to the
        // player.
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().initContext(getActivityCompact());
        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
        // A center-cropped still of the background image serves as the thumbnail shown until
        // playback begins.
        ImageView imageView = new ImageView(getActivityCompact());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadObjectNoPlaceholder(imageView, R.mipmap.bg_login_video);
        builder.setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl("http://down.vjshi.com/2019-08-14/3793813_VJshi_b58607d50360da89c4c26ea3de74d459.mp4?auth_key=YOUR_AUTH_KEY")
                .setCacheWithPlay(true)
                .setLooping(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {

                    }
                })
                .build(loginVideoPlayer);
        // Playback starts only after build has applied all options to the player.
        loginVideoPlayer.startPlayback();
    }

    @Override
    public LoginPreviewPresenter bindPresenter() {
        return new LoginPreviewPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        viewModel = getViewModelProvider().get(LoginPreviewViewModel.class);
        observeViewModel();
    }

    public final void initView() {
        // The image is loaded at full screen width and height, sized to the screen rather than to
        // the view.
        ImageLoader.loadObjectSized(bgLoginVideo, R.mipmap.bg_login_video, ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
        btnAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasAccount = OneLoginManager.getInstance().canOneLogin(getActivityCompact());
                // login_other is true unless one-tap login is available and has already succeeded;
                // e.g. hasAccount true with loginSuccess still null gives true. The null check
                // comes before the value is read, so the Boolean is never unboxed while null.
                Router.getInstance().build("/page/login").withBoolean("get_access_code", false).withBoolean("login_other", !(hasAccount && loginSuccess != null && loginSuccess)).navigation(getActivityCompact());
                EventTracker.trackNamedEvent("启动页账号登录"); // 启动页账号登录
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRegisterGray();
                EventTracker.trackNamedEvent("启动页预约开通"); // 启动页预约开通
            }
        });
        ChannelReaderUtil.getChannel(getActivityCompact().getApplicationContext());
        // Set here, before observeViewModel registers its observers in onViewCreated, so every
        // fallback navigation has a target.
        defaultRoute = "https://register.example";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen starts a fresh one-tap attempt.
        checkAccountLogin();
    }

    public void requestRegisterGray() {
        viewModel.requestRegister(getLoadingView());
    }

    public final void observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop receiving values once the view is
        // destroyed.
        viewModel.getRegisterGrayLiveData().observe(getViewLifecycleOwner(), new Observer<MerchantRegisterGray>() {
            @Override
            public void onChanged(@Nullable MerchantRegisterGray renderResult) {
                // Null or disabled goes to defaultRoute; enabled with a non-empty url goes to that
                // url; enabled with an empty url falls back to defaultRoute.
                if (renderResult == null || !renderResult.isEnabled()) {
                    Router.getInstance().build(defaultRoute).navigation();
                } else {
                    grayRoute = renderResult.getUrl();
                    if (!TextUtils.isEmpty(grayRoute)) {
                        Router.getInstance().build(grayRoute).navigation();
                    } else {
                        Router.getInstance().build(defaultRoute).navigation();
                    }
                }
            }

        });
        viewModel.getRegisterErrorLiveData().observe(getViewLifecycleOwner(), new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                // Any failure falls back to the default route; the error itself is not inspected.
                Router.getInstance().build(defaultRoute).navigation();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.login_preview_fragment, container, false);
    }

}
