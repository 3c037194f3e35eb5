/*
 * Wires the chat input views found under rootView. Send posts the trimmed text through the
 * container's proxy. The emoji button toggles the picker. The image button runs the first action.
 * The profile card's buttons update the IMProfile in ImCacheStore. Each view is looked up by id in
 * initViews, so rootView must contain them all, or setOnClickListener on a null view throws.
 * Activity results go to every action, and onAttach and onDetach close the panels.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.cache.IMProfile;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.rennevel.im.session.action.BaseAction;
import com.brisatix.rennevel.im.session.emoji.EmoticonPickerView;

import java.util.List;

import chat.emoji.EmojiListener;
import im.chat2.ChatContext;
import im.prefs.ImCacheStore;

/**
 * The input panel under the chat list: the text field with its send button, the emoji picker,
 * the action buttons (the first action sits on the image button) and the profile card that the
 * chat host shows.
 */
public class ChatInputPanel {

    public final ChatContext container;
    public final View rootView;
    public final List<BaseAction> actions;
    public EditText editText;
    public View sendButton;
    public View emojiButton;
    public View imageButton;
    public EmoticonPickerView emojiPicker;
    public View profileView;
    /** The message the next text answers, if the host set one. */
    public IMMessage replyMessage;

    public ChatInputPanel(ChatContext container, View rootView, List<BaseAction> actions) {
        this.container = container;
        this.rootView = rootView;
        this.actions = actions;
        // The actions get the container before any view is wired, so their clicks already have it.
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
        initViews();
    }

    public final void initViews() {
        editText = rootView.findViewById(R.id.editTextMessage);
        sendButton = rootView.findViewById(R.id.send_button);
        emojiButton = rootView.findViewById(R.id.emoji_button);
        imageButton = rootView.findViewById(R.id.image_button);
        emojiPicker = rootView.findViewById(R.id.emoticon_picker_view);
        profileView = rootView.findViewById(R.id.complete_profile);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the picker is visible, the click hides it and drops focus; otherwise it shows
                // the picker. The button therefore works as a toggle.
                if (isPanelVisible()) {
                    hideInputPanels(true);
                } else {
                    showEmojiPanel();
                }
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty action list, the click does nothing. Otherwise the panels are
                // hidden before the first action runs.
                if (!actions.isEmpty()) {
                    hideInputPanels(true);
                    actions.get(0).onClick();
                }
            }
        });
        // Both start hidden. Only showProfileShadow makes the card visible.
        emojiPicker.setVisibility(View.GONE);
        profileView.setVisibility(View.GONE);
        rootView.findViewById(R.id.profile_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored profile, sets the close flag, raises the close count by one and
                // stamps the time, then writes it back. For example, a count of 2 becomes 3.
                IMProfile profile = ImCacheStore.getImProfile();
                profile.setCloseProfile(true);
                profile.setCloseProfileCount(profile.getCloseProfileCount() + 1);
                profile.setCloseProfileTime(System.currentTimeMillis());
                ImCacheStore.setImProfile(profile);
                profileView.setVisibility(View.GONE);
            }
        });
        rootView.findViewById(R.id.profile_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMProfile profile = ImCacheStore.getImProfile();
                // Completing sets the open flag and time but leaves the close count alone.
                profile.setOpenProfile(true);
                profile.setOpenProfileTime(System.currentTimeMillis());
                ImCacheStore.setImProfile(profile);
                profileView.setVisibility(View.GONE);
            }
        });
    }

    /** Sends the text of the field as a text message of the session and empties the field. */
    public final void sendText() {
        String text = editText.getText().toString().trim();
        // Blank text after trimming, or no session, does nothing and leaves the field as it is.
        if (TextUtils.isEmpty(text) || container.getSession() == null) {
            return;
        }
        IMMessage message = BaseAction.createMessage(container, MsgTypeEnum.TEXT, text);
        // The field and the reply are cleared only when canForward returns true. Otherwise the
        // text stays in the field.
        if (container.getProxy().canForward(message)) {
            editText.setText("");
            replyMessage = null;
        }
    }

    public final void showEmojiPanel() {
        hideKeyboard();
        emojiPicker.setVisibility(View.VISIBLE);
        emojiPicker.showWithListener(new EmojiListener() {
            @Override
            public void onEmojiSelected(String label, String pic) {
                // getSelectionStart returns -1 when there is no cursor. Clamping it to 0 puts the
                // label at the start of the text.
                int start = Math.max(editText.getSelectionStart(), 0);
                editText.getText().insert(start, label);
            }

            @Override
            public void onEmojiRemoved(String pic) {
                // Deletes a single character before the cursor. At position 0 or -1 nothing is
                // deleted.
                int end = editText.getSelectionStart();
                if (end > 0) {
                    editText.getText().delete(end - 1, end);
                }
            }
        });
    }

    public final void hideKeyboard() {
        // getSystemService may return null, so the call is guarded.
        InputMethodManager imm = (InputMethodManager) container.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public boolean isPanelVisible() {
        return emojiPicker.getVisibility() == View.VISIBLE;
    }

    public boolean isProfileVisible() {
        return profileView.getVisibility() == View.VISIBLE;
    }

    public void showProfileShadow() {
        profileView.setVisibility(View.VISIBLE);
    }

    public void setReplyMessage(IMMessage message) {
        this.replyMessage = message;
    }

    /**
     * Hides the keyboard and the emoji panel; immediately also drops the focus of the text field.
     * Returns whether a panel was showing.
     */
    public boolean hideInputPanels(boolean immediately) {
        // Visibility is read before hiding, so the result reports the state before this call.
        boolean shown = isPanelVisible();
        emojiPicker.setVisibility(View.GONE);
        hideKeyboard();
        if (immediately) {
            editText.clearFocus();
        }
        return shown;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every action receives every result; matching the request code is left to each action.
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The chat screen goes to the background: the keyboard and the emoji panel close. */
    public void onAttach() {
        // Passes false so the text field keeps its focus.
        hideInputPanels(false);
    }

    /** The chat screen is gone. */
    public void onDetach() {
        // Passes true, so the text field also loses focus.
        hideInputPanels(true);
    }
}
