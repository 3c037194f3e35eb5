/*
 * Backs a RecyclerView list of personal dialect sound packages. It binds each row's name, in-use
 * label, play icon and download progress from the PersonSound model and SoundPreferences. Row taps
 * go to the caller's clickListener, and taps on the play icon play one file of the package through
 * PlaySoundUseCase. downloadSound fetches every file of a package through a DownloadQueue and
 * saves the package to SoundPreferences once all of them finish. The playing and downloading flags
 * are shared by all rows, and each async step changes the model and then calls notifyItemChanged
 * so the row is rebound from it.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.ui.adapter.BaseAdapter;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import callback.Callback;
import callback.Callback2;

import download.DownloadListener2;
import download.DownloadQueue;
import download.DownloadTask;
import download.Downloader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger;

import app.base.usecase.ErrorHandlingObserver;

import app.setting.sound.PlaySoundUseCase;

import toast.ToastUtils;

import app.network.UseCaseHandler;

// 个人方言包列表
public class PersonSoundAdapter extends BaseAdapter<PersonSound> {

    /**
     * Receives the adapter position of a tapped row; setClickListener replaces it.
     */
    public Callback2<Integer> clickListener;

    public final Context context;

    /**
     * True from the start of playSound until its use case reports success or error; onPlayClick
     * checks it, so only one package plays at a time across the whole list.
     */
    public boolean playing = false;
    /**
     * Raised while downloadSound runs and cleared when the queue completes or errors; callers read
     * it through isDownloading.
     */
    public boolean downloading = false;

    /**
     * Starts with an empty mutable list so setSounds can clear and refill it in place.
     */
    public PersonSoundAdapter(Context context) {
        this.context = context;
        setItems(new ArrayList<>());
    }

    public boolean isDownloading() {
        return downloading;
    }


    /**
     * Replaces the rows, first copying each package's downloaded flag from SoundPreferences by id.
     * A null or empty list is ignored, and the current rows stay as they are.
     */
    public void setSounds(List<PersonSound> sounds) {
        if (null == sounds || sounds.isEmpty()) {
            return;
        }
        for (PersonSound sound : sounds) {
            sound.setDownLoaded(SoundPreferences.getInstance().isPersonSoundDownloaded(sound.getId()));
        }
        this.getItems().clear();
        this.getItems().addAll(sounds);
        notifyDataSetChanged();
    }

    public void release() {

    }

    public void setClickListener(Callback2<Integer> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list has no header rows, so each position maps straight to an entry of getItems().
     */
    @Override
    public boolean isHeader(int position) {
        return false;
    }

    /**
     * The position is captured per bind for the click lambdas; each rebind after notifyItemChanged
     * attaches fresh listeners for the row's current package.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        PersonSoundViewHolder viewHolder = (PersonSoundViewHolder) holder;
        final int position = p;
        final PersonSound sound = getItems().get(position);

        PersonSoundViewHolder.getNameView(viewHolder).setText(sound.getPackage_name());
        viewHolder.itemView.setOnClickListener(view -> {
            dispatchItemClick(sound, position, view);
        });

        PersonSoundViewHolder.getPlayIcon(viewHolder).setOnClickListener(view -> {
            onPlayClick(sound, position, view);
        });

        // This visibility is set again further down, where the label is also shown while the
        // package is downloading; the later block decides what the user sees.
        if (SoundPreferences.getInstance().isPersonDefaultId(sound.getId())) {
            PersonSoundViewHolder.getUsedView(viewHolder).setVisibility(View.VISIBLE);
        } else {
            PersonSoundViewHolder.getUsedView(viewHolder).setVisibility(View.GONE);
        }

        bindPlayStatusIcon(viewHolder, sound);
        bindDownloadProgress(viewHolder, sound);

        // 显示使用中
        if (SoundPreferences.getInstance().isPersonDefaultId(sound.getId()) || sound.isDownloading()) {
            PersonSoundViewHolder.getUsedView(viewHolder).setVisibility(View.VISIBLE);
            if (sound.isDownloading()) {
                PersonSoundViewHolder.getUsedView(viewHolder).setText("");
            } else {
                PersonSoundViewHolder.getUsedView(viewHolder).setText("");
            }
        } else {
            PersonSoundViewHolder.getUsedView(viewHolder).setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the tapped row's position to clickListener.
     */
    private void dispatchItemClick(PersonSound sound, int position, View view) {
        if (null == clickListener && !sound.isDownloading()) {
            return;
        }
        clickListener.call(position);
    }

    /**
     * Plays only when the package's status is 1 and no other playback is under way; a tap while
     * the status is 0 or 2 does nothing.
     */
    private void onPlayClick(PersonSound sound, int position, View view) {
        if (sound.getPlayStuts() != 1) {
            return;
        }
        if (!playing) {
            playSound(sound, position);
        }
    }

    /**
     * Derives the play status before drawing the icon. A voice_file map with exactly 19 entries
     * promotes the package to status 1 unless it is playing (2), so a rebind never replaces the
     * playing icon. Other map sizes keep whatever status the model already had. The icon then
     * follows the status: 2 gives ic_played, 1 gives ic_play, and anything else gives ic_unplay.
     */
    public final void bindPlayStatusIcon(PersonSoundViewHolder holder, PersonSound sound) {
        Map<String, String> filePath = sound.getVoice_file();
        if (null != filePath && filePath.size() == 19) {
            if (sound.getPlayStuts() != 2) {
                sound.setPlayStuts(1);
            }
        }
        int has = sound.getPlayStuts(); //0 未下载  1已下载  2 播放中
        ImageView playView = PersonSoundViewHolder.getPlayIcon(holder);
        playView.setImageResource(has == 2 ? R.mipmap.ic_played : (has == 1 ? R.mipmap.ic_play : R.mipmap.ic_unplay));
    }

    /**
     * While downloading, the bar shows the model's 0 to 100 percentage in place of the arrow.
     * Otherwise the bar is made INVISIBLE rather than GONE, so it keeps its layout space.
     */
    public final void bindDownloadProgress(PersonSoundViewHolder holder, PersonSound sound) {
        if (sound.isDownloading()) {
            //下载
            PersonSoundViewHolder.getProgressBar(holder).setVisibility(View.VISIBLE);
            PersonSoundViewHolder.getProgressBar(holder).setProgress(sound.getProgress());
            PersonSoundViewHolder.getArrowIcon(holder).setVisibility(View.GONE);
        } else {
            PersonSoundViewHolder.getArrowIcon(holder).setVisibility(View.VISIBLE);
            PersonSoundViewHolder.getProgressBar(holder).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Downloads every file in the package's voice_file map, one task per entry, and calls callback
     * only after all of them complete. A package with no files shows a toast and is marked
     * downloaded at once, without calling callback. The adapter flag is raised before the
     * per-package check, and a second call for a package already downloading returns without
     * queuing again.
     */
    public void downloadSound(PersonSound soundPackage, int position, Callback callback) {
        Map<String, String> filePath = soundPackage.getVoice_file();
        if (null == filePath || filePath.isEmpty()) {
            ToastUtils.show("");
            SoundPreferences.getInstance().markPersonSoundDownloaded(soundPackage.getId());
            return;
        }
        downloading = true;

        if (soundPackage.isDownloading()) {
            return;
        }
        // Progress is reset and the row redrawn before the queue starts, so the bar appears at 0
        // rather than at a value left from an earlier attempt.
        soundPackage.setProgress(0);
        soundPackage.setDownloading(true);
        notifyItemChanged(position);
        List<DownloadTask> tasks = new ArrayList<>();


        // Each file goes to the package's wav path for its map key, and its tag is voice_id
        // followed by that key.
        for (Map.Entry<String, String> entry : filePath.entrySet()) {
            String wavDir = SoundHelper.getInstance().getPersonWavPath(soundPackage.getId(), entry.getKey());
            String url = entry.getValue();
            String key = soundPackage.getVoice_id() + entry.getKey();
            tasks.add(Downloader.getInstance().create(url).setPath(wavDir).setForceReDownload(true).setTag(key));
        }
        DownloadQueue downloadQueue = new DownloadQueue(new DownloadListener2() {
            // index counts finished files and total is fixed at the task count, so progress is a
            // whole-number percentage.
            int index = 0;
            int total = tasks.size();

            @Override
            public void completed(DownloadTask task) {
                index++;
                // Integer division: with 19 files, the 5th completion gives 500/19 = 26, and the
                // last completion gives exactly 100.
                soundPackage.setProgress((index * 100) / total);
                downloading = soundPackage.isDownloading();
                notifyItemChanged(position);
                // Once every task has completed, the package is saved, marked downloaded with its
                // last update time and redrawn, and then the caller's callback runs.
                if (index >= total) {
                    //下载完成
                    downloading = false;
                    soundPackage.setDownloading(false);
                    soundPackage.setDownLoaded(true);


                    SoundPreferences.getInstance().savePersonSound(soundPackage);
                    SoundPreferences.getInstance().markPersonSoundDownloaded(soundPackage.getId());
                    SoundPreferences.getInstance().setPersonSoundUpdateTime(soundPackage.getId(), soundPackage.getLast_update_time());
                    notifyItemChanged(position);
                    if (null != callback) {
                        callback.call();
                    }
                }
            }

            @Override
            public void warn(DownloadTask task) {
                Logger.d("error");
            }

            // A failed file ends the download state for the package and redraws the row, leaving
            // the partial progress in the model; callback is not called.
            @Override
            public void error(DownloadTask task, Throwable e) {
                Logger.d("error");
                downloading = false;
                soundPackage.setDownloading(false);
                notifyItemChanged(position);
            }


            @Override
            public void progress(DownloadTask task, int current, int total) {
                Logger.d("progress:" + task.getFilename() + current + total);
            }

            // Pending marks the package as downloading again, keeping both flags set while the
            // queue waits on a task.
            @Override
            public void pending(DownloadTask task, int current, int total) {
                Logger.d("pending:" + task.getFilename() + current + total);
                downloading = true;
                soundPackage.setDownloading(true);
            }

            @Override
            public void paused(DownloadTask task, int current, int total) {

            }
        });
        downloadQueue.prepare();
        downloadQueue.setRetryTimes(1);
        downloadQueue.setTasks(tasks);
        downloadQueue.start();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int ty) {
        return new PersonSoundViewHolder(LayoutInflater.from(p.getContext())
                .inflate(R.layout.adapter_settings_dialect, p, false));
    }

    /**
     * Plays one file of the package and shows status 2 until the use case reports back. The map
     * must hold at least 18 entries and contain the key looked up below; otherwise playing is
     * cleared and nothing else happens. Success and error both restore status 1 and clear playing,
     * so the icon and the list-wide lock are released either way.
     */
    public final void playSound(PersonSound sound, int position) {
        playing = true;
        Map<String, String> filePath = sound.getVoice_file();
        if (null == filePath || filePath.size() < 18) {
            // 文件列表不对
            playing = false;
            return;
        }
        if (!filePath.containsKey("")) {
            // 文件不完整
            playing = false;
            return;
        }
        sound.setPlayStuts(2);
        notifyItemChanged(position);
        String path = filePath.get("");


        UseCaseHandler.getMainInstance().execute(
                new PlaySoundUseCase(null),
                new PlaySoundUseCase.PlaySoundRequest(context, path),
                new ErrorHandlingObserver<PlaySoundUseCase.PlaySoundResponse>() {
                    @Override
                    public void onSuccess(PlaySoundUseCase.PlaySoundResponse response) {
                        playing = false;
                        sound.setPlayStuts(1);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        playing = false;
                        sound.setPlayStuts(1);
                        notifyItemChanged(position);
                    }
                });
    }


    /**
     * Holds the views of one row, looked up once per inflated item view; the static getters return
     * these fields for the adapter's bind code.
     */
    public static class PersonSoundViewHolder extends ViewHolder {


        public final ImageView playIcon;
        public final TextView sizeView;
        public final TextView usedView;
        public final TextView nameView;
        public final SUIIcon arrowIcon;
        public final ProgressBar progressBar;

        public PersonSoundViewHolder(View itemView) {
            super(itemView);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            usedView = (TextView) itemView.findViewById(R.id.tv_used);
            arrowIcon = (SUIIcon) itemView.findViewById(R.id.iv_arrow_right);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_file_download);
        }

        public static TextView getNameView(PersonSoundViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getPlayIcon(PersonSoundViewHolder holder) {
            return holder.playIcon;
        }

        public static TextView getUsedView(PersonSoundViewHolder holder) {
            return holder.usedView;
        }

        public static ProgressBar getProgressBar(PersonSoundViewHolder holder) {
            return holder.progressBar;
        }

        public static SUIIcon getArrowIcon(PersonSoundViewHolder holder) {
            return holder.arrowIcon;
        }
    }
}
