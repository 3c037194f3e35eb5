/*
 * Shows one photo full screen with a title taken from the fragment arguments. When editing is
 * allowed, it also adds a right toolbar action that posts EventMerchantPhotoDelete with the
 * photo's position and then closes the activity. The image view is bound once the layout is
 * inflated, and initView runs from onViewCreated so that view exists before the image loads.
 */
package com.brisatix.rennevel.ui.camera.fullscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventMerchantPhotoDelete;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.util.rx.RxBus;

import photo.fullscreen.FullScreenPhotoPresenter;

import app.glide.ImageLoader;

public class FullScreenPhotoFragment extends BaseRenneVelFragment<FullScreenPhotoPresenter> {
    @BindView(R.id.iv) public ImageView iv;

    public static FullScreenPhotoFragment newInstance() {
        return new FullScreenPhotoFragment();
    }

    @Override
    public FullScreenPhotoPresenter bindPresenter() {
        return new FullScreenPhotoPresenter(this);
    }

    public final void initView() {
        BrisatixToolbar toolbar = getToolbar();
        Bundle args = getArguments();
        toolbar.setTitle(args.getString("title"));
        // Bundle.getBoolean yields false for a missing key, so without can_edit the toolbar gets
        // no delete action.
        if (args.getBoolean("can_edit")) {
            toolbar.setRightText("删除");
            // The handler reads file_position only when clicked, getting 0 if it is absent, then
            // posts the delete event and finishes the host activity.
            toolbar.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 删除商户照片
                    RxBus.getDefault().post(new EventMerchantPhotoDelete(getArguments().getInt("file_position")));
                    getActivityCompact().finish();
                }
            });
        }
        String filePath = args.getString("file_path");
        ImageLoader.loadObjectNoPlaceholder(iv, filePath);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.full_screen_photo_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
