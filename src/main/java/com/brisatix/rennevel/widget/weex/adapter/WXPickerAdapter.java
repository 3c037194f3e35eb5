/*
 * Exposes a wheel picker dialog to Weex script: showPicker fills one shared static dialog fragment
 * from the call map and shows it, and hidePicker dismisses it. Both methods use that static
 * fragment field. The dismiss listener removes the fragment from its manager and sets the field to
 * null, so the next showPicker builds a fresh one. A selection is sent back through the script
 * callback as the chosen index and its string value.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONArray;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.ui.picker.WheelPickerDialogFragment;
import com.brisatix.weex.model.WeexResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.weex.container.WeexPageHost;

public class WXPickerAdapter implements IWXObject {

    private static int level;

    private static WheelPickerDialogFragment<String> wheelPickerDialogFragment = new WheelPickerDialogFragment<>();
    private static List<String> dataList = new ArrayList<>();

    @JSMethod
    public static void showPicker(WeexPageHost container, Map<String, Object> map, final JSCallback callback){

        // Only level 1 is handled, and a missing "level" key counts as 1; any other level makes
        // the call do nothing.
        if((map.get("level") == null ? 1 : (int)map.get("level")) == 1){
            FragmentManager fm = ((FragmentActivity)container.getActivityCompact()).getSupportFragmentManager();
            // Needed because the dismiss listener below clears this field after each close.
            if (wheelPickerDialogFragment == null) {
                wheelPickerDialogFragment = new WheelPickerDialogFragment<String>();
            }
            wheelPickerDialogFragment.setTitle(map.containsKey("title") ? (String)map.get("title"):"");
            wheelPickerDialogFragment.setCurrentIndex(map.containsKey("currentIndex") ? (int)map.get("currentIndex"):0);
            wheelPickerDialogFragment.setCancelTitle(map.containsKey("cancelTitle") ? (String)map.get("cancelTitle"): null);
            wheelPickerDialogFragment.setConfirmTitle(map.containsKey("confirmTitle") ? (String)map.get("confirmTitle"): "完成");
            // closeAuto is true only when the key is present and its value is true; otherwise it
            // is false.
            wheelPickerDialogFragment.setCloseAuto(map.containsKey("closeAuto") && (boolean)map.get("closeAuto") ? true : false);

            // The "options" key must be present, since size() is called on it directly. The select
            // listener reads this local list, not the static field with the same name.
            List dataList = new ArrayList();
            JSONArray array = (JSONArray)map.get("options");
            for(int i = 0; i< array.size(); i++){
                dataList.add(array.getString(i));
            }

            wheelPickerDialogFragment.setItems(dataList)
                    .setSelectListener(new WheelPickerDialogFragment.SelectListener(){

                        @Override
                        public void onCallback(int position) {
                            Map<String, Object> options = new HashMap<>();
                            options.put("index", position);
                            // The position indexes into the list built above; for example, options
                            // ["a","b"] with position 1 sends {index: 1, value: "b"}.
                            options.put("value", dataList.get(position));

                            if(callback != null){
                                callback.invoke(WeexResponse.data(options));
                            }
                        }
                    }).setDismissListener(new WheelPickerDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state.
                    fm.beginTransaction().remove(wheelPickerDialogFragment).commitAllowingStateLoss();

                    wheelPickerDialogFragment = null;
                }
            });
            // Both checks keep a repeated showPicker from showing the dialog again while a
            // fragment with this tag is still in the manager.
            if(!wheelPickerDialogFragment.isAdded()){
                if(fm.findFragmentByTag("WheelPickerDialogFragment") == null){
                    wheelPickerDialogFragment.show(fm, "WheelPickerDialogFragment");
                }
            }
        }
    }

    @JSMethod
    public static void hidePicker(WeexPageHost container){
        // 关闭后该字段会被置空
        if (wheelPickerDialogFragment != null) {
            // Does nothing when no picker fragment is held.
            wheelPickerDialogFragment.dismissAllowingStateLoss();
        }
    }
}
