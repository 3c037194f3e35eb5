/*
 * Offers four record types in a drop-down popup and writes the chosen type's request value and
 * label into two LiveData. typeNames and typeValues are parallel lists; entry 0 stands for every
 * type and its value is replaced by null. Opening the popup refills the adapter and its selection,
 * and picking a different row updates both LiveData.
 */
package com.brisatix.rennevel.ui.finance.record.domain.viewcase;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;

import aop.AopCase;

import java.util.Arrays;
import java.util.List;

public class TypeFilter implements AopCase {
    public List<String> typeNames = Arrays.asList("全部类型", "转入", "转出", "收益");
    public List<String> typeValues = Arrays.asList("", "purchase", "withdraw", "income");

    public PopupWindow popup;
    public View anchor;
    public PopAdapter adapter;
    public int selectedIndex = 0;
    public MutableLiveData<String> valueLiveData;
    public MutableLiveData<String> nameLiveData;
    public CompoundButton.OnCheckedChangeListener checkListener;

    public TypeFilter(View anchor, PopupWindow popupWindow, PopAdapter popAdapter, MutableLiveData<String> typeValueLiveData,
                      MutableLiveData<String> typeNameLiveData) {

        // Arrays.asList gives a fixed-size list that still allows set, so each new instance turns
        // index 0 into null; observers of typeValue must accept null.
        typeValues.set(0, null);
        checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    popup.dismiss();
                    adapter.setItems(typeNames);
                    adapter.setSelectedPosition(selectedIndex);
                    popup.showAsDropDown(TypeFilter.this.anchor, TypeFilter.this.anchor.getRight() / 2, 0);
                    adapter.setOnItemClickListener(new PopAdapter.OnItemClickListener2() {
                        @Override
                        public void onItemClick(View view, int position) {
                            adapter.setSelectedPosition(position);
                            // Picking the already selected row publishes nothing and just closes
                            // the popup.
                            if (selectedIndex != position) {
                                valueLiveData.setValue(typeValues.get(position));
                                nameLiveData.setValue(typeNames.get(position));
                            }
                            selectedIndex = position;
                            popup.dismiss();
                        }
                    });
                }
            }
        };

        this.anchor = anchor;
        this.popup = popupWindow;
        this.adapter = popAdapter;
        this.valueLiveData = typeValueLiveData;
        this.nameLiveData = typeNameLiveData;

        // Publishes entry 0, a null value with the first label, as the starting state; setValue
        // needs the main thread.
        typeValueLiveData.setValue(typeValues.get(0));
        typeNameLiveData.setValue(typeNames.get(0));
    }
}
