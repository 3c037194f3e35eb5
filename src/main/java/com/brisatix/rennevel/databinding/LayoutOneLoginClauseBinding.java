/*
 * Binds a RelativeLayout tree holding a WebView, an ImageView, a nested RelativeLayout and a
 * TextView to typed fields. The inflate overloads build the tree and pass it to bind, which takes
 * the root itself as loginWebBgLayout. bind then looks up the four children by id and fails on the
 * first one that is absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class LayoutOneLoginClauseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout loginWebBgLayout;

  @NonNull
  public final ImageView loginWebClauseBack;

  @NonNull
  public final RelativeLayout loginWebNavLayout;

  @NonNull
  public final TextView loginWebNavTitle;

  @NonNull
  public final WebView oneLoginWebview;

  private LayoutOneLoginClauseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loginWebBgLayout, @NonNull ImageView loginWebClauseBack,
      @NonNull RelativeLayout loginWebNavLayout, @NonNull TextView loginWebNavTitle,
      @NonNull WebView oneLoginWebview) {
    this.rootView = rootView;
    this.loginWebBgLayout = loginWebBgLayout;
    this.loginWebClauseBack = loginWebClauseBack;
    this.loginWebNavLayout = loginWebNavLayout;
    this.loginWebNavTitle = loginWebNavTitle;
    this.oneLoginWebview = oneLoginWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneLoginClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneLoginClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the addView call below; the parent only supplies layout params.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_one_login_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneLoginClauseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked and never reaches the missing-view message.
      RelativeLayout loginWebBgLayout = (RelativeLayout) rootView;

      id = R.id.login_web_clause_back;
      ImageView loginWebClauseBack = ViewBindings.findChildViewById(rootView, id);
      if (loginWebClauseBack == null) {
        break missingId;
      }

      id = R.id.login_web_nav_layout;
      RelativeLayout loginWebNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginWebNavLayout == null) {
        break missingId;
      }

      id = R.id.login_web_nav_title;
      TextView loginWebNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginWebNavTitle == null) {
        break missingId;
      }

      // Last lookup: reaching the return below requires all four children (back icon, nav layout,
      // title and web view) to be present.
      id = R.id.one_login_webview;
      WebView oneLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (oneLoginWebview == null) {
        break missingId;
      }

      return new LayoutOneLoginClauseBinding((RelativeLayout) rootView, loginWebBgLayout,
          loginWebClauseBack, loginWebNavLayout, loginWebNavTitle, oneLoginWebview);
    }
    // id still holds the lookup that failed. For example, a tree lacking only the title reports
    // login_web_nav_title, and the web view after it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
