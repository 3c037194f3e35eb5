/*
 * Binds a MaterialChildAdapter by hand, with no running screen. It creates one holder for a single
 * material with status 0 and an empty material map, clicks the row's container, and then checks
 * that neither the material's select count nor the map changed.
 */
package com.brisatix.smart.order.ui.popup.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.dto.goods.MaterialDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

/**
 * The goods popup's add-on list: tapping a sold-out material (status 0) picks nothing, so the
 * order's material map stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialChildAdapterTest {

    @Test
    public void soldOutMaterialIsNotPicked() {
        MaterialDTO pearls = new MaterialDTO();
        pearls.setId("m1");
        pearls.setName("Pearls");
        pearls.setPrice(200);
        pearls.setStatus(0);
        GoodsExtraBO extra = new GoodsExtraBO();
        extra.setMaterialMap(new HashMap<>());
        MaterialChildAdapter adapter = new MaterialChildAdapter(RuntimeEnvironment.getApplication(), extra, Collections.singletonList(pearls));
        adapter.setListener(() -> { });
        // The FrameLayout parent gives inflation a context and layout params; view type 0 is the
        // only type used here.
        MaterialChildAdapter.MaterialChildHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);

        holder.binding.materialContainerLayout.performClick();

        assertEquals(0, pearls.getSelectNum());
        // The map's toString is the failure message, so a failed run shows what was put into the
        // map.
        assertTrue(extra.getMaterialMap().toString(), extra.getMaterialMap().isEmpty());
    }
}
