/*
 * Drives a cash-collection keypad screen: digit, plus, point, delete and clear keys feed a
 * PlusMachine, which reports back through onResultChanged, onExpressionChanged and onOverflow to
 * update the amount field and the expression line. Each change to the amount field re-evaluates
 * the collect button. Its click requests permissions and then routes to either a scan page or a QR
 * page, chosen by scanEnabled, carrying the amount in cents, the store serial and the remark. A
 * CollectViewModel supplies gray configs and payway notices through LiveData observed here.
 * onActivityCreated must build the machine, view model and location dialog before onResume uses
 * them, and location access is rechecked on every resume.
 */
package com.brisatix.rennevel.ui.collect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.common.collect.ImmutableList;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.sunfusheng.marqueeview.MarqueeView;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.GrayDataMMKV;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.push.GrayConfig;
import com.brisatix.rennevel.data.model.risk.RiskAuditInfo;
import com.brisatix.rennevel.events.EventRemarkChange;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.collect.domain.model.PaywayNotice;
import com.brisatix.rennevel.widget.BrisatixMarqueeView;
import com.brisatix.ui.widget.WInputView;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.util.common.PlusMachine;

import amount.AmountFormatter;
import ui.button.ButtonEnabler;
import app.image.gif.DeviceUtils;
import app.dialog.TwoButtonDialog;
import app.collect.CollectPresenter;
import router.Router;
import toast.ToastUtils;
import tracker.CollectTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the PlusMachine display listener; the view-bound fields below are null before binding
 * and again after unbind.
 */
public class CollectFragment extends BaseRenneVelFragment<CollectPresenter> implements PlusMachine.DisplayListener {

    @BindView(R.id.collect_seven)
    public TextView tvSeven;

    @BindView(R.id.collect_eight)
    public TextView tvEight;

    @BindView(R.id.collect_nine)
    public TextView tvNine;

    @BindView(R.id.collect_del)
    public View tvDel;

    @BindView(R.id.collect_four)
    public TextView tvFour;

    @BindView(R.id.collect_five)
    public TextView tvFive;

    @BindView(R.id.collect_six)
    public TextView tvSix;

    @BindView(R.id.collect_add)
    public TextView tvAdd;

    @BindView(R.id.collect_one)
    public TextView tvOne;

    @BindView(R.id.collect_two)
    public TextView tvTwo;

    @BindView(R.id.collect_three)
    public TextView tvThree;

    @BindView(R.id.collect_collection)
    public TextView tvCollection;

    @BindView(R.id.collect_zero)
    public View tvZero;

    @BindView(R.id.collect_point)
    public TextView tvPoint;

    @BindView(R.id.collect_input)
    public WInputView inputView;

    @BindView(R.id.collect_infix)
    public TextView tvInfix;

    @BindView(R.id.collect_marqueeView)
    public BrisatixMarqueeView marqueeView;

    @BindView(R.id.collect_notice_container)
    public RelativeLayout noticeContainer;

    /**
     * Created in initView with MAX_AMOUNT as its cap and this fragment as listener; every key
     * listener and clearInput use it, so none of them may run before initView.
     */
    public PlusMachine plusMachine;
    public BrisatixToolbar toolbar;

    /**
     * Fetched in bindListeners; each key press vibrates for 30 ms.
     */
    public Vibrator vibrator;

    /**
     * Cap handed to the PlusMachine; going past it triggers onOverflow.
     */
    public static final Double MAX_AMOUNT = 999999.99;

    public CollectViewModel viewModel;
    /**
     * Set from remark events with spaces removed, emptied by clearInput, and put into a route
     * bundle only when non-empty.
     */
    public String remark;
    // 为 true 时进入扫码页面，否则进入二维码页面
    public boolean scanEnabled;

    public static CollectFragment newInstance() {
        return new CollectFragment();
    }

    @Override
    public void onResultChanged(Double result) {
        // Locale.CHINA keeps the decimal separator a point and %.2f rounds to two places, so 12.5
        // shows as 12.50; setting the text fires the text watcher, which re-evaluates the collect
        // button.
        inputView.setText(String.format(Locale.CHINA, "%.2f", result));
    }

    @Override
    public void onExpressionChanged(final String expression) {
        // Posting to the view's queue applies the text on the UI thread whatever thread the
        // machine calls back from.
        tvInfix.post(new Runnable() {
            @Override
            public void run() {
                tvInfix.setText(expression);
            }
        });
    }

