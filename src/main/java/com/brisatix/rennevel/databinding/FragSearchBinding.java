/*
 * Builds the view binding for the frag_search layout, either by inflating it or by wrapping a root
 * that is already inflated. It finds 21 child views by id and keeps them, with the root
 * LinearLayout, in final fields. Both inflate overloads end in bind, so all lookup and failure
 * handling happens in one place. The constructor is private, so an instance exists only if bind
 * found every view. Otherwise bind throws rather than returning a partly filled binding. The
 * fields hold references to the live views in the hierarchy, so changes made through them show on
 * screen.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.weltanix.ui.widget.SUISearchLayout;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;

public final class FragSearchBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as LinearLayout because bind casts the root to
   * that class before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SUIIcon arrow;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final SUIIcon iconSearchMsg;

  @NonNull
  public final SUIIcon iconSearchUser;

  @NonNull
  public final SUIIcon iconTrash;

  @NonNull
  public final ImageView ivSessionEmpty;

  @NonNull
  public final LinearLayout llMsgResult;

  @NonNull
  public final LinearLayout llSearchEmpty;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final LinearLayout llUserResult;

  @NonNull
  public final TextView nick;

  @NonNull
  public final RelativeLayout rlMoreMsg;

  @NonNull
  public final RelativeLayout rlMoreUser;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final SUISearchLayout searchLayout;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvSessionEmpty;

  @NonNull
  public final ImageView vtype;

  /**
   * Only stores references; every null check has already happened in bind. Argument order must
   * match the call in bind, because many parameters share a type (three RecyclerViews, four
   * LinearLayouts), so a swap would still compile.
   */
  private FragSearchBinding(@NonNull LinearLayout rootView, @NonNull SUIIcon arrow,
      @NonNull RoundedImageView avatar, @NonNull SUIIcon iconSearchMsg,
      @NonNull SUIIcon iconSearchUser, @NonNull SUIIcon iconTrash,
      @NonNull ImageView ivSessionEmpty, @NonNull LinearLayout llMsgResult,
      @NonNull LinearLayout llSearchEmpty, @NonNull LinearLayout llSearchHistory,
      @NonNull LinearLayout llUserResult, @NonNull TextView nick,
      @NonNull RelativeLayout rlMoreMsg, @NonNull RelativeLayout rlMoreUser,
      @NonNull RelativeLayout rlUser, @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvMsg,
      @NonNull RecyclerView rvUser, @NonNull SUISearchLayout searchLayout,
      @NonNull TextView tvMsgTitle, @NonNull TextView tvSessionEmpty, @NonNull ImageView vtype) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatar = avatar;
    this.iconSearchMsg = iconSearchMsg;
    this.iconSearchUser = iconSearchUser;
    this.iconTrash = iconTrash;
    this.ivSessionEmpty = ivSessionEmpty;
    this.llMsgResult = llMsgResult;
    this.llSearchEmpty = llSearchEmpty;
    this.llSearchHistory = llSearchHistory;
    this.llUserResult = llUserResult;
    this.nick = nick;
    this.rlMoreMsg = rlMoreMsg;
    this.rlMoreUser = rlMoreUser;
    this.rlUser = rlUser;
    this.rvHistory = rvHistory;
    this.rvMsg = rvMsg;
    this.rvUser = rvUser;
    this.searchLayout = searchLayout;
    this.tvMsgTitle = tvMsgTitle;
    this.tvSessionEmpty = tvSessionEmpty;
    this.vtype = vtype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets layout params from it, but with attachToRoot false
    // so the returned view is the layout's own root and not parent. Attaching is then done by
    // addView. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break jumps past the return straight to the throw, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.arrow;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null if the id is absent or the root is not a ViewGroup. A view of another
      // class under that id fails the assignment with ClassCastException.
      SUIIcon arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first failure. For example, if arrow is
      // found but avatar is not, id is R.id.avatar at the break, the message names avatar, and
      // icon_search_msg onward are never checked.
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon_search_msg;
      SUIIcon iconSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (iconSearchMsg == null) {
        break missingId;
      }

      id = R.id.icon_search_user;
      SUIIcon iconSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (iconSearchUser == null) {
        break missingId;
      }

      id = R.id.icon_trash;
      SUIIcon iconTrash = ViewBindings.findChildViewById(rootView, id);
      if (iconTrash == null) {
        break missingId;
      }

      id = R.id.iv_session_empty;
      ImageView ivSessionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSessionEmpty == null) {
        break missingId;
      }

      id = R.id.ll_msg_result;
      LinearLayout llMsgResult = ViewBindings.findChildViewById(rootView, id);
      if (llMsgResult == null) {
        break missingId;
      }

      id = R.id.ll_search_empty;
      LinearLayout llSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_user_result;
      LinearLayout llUserResult = ViewBindings.findChildViewById(rootView, id);
      if (llUserResult == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.rl_more_msg;
      RelativeLayout rlMoreMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreMsg == null) {
        break missingId;
      }

      id = R.id.rl_more_user;
      RelativeLayout rlMoreUser = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreUser == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SUISearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_session_empty;
      TextView tvSessionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionEmpty == null) {
        break missingId;
      }

      // Last lookup; reaching it means the other 20 views were all found.
      id = R.id.vtype;
      ImageView vtype = ViewBindings.findChildViewById(rootView, id);
      if (vtype == null) {
        break missingId;
      }

      // The cast runs only after all 21 lookups succeed, so a root that is not a LinearLayout
      // passes every lookup and then fails here with ClassCastException.
      return new FragSearchBinding((LinearLayout) rootView, arrow, avatar, iconSearchMsg,
          iconSearchUser, iconTrash, ivSessionEmpty, llMsgResult, llSearchEmpty, llSearchHistory,
          llUserResult, nick, rlMoreMsg, rlMoreUser, rlUser, rvHistory, rvMsg, rvUser, searchLayout,
          tvMsgTitle, tvSessionEmpty, vtype);
    }
    // getResourceName turns the int id into the package:id/entry form, so a failed vtype lookup
    // yields a name ending in id/vtype.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor's parameters are @NonNull, so an absent view is reported as
    // NullPointerException instead of producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
