/*
 * Hosts the ordering screen, routed at /order/main through ARouter. onCreate sets the layout and
 * calls initData, which adds one GoodsOrderFragment to smart_root_layout unless a fragment is
 * already there. The other lifecycle overrides only call super. handleMockExample parses a
 * category list from a bundled asset with Gson and marks each category as a section header.
 */
package com.brisatix.smart.order.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.model.dto.category.CategoryBean;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.ui.goodsOrder.fragment.GoodsOrderFragment;
import com.brisatix.smart.order.util.AssetsUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

@Route(path = "/order/main")
public class MainActivity extends AppCompatActivity {

    @Override
    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_activity_main);
        initData();

    }

    private void initData() {
        FragmentManager manager = this.getSupportFragmentManager();
        // After a configuration change or state restore, the FragmentManager has already recreated
        // the fragment in this container, so adding another here would stack a second
        // GoodsOrderFragment.
        if (manager.findFragmentById(R.id.smart_root_layout) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = new GoodsOrderFragment();
        transaction.add(R.id.smart_root_layout, fragment);
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the cost
        // that the add can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void handleRequestExample() {
    }

    private void handleMockExample() {

        // 解析分类列表
        String assetPath = "result/categoryList_1.json";
        Gson gson = new Gson();
        new JsonObject();
        List<CategoryDTO> items = new ArrayList<>();
        String jsonData = AssetsUtil.read(getApplicationContext(), assetPath);

        // TypeToken captures the full CategoryBean type for Gson; each category from getData then
        // gets its name copied into header and isHeader set, giving a flat list of header entries.
        Type type = new TypeToken<CategoryBean>() {}.getType();
        CategoryBean category = gson.fromJson(jsonData, type);
        for (CategoryDTO item : category.getData()) {
            item.header = item.getName();
            item.isHeader = true;
            items.add(item);
        }
    }
}