    @Override
    public void onOverflow() {
        // The toast text says the maximum collection limit has been exceeded.
        ToastUtils.show("超过最大收款限制");
    }

    @Override
    public CollectPresenter bindPresenter() {
        return new CollectPresenter(this);
    }

    /**
     * Passes the amount text shown in the input, together with the collect button, to
     * ButtonEnabler; called once at startup and after every text change.
     */
    public final void updateQrCode() {
        String amount = inputView.getText().toString();
        ButtonEnabler.enableIfPositive(amount, tvCollection);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collect_fragment, container, false);
    }

    @Subscribe
    public void onRemarkChange(EventRemarkChange eventRemarkChange) {
        // Every space is removed, not only leading or trailing ones, so "table 5" is stored as
        // "table5".
        this.remark = eventRemarkChange.getRemark().replace(" ", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getActivity().getIntent();
        // The extra is removed once read, so only the first resume with this intent clears the
        // amount and remark.
        if (intent.hasExtra("clearText") && intent.getBooleanExtra("clearText", false)) {
            clearInput();
            intent.removeExtra("clearText");
        }
        // Runs on every resume, so coming back from the settings screen opened by the dialog
        // re-checks access and dismisses the dialog once location is available.
        checkPermissions();
    }

    /**
     * Counts location as granted when either fine or coarse location is granted to this package;
     * the dialog is dismissed only when that holds and device location is enabled, and shown
     * otherwise. Needs permissions and permissionDialog from initData.
     */
    public void checkPermissions() {
        boolean hasPermission = false;

        for (String permission : permissions) {
            if (getContext().getPackageManager().checkPermission(permission, getContext().getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }
        }

        if (hasPermission && DeviceUtils.isLocationEnabled(getContext())) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
        } else {
            permissionDialog.show();
        }
    }

    public void clearInput() {
        // Resets the machine's expression and drops the remark; onResume calls this when the
        // activity intent carries clearText set to true.
        plusMachine.clear();
        remark = "";
    }

    public TwoButtonDialog permissionDialog;
    public List<String> permissions;
    /**
     * Builds the location permission list and the dialog that checkPermissions shows, so it must
     * run before the first onResume.
     */
    public final void initData() {
        permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        //设置提示文本内容
        SpannableString spannableString = new SpannableString("由于“易付通”不能检测到您的定位导致暂不能收款，请检查以下功能是否启用：\n\n1、请在“设置-隐私-定位服务”中开启定位服务；\n2、请在设置中将易付通的位置信息权限调整为“使用期间允许/始终允许”。");

        //修改部分文字颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Together with the span above, this splits the message at character 38: the first 38
        // characters are black and the rest grey, so rewording the text means moving that offset
        // too.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 38, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        (permissionDialog = new TwoButtonDialog(getContext()))
                .setMessage(spannableString)
                .setConfirmButton("去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionDialog.dismiss();
                        // Opens the general system settings screen so the user can switch on
                        // location or grant access.
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setCancelButton("再考虑下", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionDialog.dismiss();
                        // Declining closes the host activity rather than leaving the keypad in use
                        // without location.
                        getActivity().finish();
                    }
                });
    }

    /**
     * The view model must exist before observeViewModel registers observers on it, and both load
     * calls come after that registration.
     */
    public final void initView() {
        toolbar = getToolbar();
        toolbar.setTitle("所有门店");
        // The fragment is the display listener, so results come back through onResultChanged,
        // onExpressionChanged and onOverflow.
        plusMachine = new PlusMachine(MAX_AMOUNT, "", this);
        viewModel = getViewModelProvider().get(CollectViewModel.class);

        //订阅数据
        observeViewModel();

        // 未显示介绍的情况下加载介绍广告灰度配置
        if (GrayDataMMKV.getInstance().getNeedCsbIntroOr(true)) {
            // Uses the same intro flag, defaulting to true, as the observer in observeViewModel,
            // so this config is requested only when that observer is registered.
            viewModel.loadAdvertisementConfig();
        }

        // 加载收款灰度配置
        viewModel.loadCollectGrayConfig();

        // Sets the collect button state for the initial field text before any key is pressed.
        updateQrCode();
        toolbar.setRightText(getString(R.string.remark)).setRightTextClickListener(view -> {
            Bundle bundle = new Bundle();
            // An empty remark is left out of the bundle; edits arrive later through
            // onRemarkChange.
            if (!TextUtils.isEmpty(remark)) {
                bundle.putString(CollectRoutes.ParamKeys.remarkParam, remark);
            }
            Router.getInstance().route(CollectRoutes.scanRemarkPage).withExtras(bundle).go();
        });
    }

    /**
     * Shows nothing unless the info is present and asks for a tip. Every button path finishes the
     * host activity. The guide branch also opens a native page with the module id, and
     * guide_page_type 2 changes only the confirm label, not the action.
     */
    public final void showRiskAuditDialog(final RiskAuditInfo riskAuditInfo) {
        if (riskAuditInfo != null && riskAuditInfo.isTip()) {
            final TwoButtonDialog dialog = new TwoButtonDialog(getContext());

            dialog.setTitle(riskAuditInfo.getTitle());
            dialog.setMessage(riskAuditInfo.getMessage());

            if (riskAuditInfo.isOperator_guide()) {
                dialog.setCancelButton("稍后", v -> {
                    dialog.dismiss();
                    getActivityCompact().finish();
                });

                Bundle bundle = new Bundle();
                bundle.putString("id", riskAuditInfo.getNative_app_module_id());

                if (riskAuditInfo.getGuide_page_type() == 2) {
                    dialog.setConfirmButton("立即去认证", v -> {
                        Router.getInstance().openNative(getContext(), riskAuditInfo.getNative_app_page(), bundle);
                        getActivityCompact().finish();
                    });
                } else {
                    dialog.setConfirmButton("立即提交", v -> {
                        Router.getInstance().openNative(getContext(), riskAuditInfo.getNative_app_page(), bundle);
                        getActivityCompact().finish();
                    });
                }
            } else {
                dialog.setConfirmButton("知道了", v -> {
                    dialog.dismiss();
                    getActivityCompact().finish();
                });
            }

            dialog.show();
        }
    }

    public String getInputText() {
        return inputView.getText().toString();
    }

    /**
     * Observers are bound to the view lifecycle owner, so they are removed when the view is
     * destroyed instead of piling up across view recreation.
     */
    public final void observeViewModel() {
        // 未显示首次引导界面
        if (GrayDataMMKV.getInstance().getNeedCsbIntroOr(true)) {
            viewModel.getAdvertisementConfig().observe(getViewLifecycleOwner(), new Observer<GrayConfig>() {
                @Override
                public void onChanged(@Nullable GrayConfig grayConfig) {
                    if (grayConfig.isEnabled()) {
                        return;
                    }

                    Map<String, Object> params = new HashMap<>(2);
                    params.put("image_url", "weex_sk_intro");
                    params.put("closePosition", 0);

                    // Opens the intro advertisement with a fixed image key and close position,
                    // then clears the intro flag so neither initView nor this method loads or
                    // observes that config again.
                    Router.getInstance()
                            .route("wosaifunc://advertisement/show")
                            .withParams(params)
                            .start(getActivity());

                    // 关闭开关
                    GrayDataMMKV.getInstance().setNeedCsbIntro(false);
                }
            });
        }

        viewModel.getCollectGrayConfig().observe(getViewLifecycleOwner(), new Observer<GrayConfig>() {
            @Override
            public void onChanged(@Nullable GrayConfig grayConfig) {
                // Skips the update once the fragment is no longer attached to its activity.
                if (!isAdded() || isDetached()) {
                    return;
                }

                // Until the first value arrives scanEnabled stays false, so the collect button
                // leads to the QR page.
                scanEnabled = grayConfig.isEnabled();
            }
        });

        viewModel.getPaywayNotice().observe(getViewLifecycleOwner(), new Observer<PaywayNotice>() {
            @Override
            public void onChanged(@Nullable PaywayNotice paywayNotice) {
                // Each new notice value replaces the marquee content through showNotices.
                showNotices(paywayNotice);
            }
        });
    }

    /**
     * Runs only from the permission callbacks of the collect button. It builds one bundle for both
     * destinations and picks the destination by scanEnabled, each with its own request code so the
     * result can be matched to the page.
     */
    public void goToScan() {
        CollectTracker.track();
        Bundle bundle = new Bundle();
        // The typed yuan go to the next page in cents, as the pay order takes them (15.50 gives 1550).
        bundle.putString(CollectRoutes.ParamKeys.totalAmountParam, String.valueOf(AmountFormatter.parseCents(inputView.getText().toString())));
        // Takes the serial of the store currently held in the session cache.
        bundle.putString(CollectRoutes.ParamKeys.storeSnParam, UserSessionCache.getInstance().getCurrentStore().getSn());
        if (!TextUtils.isEmpty(remark)) {
            bundle.putString(CollectRoutes.ParamKeys.remarkParam, remark);
        }

        if (!scanEnabled) {
            Router.getInstance().route(CollectRoutes.WeexRoutes.weexQrcodeUrl)
                    .withExtras(bundle)
                    .startForResult(getActivity(), CollectRoutes.RequestCodes.requestCodeQrcode);
        } else {
            Router.getInstance().route(CollectRoutes.scanPage)
                    .withExtras(bundle)
                    .startForResult(getActivity(), CollectRoutes.RequestCodes.requestCodeScan);
        }
    }

    public final void bindListeners() {
        // Must run after initView, since every listener here uses plusMachine.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // bind 0, 1, 2, ..., 9 keys
        Iterator<View> numberViews = ImmutableList.of(tvOne, tvTwo, tvThree, tvFour, tvFive, tvSix, tvSeven, tvEight, tvNine, tvZero).iterator();
        while (numberViews.hasNext()) {
            View view = numberViews.next();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vibrator.vibrate(30);
                    // The zero key is bound as a plain View, so a label is read only from a
                    // TextView key; the label is parsed as an integer, for example "7" gives 7,
                    // and turned into a number expression.
                    if (v instanceof TextView) {
                        plusMachine.appendNumber(PlusMachine.toNumberExpr(Integer.valueOf(((TextView) v).getText().toString())));
                    }
                }
            });
        }

        // bind + .
        Iterator<TextView> symbolViews = ImmutableList.of(tvAdd, tvPoint).iterator();
        while (symbolViews.hasNext()) {
            symbolViews.next().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vibrator.vibrate(30);
                    // The first character of the key label picks the symbol, so the labels of the
                    // plus and point keys decide what is appended.
                    plusMachine.appendSymbol(PlusMachine.toSymbolExpr(((TextView) v).getText().charAt(0)));
                }
            });
        }

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(30);
                plusMachine.backspace();
            }
        });

        inputView.setOnClearListener(new WInputView.OnClearListener() {
            @Override
            public void onClear() {
                vibrator.vibrate(30);
                // The input's own clear control resets the machine too, but unlike clearInput it
                // keeps the remark.
                plusMachine.clear();
            }
        });

        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(30);
                // A fresh local list, separate from the location permissions field: it always
                // holds storage and phone-state permissions, and adds the camera only when
                // scanning is enabled.
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_PHONE_STATE);
                if (scanEnabled) {
                    permissions.add(Manifest.permission.CAMERA);
                    // The two branches differ only in the camera permission and the request code
                    // passed (2 or 5); both run goToScan once the request succeeds.
                    getPresenter().requestPermissions(permissions.toArray(new String[permissions.size()]), 2, new Runnable() {
                        @Override
                        public void run() {
                            goToScan();
                        }
                    }, false);
                } else {
                    getPresenter().requestPermissions(permissions.toArray(new String[permissions.size()]),
                            5, new Runnable() {
                                @Override
                                public void run() {
                                    goToScan();
                                }
                            }, false);
                }

            }
        });

        inputView.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the collect button in step with every change to the amount text.
                updateQrCode();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView, initData and bindListeners must stay in this order and finish before onResume;
        // the store request runs after them, with the toolbar already assigned.
        initView();
        initData();
        bindListeners();

        getPresenter().requestStores();
    }

    public void showNotices(final PaywayNotice paywayNotice) {
        // An empty list changes nothing and leaves the container as it was; only an INVISIBLE
        // container is made visible, a GONE one stays hidden.
        if (paywayNotice.getNotices().size() > 0) {
            if (noticeContainer.getVisibility() == View.INVISIBLE) {
                noticeContainer.setVisibility(View.VISIBLE);
            }
            marqueeView.startWithList(paywayNotice.getNotices());
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // Opens the link that belongs to the clicked item's position.
                    Router.getInstance().openUrl(paywayNotice.getUrl(position));
                }
            });
        }
    }

    /**
     * With hasText the title gets a down arrow and a click that opens the store selector;
     * otherwise only the title text changes, and any arrow or click listener set earlier stays as
     * it was.
     */
    public void setToolbarTitle(String title, boolean hasText) {
        if (hasText) {
            toolbar.setTitleRightIcon(R.drawable.ic_black_arrow_down);
            toolbar.setTitle(title).setTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().openStoreSelector();
                }
            });
        } else {
            toolbar.setTitle(title);
        }
    }
}
