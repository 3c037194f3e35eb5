/*
 * Lists dialect voice packs with a preview button, size, download progress and an in-use badge,
 * and runs a download, verify and install pipeline for one pack at a time. startDownload writes a
 * zip to the pack's cache path and maps byte progress to 0 through 90. On completion,
 * onDownloadComplete sets 95 and checks the CRC64 checksum, and installDialect copies the file
 * into the dialect directory and records the pack in SoundPreferences. Each failure handler
 * deletes the zip, clears downloading and resets progress to 0. Row taps reach useListener as
 * positions.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.ui.adapter.BaseAdapter;
import com.brisatix.ui.widget.viewholder.ViewHolder;
import com.brisatix.util.rx.RxBus;

import callback.Callback2;

import download.DownloadListener2;
import download.Downloader;

import toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.setting.sound.PlaySoundUseCase;

import app.base.usecase.ErrorHandlingObserver;

import amount.AmountFormatter;
import text.StringUtils;

import app.push.actions.FileUtils;

import checksum.FileVerifier;

import app.network.UseCaseHandler;

import app.util4.EventTracker;

import app.util5.ActivityStack;

public class DialectAdapter extends BaseAdapter<Dialect> {

    public final Context context;
    /**
     * This list is handed to setItems once, in the constructor; setDialects refills the same
     * object in place, and onBindViewHolder reads rows through getItems.
     */
    public List<Dialect> dialects = new ArrayList<>();
    /**
     * True while a preview is sounding. playPreview sets it, and either outcome of the play use
     * case clears it.
     */
    public boolean playing = false;
    /**
     * True from startDownload until a failure handler or installDialect clears it. While set, it
     * blocks new downloads and row taps and switches the badge of every row not in use to the
     * downloading label.
     */
    public boolean downloading = false;

    /**
     * Receives the tapped row's position when a dialect may be selected; while it is null, taps do
     * nothing.
     */
    public Callback2<Integer> useListener;

    public DialectAdapter(Context context) {
        this.context = context;
        setItems(dialects);

    }

    public void setDialects(List<Dialect> dialects) {
        this.dialects.clear();
        this.dialects.addAll(dialects);
        notifyDataSetChanged();
    }

    @Override
    public boolean isHeader(int position) {
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_settings_dialect, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DialectViewHolder dialectViewHolder = (DialectViewHolder) holder;
        final Dialect dialect = getItems().get(position);
        if (dialect.name != null){
            dialectViewHolder.nameText.setText(StringUtils.ellipsize(dialect.name,10));
        }
        // Size in megabytes from byteSize; a positive result is shown with an M suffix, and any
        // other result blanks the label so a recycled row does not keep an old size.
        double mb = AmountFormatter.divide(dialect.byteSize, 1024 * 1024, 1);
        if (mb > 0){
            dialectViewHolder.sizeText.setText(mb + "M");
        }else{
            dialectViewHolder.sizeText.setText("");
        }
        bindPlayButton(dialectViewHolder, dialect, position);
        // The bar is shown for any progress above 0, so each handler hides it by resetting
        // progress to 0.
        if (dialect.getProgress() > 0){
            dialectViewHolder.progressBar.setVisibility(View.VISIBLE);
            dialectViewHolder.progressBar.setProgress(dialect.getProgress());
        }else {
            dialectViewHolder.progressBar.setVisibility(View.INVISIBLE);
        }
        bindStatus(dialectViewHolder, dialect);
        dialectViewHolder.itemView.setOnClickListener(v -> DialectAdapter.this.onDialectClick(dialect, position, v));
    }

    public final void bindStatus(DialectViewHolder dialectViewHolder, Dialect dialect) {
        // The in-use badge wins, then the downloading badge while any download runs, and otherwise
        // the arrow. Each branch sets both views, so a recycled row shows no stale state.
        if (SoundPreferences.getInstance().isPersonDefault(dialect.getId())){
            dialectViewHolder.usedText.setText("使用中");
            dialectViewHolder.usedText.setTextColor(ContextCompat.getColor(context, R.color.c07c));
            dialectViewHolder.usedText.setBackgroundResource(R.drawable.bg_c07c160_tran10_16);
            dialectViewHolder.usedText.setVisibility(View.VISIBLE);
            dialectViewHolder.arrowIcon.setVisibility(View.GONE);
        }else if (downloading){
            dialectViewHolder.usedText.setText("下载中");
            dialectViewHolder.usedText.setBackgroundResource(R.drawable.bg_cf8f0e0_16);
            dialectViewHolder.usedText.setTextColor(ContextCompat.getColor(context, R.color.cee));
            dialectViewHolder.usedText.setVisibility(View.VISIBLE);
            dialectViewHolder.arrowIcon.setVisibility(View.GONE);
        }else{
            dialectViewHolder.usedText.setVisibility(View.GONE);
            dialectViewHolder.arrowIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void bindPlayButton(DialectViewHolder dialectViewHolder, Dialect dialect, int position) {
        // played is true only while playPreview's sound runs, and it swaps the icon for that time.
        dialectViewHolder.playIcon.setImageResource(dialect.played ? R.mipmap.ic_played : R.mipmap.ic_play);
        dialectViewHolder.playIcon.setOnClickListener(v -> DialectAdapter.this.onPreviewClick(dialect, position, v));
    }

    private void onDialectClick(Dialect dialect,int position, View v){
        // Taps on the dialect already in use, or taps during any download, are ignored.
        if (SoundPreferences.getInstance().isPersonDefault(dialect.getId()) || downloading){
            return;
        }
        if (useListener != null){
            useListener.call(position);
        }
    }

    private void onPreviewClick(Dialect dialect, int position, View v){
        if (playing){
            return;
        }
        playPreview(dialect, position);
    }

    public final void playPreview(final Dialect dialect, final int position){
        // The flags are set and the row redrawn before the use case starts, so a second tap during
        // playback returns early in onPreviewClick.
        playing = true;
        dialect.setPlayed(true);
        notifyItemChanged(position);
        PlaySoundUseCase.PlaySoundRequest playSoundRequest;
        // The default dialect previews a bundled raw resource; every other dialect plays its
        // preview URL.
        if (dialect.getId() == Dialect.DEFAULT_ID){
            playSoundRequest = new PlaySoundUseCase.PlaySoundRequest(context, R.raw.preview);
        }else{
            playSoundRequest = new PlaySoundUseCase.PlaySoundRequest(context, dialect.getPreviewUrl());
        }
        UseCaseHandler.getMainInstance()
                .execute(new PlaySoundUseCase(null), playSoundRequest, new ErrorHandlingObserver<PlaySoundUseCase.PlaySoundResponse>() {
                    // Success and error reset the same flags and icon, so the row returns to its
                    // idle state however playback ends.
                    @Override
                    public void onSuccess(PlaySoundUseCase.PlaySoundResponse response) {
                        DialectAdapter.this.playing = false;
                        dialect.setPlayed(false);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialectAdapter.this.playing = false;
                        dialect.setPlayed(false);
                        notifyItemChanged(position);
                    }
                });
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void startDownload(final Dialect dialect, final int position){
        if (downloading){
            return;
        }
        // The target is the pack's cache path plus .zip; a file left from an earlier attempt is
        // deleted, so the download starts from an empty file.
        String downPath = SoundHelper.getInstance().getCacheDir(String.valueOf(dialect.getId()));
        String filePath = downPath + ".zip";
        File file = new File(filePath);
        if (file.exists()){
            file.delete();
        }
        EventTracker.trackSoundPackageUsing("DownloadSoundPackage", String.valueOf(dialect.getId()), dialect.getName());
        // The flag is set before the download starts, so a repeat call returns at the guard above.
        downloading = true;
        Downloader
                .getInstance()
                .create(dialect.packUrl)
                .setPath(filePath)
                .setListener(new DownloadListener2() {
                    @Override
                    public void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        onDownloadError(dialect, filePath, position);
                    }

                    @Override
                    public void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // With no known total, the download is paused instead of dividing by zero;
                        // a paused callback then resets the row through onDownloadError.
                        if (totalBytes == 0) {
                            Downloader.getInstance().pause();
                        } else {
                            // Download progress covers 0 to 90, which leaves 95 and 100 for
                            // verification and install. The long cast keeps the product from
                            // overflowing: 30,000,000 of 60,000,000 bytes gives 2,700,000,000 /
                            // 60,000,000 = 45, while int math would wrap past 2,147,483,647.
                            dialect.setProgress((int) ((long) soFarBytes * 90 / totalBytes));
                            notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        DialectAdapter.this.onDownloadError(dialect, filePath, position);
                    }

                    @Override
                    public void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        EventTracker.trackSoundPackageUsing("DwnSoundPackageSuc", String.valueOf(dialect.getId()), dialect.getName());
                        DialectAdapter.this.onDownloadComplete(dialect, filePath, position);
                    }

                    @Override
                    public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        // A host-lookup failure message gets a poor-network toast, and every other
                        // error gets a generic download-failed toast, before the same reset.
                        if (TextUtils.equals(e.getMessage(), "No address associated with hostname")) {
                            ToastUtils.show("网络状态不佳，请稍后重试");
                        } else {
                            ToastUtils.show("下载失败");
                        }
                        DialectAdapter.this.onDownloadError(dialect, filePath, position);
                    }

                }).setAutoRetry(true).start();
    }

    public final void onDownloadError(Dialect dialect, String filePath, int position) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        downloading = false;
        dialect.setProgress(0);
        notifyItemChanged(position);
    }

    public final void onDownloadComplete(Dialect dialect, String filePath, int position){
        // 95 marks the verification step between download (up to 90) and install (100).
        dialect.setProgress(95);
        notifyItemChanged(position);
        try {
            // Compares the zip with the pack's CRC64 checksum; a mismatch and an IOException while
            // reading both go to onVerifyFailed.
            boolean fileVerfied = FileVerifier.verifyFile(filePath, dialect.getCrc64Checksum());
            if (fileVerfied) {
                EventTracker.trackSoundPackageUsing("VerifySoundPackageSuc", String.valueOf(dialect.getId()), dialect.getName());
                installDialect(dialect, filePath, position);
            } else {
                onVerifyFailed(dialect, filePath, position);
            }
        }catch (IOException e){
            e.printStackTrace();
            onVerifyFailed(dialect, filePath, position);
        }
    }

    public final void onVerifyFailed(Dialect dialect, String filePath, int position){
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        downloading = false;
        dialect.setProgress(0);
        notifyItemChanged(position);
    }

    public final void installDialect(Dialect dialect, String filePath, int position) {
        // Copies the downloaded file toward the dialect directory with the ".ogg" argument. A copy
        // failure goes to onDecompressFailed and returns before anything is recorded in
        // SoundPreferences.
        File file = new File(filePath);
        if (file.exists()) {
            try {
                // 拷贝到语音包目录
                FileUtils.copyFile(file, SoundHelper.getInstance().getDialectDir(String.valueOf(dialect.getId())), ".ogg");
            } catch (IOException e) {
                e.printStackTrace();
                onDecompressFailed(dialect, filePath, position);
                return;
            }
            // 标记已下载
            SoundPreferences.getInstance().markDialectDowned(String.valueOf(dialect.getId()));
            SoundPreferences.getInstance().saveDialect(dialect);
            // 通知刷新
            dialect.setProgress(100);
            downloading = false;
            file.delete();
            notifyItemChanged(position);
            dialect.setProgress(0);
            notifyItemChanged(position);
        }
    }

    public final void onDecompressFailed(Dialect dialect, String filePath, int position){
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        downloading = false;
        dialect.setProgress(0);
        notifyItemChanged(position);
    }

    public void setUseListener(Callback2<Integer> useListener) {
        this.useListener = useListener;
    }

    @Override
    public void finalize() throws Throwable {
        ActivityStack.getInstance().getTopActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().unregister(this);
            }
        });
        super.finalize();
    }

    /**
     * Looks up the row's six views once, when the row layout is inflated; onBindViewHolder only
     * fills them.
     */
    public class DialectViewHolder extends ViewHolder {

        public final ImageView playIcon;
        public final TextView nameText;
        public final TextView sizeText;
        public final TextView usedText;
        public final SUIIcon arrowIcon;
        public final ProgressBar progressBar;

        public DialectViewHolder(View view) {
            super(view);
            playIcon = view.findViewById(R.id.iv_play);
            nameText = view.findViewById(R.id.tv_name);
            sizeText = view.findViewById(R.id.tv_size);
            usedText = view.findViewById(R.id.tv_used);
            arrowIcon = view.findViewById(R.id.iv_arrow_right);
            progressBar = view.findViewById(R.id.pb_file_download);
        }
    }

    public void onRefreshed() {
    }
}
