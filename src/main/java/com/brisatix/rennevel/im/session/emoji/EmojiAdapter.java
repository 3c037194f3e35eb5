/*
 * Fills a grid of square emoji cells from a list of EmojiEntry, loading each cell's image through
 * EmojiManager from the entry's pic. The list and the listener can be swapped through setters;
 * onBindViewHolder reads them at bind time or tap time, so the owner must notify the adapter
 * before a new list shows. Entries with an empty pic render as blank cells that cannot be tapped.
 */
package com.brisatix.rennevel.im.session.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;

import java.util.List;

import chat.emoji.EmojiEntry;
import chat.emoji.EmojiListener;
import chat.emoji.EmojiManager;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    /**
     * Side length in pixels used for both the width and the height of every cell image.
     */
    public int itemWidth;

    public List<EmojiEntry> emojis;

    public EmojiListener listener;
    
    public EmojiAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public EmojiAdapter(EmojiListener listener, int itemWidth) {
        this.listener = listener;
        this.itemWidth = itemWidth;
    }
    public void setEmojis(List<EmojiEntry> emojis) {
        this.emojis = emojis;
    }

    public void setListener(EmojiListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With no list set yet, the grid is empty rather than failing.
        return emojis == null ? 0 : emojis.size();
    }

    @NonNull
    @Override
    public EmojiAdapter.EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmojiAdapter.EmojiViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_emoji_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiAdapter.EmojiViewHolder holder, int position) {
        // New params on each bind force the square size whatever the item layout declares.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        holder.imageView.setLayoutParams(layoutParams);

        EmojiEntry entry = emojis.get(position);
        // Holders are recycled and may still carry an old image and click handler, so the blank
        // branch clears both.
        if (TextUtils.isEmpty(entry.pic)) {
            Context context = holder.imageView.getContext();
            holder.imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            holder.itemView.setOnClickListener(null);
            holder.imageView.setImageDrawable(null);
        } else {
            holder.imageView.setImageDrawable(EmojiManager.loadDrawable(holder.imageView.getContext(), entry.pic));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The label comes from EmojiManager's table by the bound position, while
                        // the image comes from this adapter's list, so the two agree only while
                        // both lists share the same order. With no listener or an empty label the
                        // tap does nothing.
                        String label = EmojiManager.getLabelAt(position);// 获取label
                        if (!TextUtils.isEmpty(label)) {
                            listener.onEmojiSelected(label, entry.pic);
                        }
                    }
                }
            });
        }
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView =  itemView.findViewById(R.id.imgEmoji);
        }
    }
}
