/*
 * Callbacks from a selectable text view: taps with the text, long presses, selected, copied or
 * fully selected text, URL taps, and the menu's showing, scrolling, reset and dismissal; every
 * argument may be null.
 */
package com.brisatix.rennevel.im.text;

import android.view.View;

import androidx.annotation.Nullable;

/** Events of a selectable text view (see SelectTextHelper). */
public interface SelectTextListener {

    void onClick(@Nullable View view, @Nullable String originalText);

    void onLongClick(@Nullable View view);

    void onTextSelected(@Nullable String selectedText);

    void onClickUrl(@Nullable String clickedUrl);

    void onTextCopy(@Nullable String copiedText);

    void onReset();

    void onShowPop();

    void onScrolling();

    void onDismiss();

    void onSelectAll();
}
