/*
 * Wraps the frag_debug layout in an object that exposes each required child view as a typed final
 * field, so callers never repeat the lookups themselves. Control enters through either inflate
 * overload, which builds the view tree and hands its root to bind, or through bind directly when
 * the tree already exists. bind resolves every id in a fixed order and constructs the object only
 * once all of them are found, so a returned instance never holds a missing view. The first id that
 * cannot be found ends the search and becomes a NullPointerException carrying that resource's
 * name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTEView;
import com.brisatix.ui.widget.WTRView;
import com.brisatix.ui.widget.WTTView;

public final class FragDebugBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as LinearLayout because bind casts the
   * root to that class, so a layout whose top element is another view class fails that cast with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and set only by the private constructor, so each keeps
   * pointing at the same view for the binding's lifetime; nothing in this class looks a view up
   * again if the tree changes later.
   */
  @NonNull
  public final Button btnFace;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final WTTView fragDebugApprate;

  @NonNull
  public final WTRView fragDebugBatteryMonitor;

  @NonNull
  public final WTTView fragDebugCrash;

  @NonNull
  public final TextView fragDebugCurrent;

  /**
   * The list is only located here; nothing in this class sets an adapter or layout manager on it,
   * so the code holding the binding must do that before it shows rows.
   */
  @NonNull
  public final RecyclerView fragDebugDomain;

  @NonNull
  public final WTTView fragDebugDuiba;

  @NonNull
  public final Button fragDebugHttpHeader;

  @NonNull
  public final WTTView fragDebugHttpHeaderKey;

  @NonNull
  public final WTEView fragDebugHttpHeaderValue;

  @NonNull
  public final WTRView fragDebugLogCollect;

  @NonNull
  public final WTEView fragDebugOpenUrl;

  @NonNull
  public final WTTView fragDebugOpenX5Inspector;

  @NonNull
  public final Button fragDebugPlayMoneySound;

  @NonNull
  public final Button fragDebugSave;

  @NonNull
  public final WTTView fragDebugScanOpenUrlUc;

  @NonNull
  public final WTTView fragDebugScanOpenUrlWeex;

  @NonNull
  public final WTTView fragDebugScanOpenUrlX5;

  @NonNull
  public final WTTView fragDebugService;

  @NonNull
  public final WTTView fragDebugServiceGetui;

  @NonNull
  public final WTTView fragDebugServiceHuawei;

  @NonNull
  public final WTTView fragDebugServiceMqtt;

  @NonNull
  public final WTTView fragDebugServiceXiaomi;

  @NonNull
  public final WTTView fragDebugUc;

  @NonNull
  public final Button fragDebugVerify;

  @NonNull
  public final WTRView fragDebugVoiceDiagnosis;

  @NonNull
  public final WTEView fragDebugWechatAppId;

  @NonNull
  public final WTEView fragDebugWechatAppSecret;

  @NonNull
  public final WTTView fragDebugWeex;

  @NonNull
  public final EditText fragDebugWteCheckCode;

  @NonNull
  public final EditText fragDebugWteDomain;

  @NonNull
  public final EditText fragDebugWteMoney;

  @NonNull
  public final WTTView fragDebugX5;

  /**
   * Resolved last in bind, so this field is filled only when every earlier lookup has already
   * succeeded.
   */
  @NonNull
  public final SUIKeyboardView keyboardViewSui;

  /**
   * Private so that bind is the only way to build an instance; it takes the root plus 36 views in
   * exactly the order bind looks them up, and assigns them unchecked because bind has already
   * rejected nulls.
   */
  private FragDebugBinding(@NonNull LinearLayout rootView, @NonNull Button btnFace,
      @NonNull Button btnTest, @NonNull EditText edtNumber, @NonNull WTTView fragDebugApprate,
      @NonNull WTRView fragDebugBatteryMonitor, @NonNull WTTView fragDebugCrash,
      @NonNull TextView fragDebugCurrent, @NonNull RecyclerView fragDebugDomain,
      @NonNull WTTView fragDebugDuiba, @NonNull Button fragDebugHttpHeader,
      @NonNull WTTView fragDebugHttpHeaderKey, @NonNull WTEView fragDebugHttpHeaderValue,
      @NonNull WTRView fragDebugLogCollect, @NonNull WTEView fragDebugOpenUrl,
      @NonNull WTTView fragDebugOpenX5Inspector, @NonNull Button fragDebugPlayMoneySound,
      @NonNull Button fragDebugSave, @NonNull WTTView fragDebugScanOpenUrlUc,
      @NonNull WTTView fragDebugScanOpenUrlWeex, @NonNull WTTView fragDebugScanOpenUrlX5,
      @NonNull WTTView fragDebugService, @NonNull WTTView fragDebugServiceGetui,
      @NonNull WTTView fragDebugServiceHuawei, @NonNull WTTView fragDebugServiceMqtt,
      @NonNull WTTView fragDebugServiceXiaomi, @NonNull WTTView fragDebugUc,
      @NonNull Button fragDebugVerify, @NonNull WTRView fragDebugVoiceDiagnosis,
      @NonNull WTEView fragDebugWechatAppId, @NonNull WTEView fragDebugWechatAppSecret,
      @NonNull WTTView fragDebugWeex, @NonNull EditText fragDebugWteCheckCode,
      @NonNull EditText fragDebugWteDomain, @NonNull EditText fragDebugWteMoney,
      @NonNull WTTView fragDebugX5, @NonNull SUIKeyboardView keyboardViewSui) {
    // Adding a view to the layout means keeping four places in step: a field, a parameter here, a
    // lookup in bind and an argument at the same position in bind's constructor call.
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.btnTest = btnTest;
    this.edtNumber = edtNumber;
    this.fragDebugApprate = fragDebugApprate;
    this.fragDebugBatteryMonitor = fragDebugBatteryMonitor;
    this.fragDebugCrash = fragDebugCrash;
    this.fragDebugCurrent = fragDebugCurrent;
    this.fragDebugDomain = fragDebugDomain;
    this.fragDebugDuiba = fragDebugDuiba;
    this.fragDebugHttpHeader = fragDebugHttpHeader;
    this.fragDebugHttpHeaderKey = fragDebugHttpHeaderKey;
    this.fragDebugHttpHeaderValue = fragDebugHttpHeaderValue;
    this.fragDebugLogCollect = fragDebugLogCollect;
    this.fragDebugOpenUrl = fragDebugOpenUrl;
    this.fragDebugOpenX5Inspector = fragDebugOpenX5Inspector;
    this.fragDebugPlayMoneySound = fragDebugPlayMoneySound;
    this.fragDebugSave = fragDebugSave;
    this.fragDebugScanOpenUrlUc = fragDebugScanOpenUrlUc;
    this.fragDebugScanOpenUrlWeex = fragDebugScanOpenUrlWeex;
    this.fragDebugScanOpenUrlX5 = fragDebugScanOpenUrlX5;
    this.fragDebugService = fragDebugService;
    this.fragDebugServiceGetui = fragDebugServiceGetui;
    this.fragDebugServiceHuawei = fragDebugServiceHuawei;
    this.fragDebugServiceMqtt = fragDebugServiceMqtt;
    this.fragDebugServiceXiaomi = fragDebugServiceXiaomi;
    this.fragDebugUc = fragDebugUc;
    this.fragDebugVerify = fragDebugVerify;
    this.fragDebugVoiceDiagnosis = fragDebugVoiceDiagnosis;
    this.fragDebugWechatAppId = fragDebugWechatAppId;
    this.fragDebugWechatAppSecret = fragDebugWechatAppSecret;
    this.fragDebugWeex = fragDebugWeex;
    this.fragDebugWteCheckCode = fragDebugWteCheckCode;
    this.fragDebugWteDomain = fragDebugWteDomain;
    this.fragDebugWteMoney = fragDebugWteMoney;
    this.fragDebugX5 = fragDebugX5;
    this.keyboardViewSui = keyboardViewSui;
  }

  /**
   * Overrides the ViewBinding method with the narrower LinearLayout return type, so code holding
   * this class gets the concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // so the caller must add the returned root somewhere before it is laid out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false, so parent only shapes the root's layout parameters and the
    // inflater returns the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.frag_debug, parent, false);
    // Attaching is done here by hand; a caller that passes true must also pass a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-built tree from this layout and checks that it holds every required id
   * before returning a binding.
   */
  @NonNull
  public static FragDebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with id
    // still set to the failed resource; the block cannot end normally because it finishes with a
    // return.
    missingId: {
      // Worked case: if btn_face is found but btn_test is not, id holds R.id.btn_test at the
      // break, no later ids are looked up, and the exception names btn_test.
      id = R.id.btn_face;
      // The generic result is cast to Button on assignment, so a view that has this id but another
      // class throws ClassCastException here instead of taking the missing-view path; the same
      // holds for every lookup below.
      Button btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.frag_debug_apprate;
      WTTView fragDebugApprate = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugApprate == null) {
        break missingId;
      }

      id = R.id.frag_debug_battery_monitor;
      WTRView fragDebugBatteryMonitor = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugBatteryMonitor == null) {
        break missingId;
      }

      id = R.id.frag_debug_crash;
      WTTView fragDebugCrash = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugCrash == null) {
        break missingId;
      }

      id = R.id.frag_debug_current;
      TextView fragDebugCurrent = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugCurrent == null) {
        break missingId;
      }

      id = R.id.frag_debug_domain;
      RecyclerView fragDebugDomain = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugDomain == null) {
        break missingId;
      }

      id = R.id.frag_debug_duiba;
      WTTView fragDebugDuiba = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugDuiba == null) {
        break missingId;
      }

      id = R.id.frag_debug_http_header;
      Button fragDebugHttpHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugHttpHeader == null) {
        break missingId;
      }

      id = R.id.frag_debug_http_header_key;
      WTTView fragDebugHttpHeaderKey = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugHttpHeaderKey == null) {
        break missingId;
      }

      id = R.id.frag_debug_http_header_value;
      WTEView fragDebugHttpHeaderValue = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugHttpHeaderValue == null) {
        break missingId;
      }

      id = R.id.frag_debug_log_collect;
      WTRView fragDebugLogCollect = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugLogCollect == null) {
        break missingId;
      }

      id = R.id.frag_debug_open_url;
      WTEView fragDebugOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugOpenUrl == null) {
        break missingId;
      }

      id = R.id.frag_debug_open_x5_inspector;
      WTTView fragDebugOpenX5Inspector = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugOpenX5Inspector == null) {
        break missingId;
      }

      id = R.id.frag_debug_play_money_sound;
      Button fragDebugPlayMoneySound = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugPlayMoneySound == null) {
        break missingId;
      }

      id = R.id.frag_debug_save;
      Button fragDebugSave = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugSave == null) {
        break missingId;
      }

      id = R.id.frag_debug_scan_open_url_uc;
      WTTView fragDebugScanOpenUrlUc = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugScanOpenUrlUc == null) {
        break missingId;
      }

      id = R.id.frag_debug_scan_open_url_weex;
      WTTView fragDebugScanOpenUrlWeex = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugScanOpenUrlWeex == null) {
        break missingId;
      }

      id = R.id.frag_debug_scan_open_url_x5;
      WTTView fragDebugScanOpenUrlX5 = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugScanOpenUrlX5 == null) {
        break missingId;
      }

      id = R.id.frag_debug_service;
      WTTView fragDebugService = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugService == null) {
        break missingId;
      }

      id = R.id.frag_debug_service_getui;
      WTTView fragDebugServiceGetui = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugServiceGetui == null) {
        break missingId;
      }

      id = R.id.frag_debug_service_huawei;
      WTTView fragDebugServiceHuawei = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugServiceHuawei == null) {
        break missingId;
      }

      id = R.id.frag_debug_service_mqtt;
      WTTView fragDebugServiceMqtt = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugServiceMqtt == null) {
        break missingId;
      }

      id = R.id.frag_debug_service_xiaomi;
      WTTView fragDebugServiceXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugServiceXiaomi == null) {
        break missingId;
      }

      id = R.id.frag_debug_uc;
      WTTView fragDebugUc = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugUc == null) {
        break missingId;
      }

      id = R.id.frag_debug_verify;
      Button fragDebugVerify = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugVerify == null) {
        break missingId;
      }

      id = R.id.frag_debug_voice_diagnosis;
      WTRView fragDebugVoiceDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugVoiceDiagnosis == null) {
        break missingId;
      }

      id = R.id.frag_debug_wechat_app_id;
      WTEView fragDebugWechatAppId = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugWechatAppId == null) {
        break missingId;
      }

      id = R.id.frag_debug_wechat_app_secret;
      WTEView fragDebugWechatAppSecret = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugWechatAppSecret == null) {
        break missingId;
      }

      id = R.id.frag_debug_weex;
      WTTView fragDebugWeex = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugWeex == null) {
        break missingId;
      }

      id = R.id.frag_debug_wte_check_code;
      EditText fragDebugWteCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugWteCheckCode == null) {
        break missingId;
      }

      id = R.id.frag_debug_wte_domain;
      EditText fragDebugWteDomain = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugWteDomain == null) {
        break missingId;
      }

      id = R.id.frag_debug_wte_money;
      EditText fragDebugWteMoney = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugWteMoney == null) {
        break missingId;
      }

      id = R.id.frag_debug_x5;
      WTTView fragDebugX5 = ViewBindings.findChildViewById(rootView, id);
      if (fragDebugX5 == null) {
        break missingId;
      }

      // The keyboard view is resolved the same way as the others; being the last of the 36 checks,
      // it is reported missing only when the 35 lookups before it all succeeded.
      id = R.id.keyboard_view_sui;
      SUIKeyboardView keyboardViewSui = ViewBindings.findChildViewById(rootView, id);
      if (keyboardViewSui == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null; the cast of rootView happens here,
      // after the searches, and the argument order must match the constructor's parameter list.
      return new FragDebugBinding((LinearLayout) rootView, btnFace, btnTest, edtNumber,
          fragDebugApprate, fragDebugBatteryMonitor, fragDebugCrash, fragDebugCurrent,
          fragDebugDomain, fragDebugDuiba, fragDebugHttpHeader, fragDebugHttpHeaderKey,
          fragDebugHttpHeaderValue, fragDebugLogCollect, fragDebugOpenUrl, fragDebugOpenX5Inspector,
          fragDebugPlayMoneySound, fragDebugSave, fragDebugScanOpenUrlUc, fragDebugScanOpenUrlWeex,
          fragDebugScanOpenUrlX5, fragDebugService, fragDebugServiceGetui, fragDebugServiceHuawei,
          fragDebugServiceMqtt, fragDebugServiceXiaomi, fragDebugUc, fragDebugVerify,
          fragDebugVoiceDiagnosis, fragDebugWechatAppId, fragDebugWechatAppSecret, fragDebugWeex,
          fragDebugWteCheckCode, fragDebugWteDomain, fragDebugWteMoney, fragDebugX5,
          keyboardViewSui);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; an id unknown to these resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
