/*
 * Shows the recording tips before a personal voice is recorded, and starts the recording screen.
 * onViewCreated runs initView before initData, because initData adds four fixed tips to the
 * adapter that initView creates. initView also shows a toast when the media volume is low and logs
 * a page view. The start button opens the recording route for a result, which the presenter
 * handles.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSoundTips;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.RecordPersonSoundTip;

import router.Router;

import app.util4.EventTracker;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordPersonSoundTipsFragment extends BaseRenneVelFragment<RecordPersonSoundTipsPresenter> {

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.btn_start_record)
    public Button btnStartRecord;

    public RecordPersonSoundTipsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialect_record_person_sound_tips_fragment, container, false);
    }

    @Override
    public RecordPersonSoundTipsPresenter bindPresenter() {
        return new RecordPersonSoundTipsPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public final void initData() {
        List<RecordPersonSoundTip> tips = new ArrayList<>();
        tips.add(new RecordPersonSoundTip()
                .setIndex(1)
                .setTip("请在安静的环境下录制，如无杂音的室")
                .setResID(R.mipmap.ic_record_sound_tip1));
        tips.add(new RecordPersonSoundTip()
                .setIndex(2)
                .setTip("录制时尽量大声且吐字清楚")
                .setResID(R.mipmap.ic_record_sound_tip2));
        tips.add(new RecordPersonSoundTip()
                .setIndex(3)
                .setTip("录制时请与手机保持10cm距离")
                .setResID(R.mipmap.ic_record_sound_tip3));
        tips.add(new RecordPersonSoundTip()
                .setIndex(4)
                .setTip("录制时，点击录音按钮后立即开始朗读，读完后松开录音按钮，避免长时间停顿")
                .setResID(R.mipmap.ic_record_sound_tip4));
        // The index values are set by hand and become the number shown in each row.
        adapter.addItems(tips);
    }

    public final void initView() {
        adapter = new RecordPersonSoundTipsAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        // Read once and captured by the click listener; 0 when the activity passed no such extra.
        int personSoundSize = getArguments().getInt("person_sound_size", 0);
        btnStartRecord.setOnClickListener(view -> {
            navigateToRecord(personSoundSize, view);
        });

        // 提醒用户调高手机声音
        AudioManager audioManager = (AudioManager) getActivityCompact().getSystemService(Context.AUDIO_SERVICE);
        int device = AudioManager.STREAM_MUSIC;
        int currentVolume = audioManager.getStreamVolume(device);
        int maxVolume = audioManager.getStreamMaxVolume(device);
        // Integer percentage of the music stream's maximum volume; at 10% or below a toast asks
        // the user to raise it. Example: with a maximum of 15, a current volume of 1 gives 6 and
        // shows the toast, while 2 gives 13 and does not.
        if (((100 * currentVolume) / maxVolume) <= 10) {
            ToastUtils.show("您的手机音量过低，会影响您试听自己的录音，建议调高手机音量。");
        }
        EventTracker.trackAudioRecordPageView("准备页面", null);
    }

    /**
     * RecordPersonSoundTipsPresenter matches request code 20004 in onActivityResult; from and
     * person_sound_size go to the recording screen as extras.
     */
    private void navigateToRecord(int personSoundSize, View v) {
        Router.getInstance()
                .build("/page/setting/sound/dialect/record/sound")
                .withString("from", "from_record_sound_create")
                .withInt("person_sound_size", personSoundSize)
                .navigate(getActivity(), 20004);
    }

    public static RecordPersonSoundTipsFragment newInstance() {
        return new RecordPersonSoundTipsFragment();
    }
}
