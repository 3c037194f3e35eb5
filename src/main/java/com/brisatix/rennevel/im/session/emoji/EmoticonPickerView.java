/*
 * Emoji panel that inflates its layout, then wires a seven-column grid of EmojiAdapter cells plus
 * delete and send controls. All selections go to one EmojiListener. Cell taps reach it through the
 * adapter, while delete and send report through onEmojiRemoved with DELETE_TAG or SEND_TAG.
 * setupViews must run before a listener is set, and show refreshes the grid only once.
 */
package com.brisatix.rennevel.im.session.emoji;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;

import app.resource.ScreenUtils;
import logging.Logger;
import chat.emoji.EmojiListener;
import chat.emoji.EmojiManager;

public class EmoticonPickerView extends LinearLayout {
    public static final String DELETE_TAG = "/DEL";
    public static final String SEND_TAG = "/SEND";
    
    // UI
    
    public RecyclerView emojiRecycler ;

    public LinearLayout deleteLayout;

    public Button sendButton;
    
    // Context
    
    public Context context;
    
    public boolean shown = false;

    // emoji table
    public EmojiAdapter emojiAdapter;

    // to notify client
    public EmojiListener listener;

    /**
     * No XML inflation callback fires for a view built in code, so the child views are wired here
     * directly.
     */
    public EmoticonPickerView(Context context) {
        super(context);
        initView(context);
        setupViews();
    }

    /**
     * Inflated from XML, so wiring is left to onFinishInflate.
     */
    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EmoticonPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * This only inflates the layout. The child views are looked up later in setupViews, which runs
     * from onFinishInflate, or from the one-argument constructor.
     */
    public final void initView(Context c) {
        context = c;
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.im_emoji_layout, this);
        
    }

    public void setupViews() {
        emojiRecycler =  findViewById(R.id.rv_emoji);
        deleteLayout =  findViewById(R.id.emoji_del);
        sendButton =  findViewById(R.id.emoji_send);

        // Cell width splits the screen width, minus twelve times space_ver and twice space_hor,
        // among seven columns. For example, a 1080 px screen with space_ver 18 and space_hor 45
        // gives (1080 − 216 − 90) / 7 = 110.57, truncated to 110.
        int space_ver = ScreenUtils.dpToPxTruncated(context, 6);
        int space_hor = ScreenUtils.dpToPxTruncated(context, 15);
        int emoji_width = (int) ((ScreenUtils.getScreenWidth(context) - space_ver * 12 - space_hor * 2) / 7.0);
        emojiAdapter = new EmojiAdapter(emoji_width);
        emojiAdapter.setEmojis(EmojiManager.loadEmojis(context));
        emojiRecycler.setLayoutManager(new GridLayoutManager(getContext(), 7));
        emojiRecycler.setHasFixedSize(false);
        emojiRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // space_ver becomes each cell's left and right offset and space_hor its top offset, with
        // no bottom offset.
        emojiRecycler.addItemDecoration(new EmojiSpaceItemDecoration(space_ver, space_hor, space_ver, 0));
        emojiRecycler.setAdapter(emojiAdapter);

        deleteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmojiRemoved(EmoticonPickerView.DELETE_TAG);
                }
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Send goes through the same removal callback as delete and is told apart only
                    // by its tag.
                    listener.onEmojiRemoved(SEND_TAG);
                }
            }
        });
    }


    public void show() {
        // shown is set on the first call and never cleared in this class, so later calls skip the
        // refresh.
        if(shown)
            return;
        
        shown = true;
        if(listener == null) {
            Logger.warn("sticker", "show picker view when listener is null");
        }

        emojiAdapter.notifyDataSetChanged();
    }
    
    public void showWithListener(EmojiListener listener) {
        setEmoticonSelectedListener(listener);
        show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }
    
    // --------------------------------
    // Control Methods
    // --------------------------------
    
    public void setEmoticonSelectedListener(EmojiListener onEmoticonSelectedListener) {
        // Before setupViews has built the adapter, the listener is dropped rather than kept for
        // later, and only a warning is logged.
        if(emojiAdapter != null) {
            this.listener = onEmoticonSelectedListener;
            emojiAdapter.setListener(onEmoticonSelectedListener);
        }else {
            Logger.warn("sticker", "listener is null");
        }
    }

}
