/*
 * Connects a DeviceSearchFragment to its layout with ButterKnife. The constructor finds the search
 * view, the device list, the type filter row and its list, the empty-state views and the search
 * bar by id and puts them in the fragment's fields. It also routes taps on the cancel text to the
 * fragment's cancel method. unbind runs once and undoes all of it.
 */
package com.brisatix.rennevel.ui.setting.sound.store.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WSearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceSearchFragment_ViewBinding implements Unbinder {
  private DeviceSearchFragment target;

  private View cancelView;

  @UiThread
  public DeviceSearchFragment_ViewBinding(final DeviceSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has a different type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", WSearchView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.llDeviceType = Utils.findRequiredViewAsType(source, R.id.ll_device_type, "field 'llDeviceType'", LinearLayout.class);
    target.rvDeviceType = Utils.findRequiredViewAsType(source, R.id.rv_device_type, "field 'rvDeviceType'", RecyclerView.class);
    target.rlInfoEmpty = Utils.findRequiredViewAsType(source, R.id.rl_info_empty, "field 'rlInfoEmpty'", RelativeLayout.class);
    target.tvInfoEmpty = Utils.findRequiredViewAsType(source, R.id.tv_info_empty, "field 'tvInfoEmpty'", TextView.class);
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.ll_search_view, "field 'llSearchView'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    // Stored so that unbind can detach the click listener.
    cancelView = view;
    // Taps arriving before the debouncing listener re-enables itself on the main thread are
    // ignored, so rapid taps call cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSearchFragment target = this.target;
    // Clearing target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rvDevice = null;
    target.llDeviceType = null;
    target.rvDeviceType = null;
    target.rlInfoEmpty = null;
    target.tvInfoEmpty = null;
    target.llSearchView = null;

    // Detaching the listener removes the last reference the cancel view holds to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
