/*
 * A modal dialog that downloads the APK named by a Version, shows the progress as a percentage,
 * and compares the file's SHA-1 with the version's. On a match it installs, either directly or
 * after asking through a second dialog. show() starts the download before the dialog appears, so
 * the bound views must exist by then. installApk and showUpdateDialog do nothing until the
 * completion callback sets downloaded. Errors and a zero speed report close the dialog, pause
 * every task in the shared Downloader and show a toast.
 */
package com.brisatix.rennevel.service.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.weltanix.ui.widget.dialog.SUIBaseDialog;
import com.weltanix.ui.widget.dialog.SUIDialog;
import com.brisatix.rennevel.data.model.Version;
import com.brisatix.refactoring.R;

import app.dialog.SilentDialogHandle;

import codec.Base64Utils;

import download.DownloadListener2;
import download.DownloadTask;
import download.Downloader;

import app.push.actions.FileUtils;
import files.StorageUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import toast.ToastUtils;

import text.TextTranslator;

import appinfo.AppInfo;

import amount.AmountFormatter;

public class DownloadProgressDialog extends SilentDialogHandle {
    /**
     * Supplies the download URL, the expected SHA-1 and the force flag that decides which buttons
     * the install prompt gets.
     */
    public final Version version;
    @BindView(R.id.dialog_download_progress_progress)
    public TextView tvProgress;
    @BindView(R.id.tv_download_desc)
    public TextView tv_download_desc;
    @BindView(R.id.dialog_download_progress_progress_bar)
    public ProgressBar progressBar;

    public Context context;
    /**
     * Becomes true in onCompleted and guards both installApk and showUpdateDialog.
     */
    public boolean downloaded;
    /**
     * Built in startDownload as root/Download/<package>/<name>.apk and reused for hashing and
     * installing.
     */
    public String downloadPath;
    /**
     * Created once by showUpdateDialog and shown again on later calls instead of being rebuilt.
     */
    public SUIDialog updateDialog;

