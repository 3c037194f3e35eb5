/*
 * Previews a captured photo file under a fixed title, with a right toolbar action to use it. The
 * path and location come from the arguments when the view is set up. Clicking the action posts
 * EventPhotoTake with the file, photo position, category and location, then finishes the activity.
 */
package com.brisatix.rennevel.ui.camera.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.events.EventPhotoTake;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.util.rx.RxBus;

import app.glide.ImageLoader;

import app.result.ResultController;

import java.io.File;

public class ResultFragment extends BaseRenneVelFragment<ResultController> {
    @BindView(R.id.iv) public ImageView iv;

    public static ResultFragment newInstance() {
        return new ResultFragment();
    }

    @Override
    public ResultController bindPresenter() {
        return new ResultController(this);
    }

    public final void initView() {
        BrisatixToolbar toolbar = getToolbar();
        toolbar.setTitle("预览");
        toolbar.setRightText("使用");

        // camera_result_path must be present, since new File throws NullPointerException for a
        // null path.
        String filePath = getArguments().getString("camera_result_path");
        final File file = new File(filePath);
        // The file and location are captured once here for the listener, while position and
        // category are read from the arguments at click time, with position defaulting to 0.
        final MyAMapLocation location = getArguments().getParcelable("camera_result_location");
        toolbar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new EventPhotoTake(file, getArguments().getInt("photo_position"), getArguments().getString("photo_category")).setLocation(location));
                getActivityCompact().finish();
            }
        });

        // The preview loads the same File object that the posted event will carry.
        ImageLoader.loadObjectNoPlaceholder(iv, file);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.result_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
