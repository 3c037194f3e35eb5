/*
 * Drives the app update prompt. fetchVersion runs CheckVersionUseCase and publishes the Version,
 * or null on failure, through a fresh LiveData. showUpdateDialog builds an alert and a
 * DownloadProgressDialog for one Version and queues both with PopupManager under the caller's tag.
 * The forceUpdate and canDismiss flags are set on each showUpdateDialog call and decide how the
 * alert's buttons and dismissDialog behave. The confirm button opens the version URL and falls
 * back to the app's Play Store page when no activity can handle it.
 */
package com.brisatix.rennevel.service.viewmodel;

import popup.PopupManager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.util4.EventTracker;

import com.brisatix.rennevel.data.model.Version;
import com.brisatix.refactoring.R;

import dialog.AlertBuilder;

import text.TextTranslator;

public class VersionViewModel extends ViewModel {
    /**
     * Reset to true by showUpdateDialog. In a non-forced update, dismissDialog uses it up, so only
     * its first call after each showUpdateDialog reaches the progress dialog.
     */
    public boolean canDismiss = true;
    public boolean forceUpdate = false;
    public MutableLiveData<Version> versionLiveData;
    public DownloadProgressDialog progressDialog;

    /**
     * The dialog is made non-cancelable, so the back key cannot close it.
     */
    public final DownloadProgressDialog createDialog(Version version, Context context) {
        DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog(context, version);
        downloadProgressDialog.setCancelable(false);
        return downloadProgressDialog;
    }

    public MutableLiveData<Version> fetchVersion() {
        // Each call creates a new LiveData, so observers of an instance returned earlier never get
        // this fetch's result.
        versionLiveData = new MutableLiveData<>();
        UseCaseHandler.getMainInstance().execute(new CheckVersionUseCase(),
                new CheckVersionUseCase.CheckVersionRequest(),
                new ErrorHandlingObserver<CheckVersionUseCase.CheckVersionResponse>() {
                    @Override
                    public void onSuccess(CheckVersionUseCase.CheckVersionResponse response) {
                        versionLiveData.postValue(response.getVersion());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Posting null lets observers tell a failed check apart from a returned
                        // Version.
                        versionLiveData.postValue(null);
                    }
                });
        return versionLiveData;
    }

    public void dismissDialog() {
        if (progressDialog == null) {
            return;
        }
        // A forced update re-shows the update dialog on every call. Otherwise it does so once,
        // until showUpdateDialog resets canDismiss.
        if (forceUpdate) {
            progressDialog.showUpdateDialog();
        } else {
            if (canDismiss) {
                canDismiss = false;
                progressDialog.showUpdateDialog();
            }
        }
    }

    /**
     * 版本更新弹窗
     *
     * @param version 弹窗使用的内容和参数
     * @param context 上下文，用于取字符串和跳转
     * @param tag     弹窗的标签
     */
    public void showUpdateDialog(final Version version, final Context context, String tag) {
        // This must be set before the AlertBuilder is built, because the builder receives
        // !forceUpdate, which is false for a forced update.
        forceUpdate = version.isForce();
        canDismiss = true;
        // The cast requires an Activity context. Any other Context throws ClassCastException here.
        final AlertBuilder alertBuilder = new AlertBuilder((Activity) context, !forceUpdate);

        progressDialog = createDialog(version, context);
        alertBuilder
                .setTitle(String.format(TextTranslator.getInstance().convert("发现新版本 %s"), version.getVersion()))
                .setContent(version.getBody())
                .setPositiveButton("立即体验", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In a forced update the alert stays open after the tap, so the prompt
                        // cannot be left.
                        if (!forceUpdate) {
                            alertBuilder.dismiss();
                        }
                        EventTracker.trackVersionUpdate("ConfirmUpdateAlert", version);
                        String url = version.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                String appPkg = context.getPackageName();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg));
                                context.startActivity(intent);
                            }
                        }
                    }
                });
        // A forced update gets no "later" button, so the user cannot skip it.
        if (!forceUpdate) {
            alertBuilder
                    .setNegativeButton(context.getString(R.string.main_update_later), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertBuilder.dismiss();
                            EventTracker.trackVersionUpdate("CancelUpdateAlert", version);
                        }
                    });
        } else {
            alertBuilder.hideNegativeButton();
        }

        // Both popups share the same tag. The alert is added with false as the third argument and
        // the progress dialog with true.
        PopupManager.getInstance()
                .addAlert(tag, alertBuilder, false);

        PopupManager.getInstance()
                .addDialog(tag, progressDialog, true);

        EventTracker.trackVersionUpdate("PopupUpdateAlert", version);
    }
}
