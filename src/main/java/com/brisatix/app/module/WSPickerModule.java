/*
 * Shows a single-column wheel picker dialog for page script and reports the chosen row. One
 * WheelPickerDialogFragment is kept in a field across calls: showPicker creates it if needed,
 * reconfigures it from the input map and shows it, hidePicker dismisses it, and the dismiss
 * listener removes it from the FragmentManager and clears the field so the next call builds a
 * fresh one. The module's context must be a FragmentActivity, or the cast throws
 * ClassCastException.
 */
package com.brisatix.app.module;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONArray;
import com.brisatix.ui.picker.WheelPickerDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge3.BridgeMethod;

import callback.InvokeCallback;

public class WSPickerModule extends WSBaseModule {

    private WheelPickerDialogFragment<String> wheelPickerDialogFragment;

    @Override
    public String moduleName() {
        return "wsPicker";
    }

    @BridgeMethod
    public void showPicker(Map<String, Object> map, InvokeCallback callback) {
        // Only level 1 is supported; a missing level counts as 1, and any other value returns
        // without calling back.
        if (map == null || map.keySet().size() == 0) return;
        int level = map.get("level") == null ? 1 : (int) map.get("level");
        if (level != 1) return;

        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        if (wheelPickerDialogFragment == null) {
            wheelPickerDialogFragment = new WheelPickerDialogFragment<>();

        }

        // Defaults: currentIndex 0, no cancel title, confirm title "完成", an empty title and
        // closeAuto false.
        wheelPickerDialogFragment.setCurrentIndex(map.get("currentIndex") == null ? 0 : (int) map.get("currentIndex"));
        wheelPickerDialogFragment.setCancelTitle(map.containsKey("cancelTitle") ? (String) map.get("cancelTitle") : null);
        wheelPickerDialogFragment.setConfirmTitle(map.containsKey("confirmTitle") ? (String) map.get("confirmTitle") : "完成");
        wheelPickerDialogFragment.setTitle(map.containsKey("title") ? (String) map.get("title") : "");
        wheelPickerDialogFragment.setCloseAuto(map.containsKey("closeAuto") ? (boolean) map.get("closeAuto") : false);

        final List options = new ArrayList();
        // "options" must be a fastjson JSONArray; each entry is read with getString, so [1, "b"]
        // becomes "1" and "b".
        JSONArray datas = (JSONArray) map.get("options");
        for (int i = 0; i < datas.size(); i++) {
            options.add(datas.getString(i));
        }
        wheelPickerDialogFragment.setItems(options);

        wheelPickerDialogFragment.setSelectListener(new WheelPickerDialogFragment.SelectListener() {
            @Override
            public void onCallback(int index) {
                Map<String, Object> map = new HashMap<>();
                map.put("index", index);
                // options is a final local, so the reported value comes from the list given to
                // this call.
                map.put("value", options.get(index));
                if (callback != null) {
                    callback.onResponse(map);
                }
            }
        });

        wheelPickerDialogFragment.setDismissListener(new WheelPickerDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field after removal makes the next showPicker build a new fragment
                // instead of reusing a dismissed one.
                fragmentManager.beginTransaction().remove(wheelPickerDialogFragment).commitAllowingStateLoss();
                wheelPickerDialogFragment = null;
            }
        });

        // Showing is skipped when this fragment is already added or a fragment already holds the
        // tag, so a repeat call only updates the open picker.
        if (!wheelPickerDialogFragment.isAdded() && fragmentManager.findFragmentByTag("WheelPickerDialogFragment") == null) {
            wheelPickerDialogFragment.show(fragmentManager, "WheelPickerDialogFragment");
        }
    }

    @BridgeMethod
    public void hidePicker() {
        if (wheelPickerDialogFragment != null) {
            wheelPickerDialogFragment.dismissAllowingStateLoss();
        }
    }

}
