/*
 * Binds the debug fragment's widgets to its fields. The constructor looks up each view by resource
 * id in the inflated layout and stores it in a package-visible field of the fragment. unbind later
 * nulls those same fields so the fragment stops holding views. The pair follows ButterKnife's
 * Unbinder contract: construction comes first, and unbind may run only once.
 */
package com.brisatix.rennevel.core.debug;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTEView;
import com.brisatix.ui.widget.WTRView;
import com.brisatix.ui.widget.WTTView;

public class DebugFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and cleared to null by
   * unbind, which uses that null to detect a second unbind.
   */
  public DebugFragment fragment;

  @UiThread
  public DebugFragment_ViewBinding(DebugFragment fragment, View source) {
    this.fragment = fragment;
    fragment.recyclerDomain = Utils.findRequiredViewAsType(source, R.id.frag_debug_domain, "field 'recyclerDomain'", RecyclerView.class);
    fragment.etDomain = Utils.findRequiredViewAsType(source, R.id.frag_debug_wte_domain, "field 'etDomain'", EditText.class);
    fragment.btnSave = Utils.findRequiredViewAsType(source, R.id.frag_debug_save, "field 'btnSave'", Button.class);
    fragment.tvCurrent = Utils.findRequiredViewAsType(source, R.id.frag_debug_current, "field 'tvCurrent'", TextView.class);
    // The custom WTTView, WTEView and WTRView rows are bound the same way; only the expected class
    // differs. Changing a row's widget type in the layout therefore also requires changing the
    // class here.
    fragment.wttService = Utils.findRequiredViewAsType(source, R.id.frag_debug_service, "field 'wttService'", WTTView.class);
    fragment.wttScan = Utils.findRequiredViewAsType(source, R.id.frag_debug_scan_open_url_uc, "field 'wttScan'", WTTView.class);
    fragment.wttScanX5 = Utils.findRequiredViewAsType(source, R.id.frag_debug_scan_open_url_x5, "field 'wttScanX5'", WTTView.class);
    fragment.wttGetuiService = Utils.findRequiredViewAsType(source, R.id.frag_debug_service_getui, "field 'wttGetuiService'", WTTView.class);
    fragment.wttMqttService = Utils.findRequiredViewAsType(source, R.id.frag_debug_service_mqtt, "field 'wttMqttService'", WTTView.class);
    fragment.wttCrash = Utils.findRequiredViewAsType(source, R.id.frag_debug_crash, "field 'wttCrash'", WTTView.class);
    fragment.wttH5 = Utils.findRequiredViewAsType(source, R.id.frag_debug_uc, "field 'wttH5'", WTTView.class);
    fragment.wttX5 = Utils.findRequiredViewAsType(source, R.id.frag_debug_x5, "field 'wttX5'", WTTView.class);
    fragment.wttOpenX5Debug = Utils.findRequiredViewAsType(source, R.id.frag_debug_open_x5_inspector, "field 'wttOpenX5Debug'", WTTView.class);
    fragment.wteViewOpenUrl = Utils.findRequiredViewAsType(source, R.id.frag_debug_open_url, "field 'wteViewOpenUrl'", WTEView.class);
    fragment.wttDuiba = Utils.findRequiredViewAsType(source, R.id.frag_debug_duiba, "field 'wttDuiba'", WTTView.class);
    fragment.wttAppRate = Utils.findRequiredViewAsType(source, R.id.frag_debug_apprate, "field 'wttAppRate'", WTTView.class);
    fragment.wtrVoiceDiagnosis = Utils.findRequiredViewAsType(source, R.id.frag_debug_voice_diagnosis, "field 'wtrVoiceDiagnosis'", WTRView.class);
    fragment.wtrBatteryMonitor = Utils.findRequiredViewAsType(source, R.id.frag_debug_battery_monitor, "field 'wtrBatteryMonitor'", WTRView.class);
    fragment.wtrLogCollect = Utils.findRequiredViewAsType(source, R.id.frag_debug_log_collect, "field 'wtrLogCollect'", WTRView.class);
    fragment.etCheckCode = Utils.findRequiredViewAsType(source, R.id.frag_debug_wte_check_code, "field 'etCheckCode'", EditText.class);
    fragment.btnVerify = Utils.findRequiredViewAsType(source, R.id.frag_debug_verify, "field 'btnVerify'", Button.class);
    fragment.etMoney = Utils.findRequiredViewAsType(source, R.id.frag_debug_wte_money, "field 'etMoney'", EditText.class);
    fragment.btnPlayMoneySound = Utils.findRequiredViewAsType(source, R.id.frag_debug_play_money_sound, "field 'btnPlayMoneySound'", Button.class);
    fragment.wttWeex = Utils.findRequiredViewAsType(source, R.id.frag_debug_weex, "field 'wttWeex'", WTTView.class);
    fragment.wttScanWeex = Utils.findRequiredViewAsType(source, R.id.frag_debug_scan_open_url_weex, "field 'wttScanWeex'", WTTView.class);
    fragment.wteViewAppId = Utils.findRequiredViewAsType(source, R.id.frag_debug_wechat_app_id, "field 'wteViewAppId'", WTEView.class);
    fragment.wteViewAppSecret = Utils.findRequiredViewAsType(source, R.id.frag_debug_wechat_app_secret, "field 'wteViewAppSecret'", WTEView.class);
    // Several ids from here on (edt_number, btn_test, btn_face, keyboard_view_sui) lack the
    // frag_debug_ prefix, yet they are still required in the same layout.
    fragment.number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'number'", EditText.class);
    fragment.wttViewHeaderKey = Utils.findRequiredViewAsType(source, R.id.frag_debug_http_header_key, "field 'wttViewHeaderKey'", WTTView.class);
    fragment.wteViewHeaderValue = Utils.findRequiredViewAsType(source, R.id.frag_debug_http_header_value, "field 'wteViewHeaderValue'", WTEView.class);
    fragment.btnHeader = Utils.findRequiredViewAsType(source, R.id.frag_debug_http_header, "field 'btnHeader'", Button.class);
    fragment.mBtnTest = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'mBtnTest'", Button.class);
    fragment.mBtnFace = Utils.findRequiredViewAsType(source, R.id.btn_face, "field 'mBtnFace'", Button.class);
    // If any lookup throws, the fields assigned before it stay set on the fragment and no binding
    // object is returned.
    fragment.suiKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view_sui, "field 'suiKeyboardView'", SUIKeyboardView.class);
  }

  /**
   * Releases the view references so the fragment no longer keeps its view hierarchy reachable.
   * Subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    DebugFragment fragment = this.fragment;
    // A null field means unbind already ran, so a second call throws instead of passing silently.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that any later unbind call hits the check above.
    this.fragment = null;

    // Nulls every field set in the constructor, one line per lookup. A field added to the
    // constructor needs a matching line here, or its view stays referenced.
    fragment.recyclerDomain = null;
    fragment.etDomain = null;
    fragment.btnSave = null;
    fragment.tvCurrent = null;
    fragment.wttService = null;
    fragment.wttScan = null;
    fragment.wttScanX5 = null;
    fragment.wttGetuiService = null;
    fragment.wttMqttService = null;
    fragment.wttCrash = null;
    fragment.wttH5 = null;
    fragment.wttX5 = null;
    fragment.wttOpenX5Debug = null;
    fragment.wteViewOpenUrl = null;
    fragment.wttDuiba = null;
    fragment.wttAppRate = null;
    fragment.wtrVoiceDiagnosis = null;
    fragment.wtrBatteryMonitor = null;
    fragment.wtrLogCollect = null;
    fragment.etCheckCode = null;
    fragment.btnVerify = null;
    fragment.etMoney = null;
    fragment.btnPlayMoneySound = null;
    fragment.wttWeex = null;
    fragment.wttScanWeex = null;
    fragment.wteViewAppId = null;
    fragment.wteViewAppSecret = null;
    fragment.number = null;
    fragment.wttViewHeaderKey = null;
    fragment.wteViewHeaderValue = null;
    fragment.btnHeader = null;
    fragment.mBtnTest = null;
    fragment.mBtnFace = null;
    fragment.suiKeyboardView = null;
  }
}
