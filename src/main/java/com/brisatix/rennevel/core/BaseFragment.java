/*
 * Base MVP fragment. It inflates getLayoutId, binds ButterKnife and router fields, and picks up
 * optional toolbar, refresh and search views by fixed ids. It then calls the onContentViewReady
 * hook, subscribes the presenter and completes createdSubject so that queued runAfterCreated work
 * runs. The light, dark and custom style methods set the toolbar and, through the host
 * BaseActivity, the status bar, and record the choice in pageStyle. The host is captured in
 * onAttach, the loading dialog is made in onCreate, and the presenter is unsubscribed in
 * onDestroy.
 */
package com.brisatix.rennevel.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.ui.widget.BrisatixToolbar;

import io.reactivex.observers.ResourceObserver;
import io.reactivex.subjects.BehaviorSubject;

import mvp.BasePresenter;
import mvp.BaseView;

import app.resource.ScreenUtils;
import app.skin.view.ViewSkinUpdater;

import router.Router;

import keyboard.KeyboardUtils;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView<T> {

    /**
     * Set to 1 for light, 0 for dark and 2 for custom by the apply*Style methods; onCreate resets
     * it to 0.
     */
    public int pageStyle = 0;
    public T presenter;
    public BrisatixToolbar toolbar;
    /**
     * Captured in onAttach; the style methods cast it to BaseActivity, so they need a BaseActivity
     * host.
     */
    public Activity activity;

    /**
     * Built in onCreate from the fragment's context, so it is null before then.
     */
    public LoadingDialog loadingDialog;
    /**
     * Stays null unless the inflated layout contains inc_refresh_layout, and searchView likewise
     * needs inc_search_view.
     */
    public SwipeRefreshLayout refreshLayout;
    public MaterialSearchView searchView;


    /**
     * 视图创建完成时结束
     */
    public BehaviorSubject<Boolean> createdSubject = BehaviorSubject.create();

    /**
     * 返回
     */
    public static void navigateBack(BaseFragment fragment) {
        fragment.dispatchBackPress();
    }


    @Override
    public void stopRefreshing() {
        // Does nothing when there is no refresh view or it is not currently refreshing.
        if (this.refreshLayout != null && this.refreshLayout.isRefreshing()) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * 视图创建完成后执行
     */
    @Override
    @SuppressLint("AutoDispose")
    public void runAfterCreated(final Runnable work) {
        // The subject is completed without ever emitting, so only onComplete does work and errors
        // are dropped. A BehaviorSubject passes its completion to late subscribers, so work queued
        // after onCreateView runs at once.
        this.createdSubject.subscribe(new ResourceObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // When the fragment is detached or the host is finishing, the work is dropped, not
                // retried.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    work.run();
                }
            }
        });
    }

    @Override
    public void startRefreshing() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(true);
        }
    }

    /**
     * 隐藏正在加载中的dialog
     */
    @Override
    public void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }




    /**
     * 调用宿主的 onBackPressed 方法
     * 不要手动关闭 fragment，请交由宿主处理
     */
    public final void dispatchBackPress() {
        // Only BaseActivity hosts receive the back press, which is then routed by
        // WeexRouteManager; other hosts ignore it.
        AppCompatActivity activity = this.getHostActivity();
        if (activity instanceof BaseActivity) {
            activity.onBackPressed();
        }
    }

    /**
     * 页面布局资源 id
     */
    public abstract int getLayoutId();

    public BrisatixToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public AppCompatActivity getHostActivity() {
        // Returns the activity captured in onAttach; a host that is not an AppCompatActivity makes
        // this cast throw.
        return (AppCompatActivity) this.activity;
    }


    /**
     * 绑定inc_search_view视图
     */
    public final void bindSearchView(View view) {
        // If the view is absent, searchView keeps its previous value.
        if (view.findViewById(R.id.inc_search_view) != null) {
            this.searchView = view.findViewById(R.id.inc_search_view);
        }
    }

    /**
     * 绑定inc_refresh_layout视图
     */
    public final void bindRefreshLayout(View view) {
        if (view.findViewById(R.id.inc_refresh_layout) != null) {
            this.refreshLayout = view.findViewById(R.id.inc_refresh_layout);
            // Needs a non-null context, which holds while onCreateView runs.
            this.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this.getContext(), R.color.sui_color_mr));
        }
    }

    /**
     * 绑定inc_toolbar视图
     */
    public final void bindToolbar(View view) {
        if (view.findViewById(R.id.inc_toolbar) != null) {
            this.toolbar = view.findViewById(R.id.inc_toolbar);
            this.toolbar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyboard is hidden first and the back navigation is posted 200 ms later.
                    KeyboardUtils.hideKeyboard(BaseFragment.this.toolbar);
                    BaseFragment.this.toolbar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment.navigateBack(BaseFragment.this);
                        }
                    }, 200);
                }
            });
        }
    }

    /**
     * 应用自定义的样式
     */
    public void applyCustomStyle(int textColor, int backgroundColor) {
        // The toolbar and status bar change only while attached, but pageStyle is recorded either
        // way.
        Activity activity = this.getActivity();
        if (activity != null) {
            if (this.toolbar != null) {
                this.toolbar.applyStatusBarPadding();
                this.toolbar.setToolbarBackgroundColor(backgroundColor);
                this.toolbar.setRightTextColor(textColor);
            }
            // 标题状态栏设置
            ((BaseActivity) this.activity).setCustomerColor(backgroundColor);
        }
        this.pageStyle = 2;
    }

    /**
     * 应用暗黑样式
     */
    public void applyDarkStyle() {
        Activity activity = this.getActivity();
        if (activity != null) {
            if (this.toolbar != null) {
                this.toolbar.applyStatusBarPadding();
            }
            // 标题状态栏设置
            ((BaseActivity) this.activity).setDark();
        }
        this.pageStyle = 0;
    }

    /**
     * 应用明亮样式
     */
    public void applyLightStyle() {
        // Background, title colour and divider are applied before the attach check, so they take
        // effect whenever a toolbar exists.
        this.setToolbarBackground(R.color.cff);
        if (this.toolbar != null) {
            this.toolbar.setTitleTextColor(R.color.c4a);
            this.toolbar.showLine();
        }
        Activity activity = this.getActivity();
        if (activity != null) {
            if (this.toolbar != null) {
                this.toolbar.applyStatusBarPadding();
            }
            // 标题状态栏设置
            ((BaseActivity) this.activity).setLight();
        }
        this.pageStyle = 1;
    }

    @Override
    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    public void setToolbarBackground(@ColorRes int colorId) {
        if (this.toolbar != null) {
            this.toolbar.setBackgroundColor(ContextCompat.getColor(this.getActivity(), colorId));
        }
    }

    /**
     * 结束页面
     */
    @Override
    public void finish() {
        this.activity.finish();
    }

    /**
     * 调整搜索控件的padding
     */
    public void adjustSearchViewPadding() {
        // Adds a fixed 25 dp on KitKat and above; for example, at density 3.0 that is 75 px on top
        // of the existing top padding. Each call adds again, and searchView must already be bound.
        int statusHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ScreenUtils.dipIntToPx(this.getContext(), 25) : 0;
        this.searchView.setPadding(this.searchView.getPaddingLeft(), this.searchView.getPaddingTop() + statusHeight,
                this.searchView.getPaddingRight(), this.searchView.getPaddingBottom());
    }


    @Override
    public void hideLoading() {
        // Delegates to LoadingDialog.hideLoading with no null or isShowing check, unlike
        // dismissLoading.
        this.loadingDialog.hideLoading();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here so the style methods and finish can reach the host.
        this.activity = this.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingDialog = new LoadingDialog(this.getContext());
        this.pageStyle = 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager attaches the returned view itself.
        View view = inflater.inflate(this.getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        Router.getInstance().inject(this);
        // The toolbar, refresh and search lookups must run before onContentViewReady, because
        // subclasses style the toolbar there.
        this.bindToolbar(view);
        this.bindRefreshLayout(view);
        this.bindSearchView(view);
        this.onContentViewReady(view);
        if (this.presenter != null) {
            // Only a presenter set through setPresenter before onCreateView is subscribed; one set
            // later is not.
            this.presenter.subscribe();
        }
        // Done last so queued work sees the finished setup; calling it again on a later
        // onCreateView has no effect on the already completed subject.
        this.createdSubject.onComplete();
        return view;
    }

    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            // Pairs with the subscribe call in onCreateView.
            this.presenter.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * 对应 Activity onCreate 内的 findViewById 操作
     */
    public void onContentViewReady(View view) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, passing toolbar, which is null when the layout lacks
        // inc_toolbar.
        ViewSkinUpdater.getInstance().applyDynamicArea(this.toolbar, false);
    }

    /**
     * 展示正在加载中的dialog
     */
    @Override
    public boolean showLoading() {
        // Returns whether the dialog was shown, so callers can tell when the request was skipped.
        if (getActivity() != null && !getActivity().isFinishing()) {
            this.loadingDialog.show();
            return true;
        } else {
            return false;
        }
    }
}
