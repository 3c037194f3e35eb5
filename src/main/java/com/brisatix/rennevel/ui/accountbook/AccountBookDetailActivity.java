/*
 * Shows an account-book transaction detail as a web page hosted by AccountBookDetailFragment. The
 * page description (H5Bean) comes from saved state, else from an intent extra, else it is built
 * from the "url" and "h5_theme" extras, and onSaveInstanceState stores it again. The order number
 * of the transaction extra is used twice. After the first page finish on a matching device the
 * order is fetched and a print button is added below the page. An order-status event carrying the
 * same number triggers a delayed reload. Back presses go first to a page callback, then to web
 * history, and then close the page.
 */
package com.brisatix.rennevel.ui.accountbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.Order;
import com.brisatix.rennevel.events.EventOrderStatusChange;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.widget.x5.X5RenneVelFragment;
import com.brisatix.webview.bean.H5Bean;

import app.request.GetOrderUseCase;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.image.gif.DeviceUtils;
import app.resource.ScreenUtils;
import app.apprate.AppRatePopUp;
import app.apprate.TextHolder;
import app.route2.WeexRouteManager;
import app.webview.client.H5PageController;
import web.container.PageStateListener;
import util.ActivityUtils;

@Route(path = "/page/newaccountbook/detail")
public class AccountBookDetailActivity extends SimpleRenneVelActivity {
    public AccountBookDetailFragment fragment;
    public H5Bean bean;

    /**
     * Set once the order request has started, so later page finishes, which fire again on every
     * reload, neither fetch again nor add a second print button.
     */
    public boolean orderFetched;
    /**
     * Set after an event-driven reload so the page reloads once more on the next onResume, where
     * the flag is cleared.
     */
    public boolean needsReload;
    public AccountBookRecords.Order.Transaction transaction;

    public X5RenneVelFragment getFragment() {
        return fragment;
    }

    /**
     * Saved state takes priority over the intent, so after recreation the bean the page was last
     * using is kept rather than the launch extras. The theme defaults to 1 when the extra is
     * absent.
     */
    public void initH5Bean(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("h5_bean")){
            bean = savedInstanceState.getParcelable("h5_bean");
        }else {
            if(getIntent().hasExtra("h5_bean")){
                bean = getIntent().getParcelableExtra("h5_bean");
            }else{
                bean = new H5Bean();
                bean.pageUrl = getIntent().getStringExtra("url");
                bean.theme = getIntent().getIntExtra("h5_theme", 1);
            }
        }
    }

    /**
     * The button spans the full width and has 15dp of vertical padding converted to pixels. It is
     * appended after the existing children of the fragment's base content view, and a click opens
     * the print menu for this order.
     */
    public final void addPrintButton(final Order printOrder) {
        TextView printMenu = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        printMenu.setText(R.string.print_result);
        printMenu.setTextColor(ContextCompat.getColor(this, R.color.cff));
        printMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.sui_color_b));
        printMenu.setTextSize(15.0f);
        printMenu.setLayoutParams(layoutParams);
        printMenu.setGravity(Gravity.CENTER);
        printMenu.setPadding(0, ScreenUtils.dipIntToPx(this, 15), 0, ScreenUtils.dipIntToPx(this, 15));
        printMenu.setOnClickListener(new PrintMenuClickListener(this, printOrder));
        getFragment().getBaseContent().addView(printMenu);
    }

    @Subscribe
    public void onAppRate(TextHolder event) {
        // Only the "Alert_txsuccess_04" text tries to show the rate popup; every other text is
        // ignored.
        if ("Alert_txsuccess_04".equals(event.getText())) {
            new AppRatePopUp(this, "Alert_txsuccess_04").tryShow();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a page controller there is no web page to navigate, so back is handed to the
        // route manager.
        H5PageController x5PageController = fragment.getPageController();
        if (x5PageController != null ){
            // A page that registered "OnClickBack" handles back itself. Otherwise web history is
            // unwound before the page is closed.
            if (x5PageController.getPageController().hasCallback("OnClickBack")){
                x5PageController.getPageController().onClickBack();
            }else {
                if (x5PageController.getWebView().canGoBack()) {
                    x5PageController.getWebView().goBack();
                } else {
                    x5PageController.finishSafely();
                }
            }
        }else {
            WeexRouteManager.getInstance().handleBackRouter(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_rennevel_activity);

        initH5Bean(savedInstanceState);

        fragment = (AccountBookDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = AccountBookDetailFragment.newInstance(bean);
            fragment.setArguments(getIntent().getExtras());
            ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // Both the order fetch and the status-change filter read the order number from this extra.
        transaction = (AccountBookRecords.Order.Transaction) getIntent().getExtras().getSerializable("transaction");

        getFragment().setPageListener(new PageStateListener() {
            @Override
            public void onFinish(String url) {
                // Load the order only once, then offer the print button
                if (DeviceUtils.isMtk6580Device() && !orderFetched) {
                    UseCaseHandler.getMainInstance().execute(new GetOrderUseCase(), new GetOrderUseCase.RequestValues(transaction.getOrderSn()), new ErrorHandlingObserver<GetOrderUseCase.Response>() {
                        @Override
                        public void onSuccess(GetOrderUseCase.Response response) {
                            addPrintButton(response.getOrder());
                        }
                    });

                    orderFetched = true;
                }
            }

            @Override
            public void onLoading(String url) {

            }
        });
    }

    @CallSuper
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The fragment sees the key first. Default handling runs only when there is no fragment or
        // the fragment returns false.
        return (fragment != null && fragment.handleKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
    }

    @Subscribe
    public void onOrderStatusChange(EventOrderStatusChange event) {
        // Empty order numbers are rejected before the comparison. A matching event waits 2000 ms,
        // reloads the page, and sets needsReload so the page reloads again on the next onResume.
        if(!TextUtils.isEmpty(event.getSn()) && event.getSn().equals(transaction.getOrderSn())) {
            getFragment().getWebView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getFragment().getWebView().reload();
                    needsReload = true;
                }
            }, 2000);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored bean is pushed into the fragment so the fragment and the activity hold the
        // same description.
        if (savedInstanceState.containsKey("h5_bean")){
            bean = savedInstanceState.getParcelable("h5_bean");
            fragment.setH5Bean(bean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(needsReload) {
            getFragment().getWebView().reload();
            needsReload = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bean is written only when present; initH5Bean reads it back from this key on
        // recreation.
        if(bean != null){
            outState.putParcelable("h5_bean", bean);
        }
        super.onSaveInstanceState(outState);
    }
}
