/*
 * Binds a list of sound records to rows that show a name, an update tag and a play icon, and plays
 * a row's recorded URL on demand. Row taps are forwarded by position to a listener set by the
 * caller. Play taps run a play-sound use case whose success or error callback restores the row.
 * One adapter-wide playing flag lets only one playback start at a time, while each row's play
 * state lives on its record so that rebinding shows the right icon.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.UpdatePersonSound;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.SoundRecordDetail;
import com.brisatix.ui.adapter.BaseAdapter;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import callback.Callback2;

import app.network.UseCaseHandler;
import app.setting.sound.PlaySoundUseCase;

import app.base.usecase.ErrorHandlingObserver;

public class UpdatePersonSoundAdapter extends BaseAdapter<SoundRecordDetail> {

    /**
     * Passed into every play request built by playSound.
     */
    public final Context context;
    public Callback2<Integer> itemClickListener;
    /**
     * Set when a playback starts and cleared by either callback; while it is true, play taps on
     * every row are ignored.
     */
    public boolean playing = false;

    public UpdatePersonSoundAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new UpdatePersonSoundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_settings_dialect_update_sound_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final UpdatePersonSoundViewHolder holder = (UpdatePersonSoundViewHolder) viewHolder;
        final SoundRecordDetail entry = getItems().get(i);
        holder.nameView.setText(entry.getName());
        // True when the record has no URL yet: the update tag shows and the row cannot be played.
        boolean updated = TextUtils.isEmpty(entry.getUrl());
        holder.updateView.setVisibility(updated ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> onItemClick(i, view));
        holder.playIcon.setOnClickListener(view -> onPlayClick(updated, holder, entry, view));
        // Icon by case: a record with no URL gets the unplayable icon; otherwise a record marked
        // as playing gets the played icon and the rest get the normal play icon.
        holder.playIcon.setImageResource(updated ? R.mipmap.ic_unplay : entry.isPlay() ? R.mipmap.ic_played : R.mipmap.ic_play);
    }

    private void onItemClick(int index, View view) {
        if (itemClickListener != null) {
            itemClickListener.call(index);
        }
    }

    private void onPlayClick(boolean unPlay, UpdatePersonSoundViewHolder holder, SoundRecordDetail entry, View view) {
        // Plays only when the row has a URL and no other playback is running.
        if (!unPlay && !playing) {
            playSound(holder, entry);
        }
    }

    public void setItemClickListener(Callback2<Integer> listener) {
        itemClickListener = listener;
    }

    @Override
    public boolean isHeader(int i) {
        return false;
    }

    /**
     * State is marked before the use case starts, so a second tap during playback is blocked and a
     * rebind keeps the played icon. The holder captured here is the one reset when playback ends.
     */
    public final void playSound(final UpdatePersonSoundViewHolder holder, final SoundRecordDetail entry) {
        playing = true;
        entry.setPlay(true);
        holder.playIcon.setImageResource(R.mipmap.ic_played);

        String voiceUrl = entry.getUrl();

        UseCaseHandler.getMainInstance().execute(new PlaySoundUseCase(null), new PlaySoundUseCase.PlaySoundRequest(context, voiceUrl), new ErrorHandlingObserver<PlaySoundUseCase.PlaySoundResponse>() {
            @Override
            public void onSuccess(PlaySoundUseCase.PlaySoundResponse response) {
                playing = false;
                entry.setPlay(false);
                holder.playIcon.setImageResource(R.mipmap.ic_play);
            }

            // Errors reset the same state as success, so a failed play does not leave playing
            // stuck at true.
            @Override
            public void onError(Throwable e) {
                playing = false;
                entry.setPlay(false);
                holder.playIcon.setImageResource(R.mipmap.ic_play);
            }
        });
    }

    public class UpdatePersonSoundViewHolder extends ViewHolder {

        public final ImageView playIcon;
        public final TextView nameView;
        public final TextView updateView;

        public UpdatePersonSoundViewHolder(View itemView) {
            super(itemView);

            playIcon = itemView.findViewById(R.id.iv_play);
            nameView = itemView.findViewById(R.id.tv_sound_name);
            updateView = itemView.findViewById(R.id.tv_update);
        }
    }
}
