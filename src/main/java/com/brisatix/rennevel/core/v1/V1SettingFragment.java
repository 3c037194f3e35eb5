/*
 * Lets the user run a demo print and choose a print type from a string-array resource. When the
 * content view is ready, it builds a name-to-index map and an index-to-name map from that array,
 * shows the name of the stored type, and wires a list dialog. Picking an item in the dialog saves
 * that item's array index to UserDataCache. Because the stored value is a position, reordering the
 * array changes which name a saved value shows.
 */
package com.brisatix.rennevel.core.v1;

import android.os.Bundle;
import android.view.View;

import printer.PrintOrderBroadcaster;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.core.LightFragment;
import com.brisatix.ui.dialog.ListDialog;
import com.brisatix.ui.widget.WTTView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V1SettingFragment extends LightFragment<V1SettingContract.Presenter> implements V1SettingContract.SettingView {

    @BindView(R.id.frag_setting_v1_print_test)
    public WTTView wttTest;
    @BindView(R.id.frag_setting_v1_print_type)
    public WTTView wttType;

    private List<String> printTypes;
    private Map<String, Integer> typeIndexes = new HashMap<>();
    private Map<Integer, String> typeNames = new HashMap<>();
    private ListDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.v1_setting_fragment;
    }

    @Override
    public void onContentViewReady(View view) {
        super.onContentViewReady(view);
        Bundle args = getArguments();
        // The logger's module name changes only when the arguments carry a non-null moduleName;
        // otherwise it is left untouched.
        if (args != null && args.getString("moduleName") != null){
            ModuleLogger.setModuleName(args.getString("moduleName"));
        }

        // This must run before the lookup below and before the dialog is built, since both read
        // the list and maps it fills.
        loadPrintTypes();
        int type = UserDataCache.getV1PrintType();
        // A stored index outside the array, such as 5 with three entries, gets null from the map,
        // and that null is passed on as the text.
        wttType.setRightText(typeNames.get(type));
        wttTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintOrderBroadcaster.sendDemoPrint(getActivity());
            }
        });

        dialog = new ListDialog(getActivity(), printTypes, false);
        dialog.setItemClickListener(new ListDialog.ItemClickListener() {
            @Override
            public void onItemClick(String text, int index) {
                wttType.setRightText(text);
                // With duplicate names the later index wins, since put overwrites: for an array of
                // A, B, A, choosing either A stores 2.
                UserDataCache.setV1PrintType(typeIndexes.get(text));
                dialog.dismiss();
            }
        });
        wttType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }

    // Maps each print type name to its position in the array, both ways.
    private void loadPrintTypes() {
        printTypes = Arrays.asList(getActivity().getResources().getStringArray(R.array.print_types));
        for (int i = 0; i < printTypes.size(); i++) {
            typeIndexes.put(printTypes.get(i), i);
            typeNames.put(i, printTypes.get(i));
        }
    }
}
