/*
 * Shows a bottom sheet of actions for one sound item, either a Dialect or a PersonSound. bindData
 * reads the item's stored state from SoundPreferences and SoundHelper, shows the matching Use,
 * Update, Download, Delete and Modify buttons, sets the title and returns shouldShow. Callers wire
 * actions through the chained set...ClickListener methods. Cancel always dismisses, and for a
 * person sound bindData itself wires Modify to open the recording page. bindData only turns
 * buttons on, so resetButtons must run before a reused dialog is bound again.
 */
package com.brisatix.rennevel.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.dialog.SilentDialogHandle;
import router.Router;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundPreferences;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;

import app.util4.EventTracker;

public class SoundItemDetailDialog extends SilentDialogHandle {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_use)
    public TextView tvUse;
    @BindView(R.id.tv_update)
    public TextView tvUpdate;
    @BindView(R.id.tv_download)
    public TextView tvDownload;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_modify)
    public TextView tvModify;

    /**
     * Serves only as the launcher for navigateForResult when Modify is tapped, so it must be set
     * before that tap.
     */
    public Activity activity;

    public SoundItemDetailDialog(Context context) {
        this(context, R.style.BaseDialogStyle);
    }

    public SoundItemDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        // initWindow touches getDialog() and tvCancel, so the dialog and the bound views must
        // already exist when super returns.
        initWindow();
    }

    public final void initWindow() {
        // Bottom gravity, full width and wrapped height make the dialog sit as a sheet along the
        // bottom edge.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        tvCancel.setOnClickListener(view -> onCancelClick(view));
    }

    /**
     * Hides all five action buttons and clears the download, modify, delete and use listeners;
     * Cancel and its dismiss handler stay in place.
     */
    public void resetButtons() {
        tvUse.setVisibility(View.GONE);
        tvModify.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvUpdate.setVisibility(View.GONE);
        tvDownload.setVisibility(View.GONE);

        setDownloadClickListener(null);
        setModifyClickListener(null);
        setDeleteClickListener(null);
        setUseClickListener(null);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public SoundItemDetailDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public SoundItemDetailDialog setDialogTitle(String title) {
        // A null or empty title leaves the previous text in place, which is what happens when
        // bindData gets an unsupported type.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    public SoundItemDetailDialog setDeleteClickListener(View.OnClickListener listener) {
        tvDelete.setOnClickListener(listener);
        return this;
    }

    public SoundItemDetailDialog setUpdateClickListener(View.OnClickListener listerer) {
        tvUpdate.setOnClickListener(listerer);
        return this;
    }

    public SoundItemDetailDialog setUseClickListener(View.OnClickListener listener) {
        tvUse.setOnClickListener(listener);
        return this;
    }

    public SoundItemDetailDialog setDownloadClickListener(View.OnClickListener listener) {
        tvDownload.setOnClickListener(listener);
        return this;
    }

    public SoundItemDetailDialog setModifyClickListener(View.OnClickListener listener) {
        tvModify.setOnClickListener(listener);
        return this;
    }

    public boolean bindData(Object data) {
        String title = null;
        // For the default dialect only Use is shown. Any other downloaded dialect shows Use, plus
        // Update when its stored CRC64 checksum differs from the given one. A dialect not yet
        // downloaded shows Download.
        if (data instanceof Dialect) {
            Dialect dialect = (Dialect) data;
            title = dialect.getName();

            String id = String.valueOf(dialect.getId());
            boolean defaultDialectId = SoundPreferences.getInstance().isDefaultDialectId(id);
            if (defaultDialectId) {
                tvUse.setVisibility(View.VISIBLE);
            } else {
                boolean downloaded = SoundPreferences.getInstance().isDialectDowned(id);
                if (downloaded) {
                    Dialect downloadedDialect = SoundPreferences.getInstance().getDialect(id);
                    if (downloadedDialect != null) {
                        // If the stored dialect cannot be read back, no Update button appears, but
                        // Use still does.
                        if (!TextUtils.equals(dialect.getCrc64Checksum(), downloadedDialect.crc64Checksum)) {
                            tvUpdate.setVisibility(View.VISIBLE);
                        }
                    }

                    tvUse.setVisibility(View.VISIBLE);
                } else {
                    tvDownload.setVisibility(View.VISIBLE);
                }
            }
        } else if (data instanceof PersonSound) {
            PersonSound personSound = (PersonSound) data;
            title = personSound.getPackage_name();
            tvDelete.setVisibility(View.VISIBLE);

            String id = personSound.getId();
            boolean downloaded = SoundPreferences.getInstance().isPersonSoundDownloaded(id);
            if (downloaded) {
                boolean completed = SoundHelper.getInstance().isPersonSoundFilesComplete(id);
                if(completed) {
                    // Use is offered only when every file is present locally and the sound is not
                    // already the default one.
                    if(!SoundPreferences.getInstance().isPersonDefaultId(id)) {
                        tvUse.setVisibility(View.VISIBLE);
                    }
                }

                tvModify.setVisibility(View.VISIBLE);

                // The label depends on the given item's voice_file list. A list whose size equals
                // the expected file count reads 编辑; a null or shorter list reads 继续录制.
                if (personSound.getVoice_file() != null && personSound.getVoice_file().size() == SoundHelper.getInstance().getPersonSoundFileCount()) {
                    tvModify.setText("编辑");
                } else {
                    tvModify.setText("继续录制");
                }
                // Overrides any listener set earlier with setModifyClickListener.
                tvModify.setOnClickListener(view -> onModifyClick(personSound, view));

                long updateTime = SoundPreferences.getInstance().getPersonSoundUpdateTime(id);
                // Worked example: stored time 1000 and remote time 1200 show Update; a stored time
                // of 0 fails the updateTime > 0 guard. When the times are equal, Update appears
                // only if the local files are incomplete while the remote list is full.
                if(updateTime > 0 && personSound.getLast_update_time() > updateTime) {
                    tvUpdate.setVisibility(View.VISIBLE);
                } else {
                    if(personSound.getLast_update_time() == updateTime) {
                        if(!completed) {
                            if(personSound.getVoice_file() != null && personSound.getVoice_file().size() == SoundHelper.getInstance().getPersonSoundFileCount()) {
                                tvUpdate.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            } else {
                tvDownload.setVisibility(View.VISIBLE);
            }
        }

        setDialogTitle(title);

        // The result tells the caller whether to display the dialog; any further check is left to
        // the base class's shouldShow.
        return shouldShow();
    }

    private void onModifyClick(PersonSound personSound, View view) {
        // Opens the recording page keyed by the item's voice id rather than its id, with request
        // code 20003 so the activity can match the result.
        Router.getInstance()
                .build("/page/setting/sound/dialect/update/sound")
                .putString("person_sound_id", personSound.getVoice_id())
                .navigateForResult(activity, 20003);

        EventTracker.trackPersonSoundEvent(2, personSound.getPackage_name(), 1);

        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sound_item_detail;
    }
}
