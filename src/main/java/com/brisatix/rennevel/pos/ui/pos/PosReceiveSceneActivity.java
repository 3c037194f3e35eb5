/*
 * Lets the user choose between two POS scenes and saves the choice. initView loads the stored
 * scene from PosMMKV into both savedScene and scene. The two row clicks change only scene and
 * redraw. Confirm persists the choice and broadcasts it through RxBus only when it differs from
 * savedScene, then closes the page in every case.
 */
package com.brisatix.rennevel.pos.ui.pos;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.databinding.ActivityPosReceiveSceneBinding;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.rennevel.pos.event.EventPosScene;
import com.brisatix.util.rx.RxBus;

@Route(path = "/page/pos/receive/scene")
public class PosReceiveSceneActivity extends SimpleRenneVelActivity {

    public ActivityPosReceiveSceneBinding binding;

    // Scene values: 1 = receive, 2 = order list
    public int savedScene;
    /**
     * scene is the pending selection, while savedScene keeps the value loaded at start for the
     * comparison in onConfirm.
     */
    public int scene;

    private void onSelectReceive(View view) {
        scene = 1;
        updateSceneViews();
    }

    private void onSelectOrder(View view) {
        scene = 2;
        updateSceneViews();
    }

    private void onConfirm(View view) {
        // 如果选择跟之前的不一样就发送更新事件
        if (scene != savedScene) {
            // Saving before posting means a subscriber that reads PosMMKV.getScene when the event
            // arrives already sees the new value.
            PosMMKV.setScene(scene);
            RxBus.getDefault().post(new EventPosScene(scene));
        }
        finish();
    }

    public final void initView() {
        savedScene = PosMMKV.getScene();
        scene = savedScene;
        updateSceneViews();

        binding.llSceneReceive.setOnClickListener(this::onSelectReceive);
        binding.llSceneOrder.setOnClickListener(this::onSelectOrder);
        binding.confirm.setOnClickListener(this::onConfirm);
    }

    public final void updateSceneViews() {
        // Any value other than 2 counts as receive, so a stored scene of 0 or any unknown number
        // draws the receive row as checked. On confirm such a value is left unchanged unless a row
        // was tapped.
        boolean isOrderScene = scene == 2;

        binding.cbSceneReceive.setImageResource(
                isOrderScene ? R.mipmap.ic_pos_scene_unchecked : R.mipmap.ic_pos_scene_checked);
        binding.cbSceneOrder.setImageResource(
                isOrderScene ? R.mipmap.ic_pos_scene_checked : R.mipmap.ic_pos_scene_unchecked);

        binding.tvSceneReceiveSelect.setText(
                isOrderScene ? R.string.pos_scene_unselected : R.string.pos_scene_selected);
        binding.tvSceneOrderSelect.setText(
                isOrderScene ? R.string.pos_scene_selected : R.string.pos_scene_unselected);

        // Selected labels use R.color.c3a and unselected labels use R.color.ca3.
        binding.tvSceneReceiveSelect.setTextColor(
                ContextCompat.getColor(this, isOrderScene ? R.color.ca3 : R.color.c3a));
        binding.tvSceneOrderSelect.setTextColor(
                ContextCompat.getColor(this, isOrderScene ? R.color.c3a : R.color.ca3));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPosReceiveSceneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setLightTheme();
        setTitle(R.string.pos_scene_select);

        initView();
    }
}