    public DownloadProgressDialog(Context context, Version version) {
        super(context, R.style.WBaseDialog);
        this.context = context;
        this.version = version;
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key, back included, and outside touches are off too, so
        // the dialog closes only through the dismiss() calls in this class.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    @Override
    public void show() {
        // startDownload writes to tv_download_desc and, through the callbacks, to the progress
        // views, so they must already be bound when show() is called.
        startDownload();
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_progress;
    }

    public void installApk() {
        if (downloaded) {
            // context must be an Activity or the cast throws ClassCastException; the authority
            // string passed is the package name plus ".fileprovider".
            AppInfo.installApk((Activity) context, new File(downloadPath),
                    context.getPackageName() + ".fileprovider", 10013);
        }
    }

    public DownloadProgressDialog updateProgress(int progress) {
        // For progress 42 the label reads "(42%)"; the bar gets the same value, and its default
        // maximum is 100 unless the layout sets another.
        tvProgress.setText("(".concat(String.valueOf(progress)).concat("%)"));
        progressBar.setProgress(progress);
        return this;
    }


    public void showUpdateDialog() {
        if (!downloaded) {
            return;
        }
        // A prompt built by an earlier call is shown again as it is, keeping its buttons and
        // listener.
        final SUIBaseDialog old = updateDialog;
        if (old == null) {
            updateDialog = new SUIDialog();
            List<String> buttonTexts = new ArrayList<>();
            // Forced update gives one button, "立即安装", at index 0; an optional update gives "稍后" at
            // 0 and "立即安装" at 1.
            if (!version.isForce()) {
                buttonTexts.add("稍后");
            }
            buttonTexts.add("立即安装");

            updateDialog.setCancelable(false);

            updateDialog
                    .setTopMessage("升级提醒")
                    .setMessage("是否继续安装最新的App版本？")
                    .setButtonTexts(buttonTexts.toArray(new String[0]))
                    .setListener(new SUIDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SUIDialog dialog, View v, int which) {
                            //强制升级时，点击任一按钮都直接安装
                            if (version.isForce()) {
                                installApk();
                            } else {
                                // Index 1 means install only in the two-button case, and either
                                // button closes the prompt.
                                if (which == 1) {
                                    installApk();
                                }
                                dialog.dismiss();
                            }
                        }
                    })
                    .showDialog(((FragmentActivity) context).getSupportFragmentManager());
            // The progress dialog is closed once the prompt is up; the prompt itself is not
            // cancelable.
            dismiss();
        } else {
            // context must be a FragmentActivity here, as in the build branch above.
            old.showDialog(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    public final void startDownload() {
        tv_download_desc.setText(TextTranslator.getInstance().format("正在努力下载中"));

        String path = StorageUtils.getRootPath() + File.separator
                + "Download" + File.separator
                + context.getPackageName();
        // The directory is created before its path is handed to the downloader.
        FileUtils.createDirectory(path);
        // The file name is derived from the URL, so the same URL maps to the same file, and
        // setForceReDownload(true) below asks for it to be fetched again.
        downloadPath = path + File.separator +
                AmountFormatter.toFileName(version.getUrl()).concat(".apk");

        Downloader
                .getInstance()
                .create(version.getUrl())
                .setPath(downloadPath)
                .setListener(new DownloadListener2() {
                    @Override
                    public void onCompleted(DownloadTask task) {
                        // Set first, so that installApk and showUpdateDialog, reached next, pass
                        // their guard.
                        downloaded = true;
                        //当文件校验正常后弹出提示安装最新的App版本
                        String sha1 = Base64Utils.getFileSha1(new File(downloadPath));
                        // The hash must equal the version's string exactly, letter case included;
                        // a mismatch closes the dialog and shows a toast instead of installing.
                        if (sha1.equals(version.getSha1())) {
                            // When AppInfo allows direct installation the prompt is skipped
                            // entirely.
                            if (AppInfo.canInstallDirectly()) {
                                installApk();
                            } else {
                                showUpdateDialog();
                            }
                        } else {
                            dismiss();
                            ToastUtils.show("抱歉，安装包安全性校验失败，请重新下载");
                        }

                    }

                    @Override
                    public void onError(DownloadTask task, Throwable cause) {
                        dismiss();
                        // pauseAll stops every task of the singleton downloader, not only this
                        // one.
                        Downloader.getInstance().pauseAll();
                        ToastUtils.show("抱歉，获取安装包资源失败，请在下次登录再试");
                    }

                    @Override
                    public void onPending(DownloadTask task, int totalBytes, int currentBytes) {
                        // A pending task always shows 0, whatever the byte counts are.
                        updateProgress(0);
                    }

                    @Override
                    public void onProgress(DownloadTask task, int progress, int speed) {
                        // This check also keeps the division below away from zero, where
                        // BigDecimal.divide would throw ArithmeticException.
                        if (speed == 0) {
                            //下载失败的情况
                            dismiss();
                            Downloader.getInstance().pauseAll();
                            ToastUtils.show("抱歉，获取安装包资源失败，请在下次登录再试");
                        } else {
                            // progress divided by speed, rounded HALF_UP to two places, then
                            // scaled by 100 and truncated: 1 and 3 give 0.33, so 33; 2 and 3 give
                            // 0.67, so 67.
                            double result = new BigDecimal(Double.toString(progress)).
                                    divide(new BigDecimal(Double.toString(speed)), 2, RoundingMode.HALF_UP).
                                    doubleValue();
                            Logger.log("progress:" + (int) (result * 100));
                            updateProgress((int) (result * 100));
                        }

                    }

                    // Warnings and pauses change nothing in the dialog.
                    @Override
                    public void onWarn(DownloadTask task) {

                    }

                    @Override
                    public void onPaused(DownloadTask task, int totalBytes, int currentBytes) {

                    }
                }).setForceReDownload(true).start();
    }
}
