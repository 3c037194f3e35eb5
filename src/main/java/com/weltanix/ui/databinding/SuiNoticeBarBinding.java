/*
 * Binds a notice bar whose LinearLayout root is also exposed as noticeContainer and holds two
 * TextViews and two ImageViews. Either inflate overload builds the tree and passes its root to
 * bind. bind finds the four children in order and throws NullPointerException naming the first one
 * missing. Otherwise it returns a holder whose fields stay tied to that tree.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiNoticeBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noticeContainer;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView noticeMultipleContent;

  @NonNull
  public final ImageView noticeRightIcon;

  private SuiNoticeBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noticeContainer, @NonNull TextView noticeContent,
      @NonNull ImageView noticeIcon, @NonNull TextView noticeMultipleContent,
      @NonNull ImageView noticeRightIcon) {
    this.rootView = rootView;
    this.noticeContainer = noticeContainer;
    this.noticeContent = noticeContent;
    this.noticeIcon = noticeIcon;
    this.noticeMultipleContent = noticeMultipleContent;
    this.noticeRightIcon = noticeRightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiNoticeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiNoticeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters during inflation; attaching happens separately so
    // bind gets the notice bar root, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.sui_notice_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiNoticeBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // noticeContainer is the root itself, cast rather than looked up, so it can never be the
      // missing view; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout noticeContainer = (LinearLayout) rootView;

      // All four lookups below are required, so a layout that lacks any one of these IDs cannot be
      // bound at all.
      TextView noticeContent = rootView.findViewById(R.id.notice_content);
      if (noticeContent == null) {
        id = R.id.notice_content;
        break missingId;
      }

      ImageView noticeIcon = rootView.findViewById(R.id.notice_icon);
      if (noticeIcon == null) {
        id = R.id.notice_icon;
        break missingId;
      }

      TextView noticeMultipleContent = rootView.findViewById(R.id.notice_multiple_content);
      if (noticeMultipleContent == null) {
        id = R.id.notice_multiple_content;
        break missingId;
      }

      ImageView noticeRightIcon = rootView.findViewById(R.id.notice_right_icon);
      if (noticeRightIcon == null) {
        id = R.id.notice_right_icon;
        break missingId;
      }

      return new SuiNoticeBarBinding((LinearLayout) rootView, noticeContainer, noticeContent,
          noticeIcon, noticeMultipleContent, noticeRightIcon);
    }
    // The message uses the resource name of the first missing ID, so the thrown text names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
