/*
 * A print settings screen that shows the stored V1 print type by name and sends a demo print when
 * the test row is tapped. Tapping the type row opens a list dialog, and the picked entry's index
 * is saved to UserDataCache. loadPrintTypes must run first, because both the displayed name and
 * the dialog read the list and maps it fills.
 */
package com.brisatix.rennevel.ui.setting.v1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.PrintOrderBroadcaster;

import butterknife.BindView;

import settings.SettingFragmentPresenter;

import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.refactoring.R;
import com.brisatix.ui.dialog.ListDialog;
import com.brisatix.ui.widget.WTTView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V1SettingFragment extends BaseRenneVelFragment<SettingFragmentPresenter> {

    @BindView(R.id.frag_setting_v1_print_test)
    public WTTView wttTest;

    @BindView(R.id.frag_setting_v1_print_type)
    public WTTView wttType;

    public ListDialog typeDialog;

    /**
     * A two-way lookup between a print type name from R.array.print_types and its position; the
     * position is the value UserDataCache stores.
     */
    public Map<String, Integer> typeIndexMap = new HashMap<>();
    public Map<Integer, String> typeNameMap = new HashMap<>();

    public List<String> typeNames;

    public static V1SettingFragment newInstance() {
        return new V1SettingFragment();
    }

    @Override
    public SettingFragmentPresenter bindPresenter() {
        return new SettingFragmentPresenter(this);
    }

    /**
     * Fills both maps in array order, so index 0 is the first name. A repeated name leaves
     * typeIndexMap holding its last index. Nothing is cleared first, so calling this again
     * overwrites the same keys.
     */
    public final void loadPrintTypes() {
        // 加载打印类型
        typeNames = Arrays.asList(getActivity().getResources().getStringArray(
                R.array.print_types)
        );
        for (int i = 0; i < typeNames.size(); i++) {
            typeIndexMap.put(typeNames.get(i), i);
            typeNameMap.put(i, typeNames.get(i));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_v1_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadPrintTypes();

        int type = UserDataCache.getV1PrintType();
        // A cached index outside the array has no entry, so get returns null and that null is
        // passed to setRightText.
        wttType.setRightText(typeNameMap.get(type));

        wttTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintOrderBroadcaster.sendDemoPrint(getActivity());
            }

        });

        typeDialog = new ListDialog(getActivity(), typeNames, false);
        typeDialog.setItemClickListener(new ListDialog.ItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                wttType.setRightText(text);
                // Saves the index found by the clicked text, not by position; the two agree unless
                // a name appears twice in the array.
                UserDataCache.setV1PrintType(typeIndexMap.get(text));
                typeDialog.dismissDialog();
            }
        });

        wttType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDialog.showDialog();
            }
        });
    }
}
