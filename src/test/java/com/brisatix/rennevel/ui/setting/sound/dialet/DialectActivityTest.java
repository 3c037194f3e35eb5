package com.brisatix.rennevel.ui.setting.sound.dialet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.audio.AudioLanguageConfig;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.setting.sound.broadcast.SoundSettingBroadcastActivity;
import com.brisatix.rennevel.ui.setting.sound.broadcast.SoundSettingBroadcastFragment;
import com.weltanix.ui.widget.dialog.SUIActionSheet;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The voice's language (/page/setting/sound/dialect, from the broadcast settings' sound type):
 * three languages, the one in use marked; English chosen in the sheet becomes the one in use.
 */
@RunWith(BackendServerRunner.class)
public class DialectActivityTest {

    @Test
    public void theLanguageChosenBecomesTheOneInUse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Router.getInstance().build("/page/setting/sound/broadcast").navigation(main);
        SoundSettingBroadcastActivity settings = Robolectric.buildActivity(SoundSettingBroadcastActivity.class, next(app)).setup().get();
        SoundSettingBroadcastFragment broadcast = (SoundSettingBroadcastFragment) settings.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        broadcast.wttSoundType.performClick();
        DialectActivity dialect = Robolectric.buildActivity(DialectActivity.class, next(app)).setup().get();
        RecyclerView rows = dialect.findViewById(R.id.rv);
        SignedInStart.await(() -> rows.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, used(rows, 0).getVisibility());
        assertEquals(View.GONE, used(rows, 2).getVisibility());

        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        SignedInStart.await(() -> sheet(dialect) != null && sheet(dialect).recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("英语", sheet(dialect).titleView.getText().toString());
        sheet(dialect).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        SignedInStart.await(() -> used(rows, 2).getVisibility() == View.VISIBLE);
        assertEquals("en", AudioLanguageConfig.Companion.getLanguage());
        assertEquals(View.GONE, used(rows, 0).getVisibility());
    }

    private static TextView used(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_used);
    }

    private static SUIActionSheet sheet(DialectActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SUIActionSheet && f.isAdded()) {
                return (SUIActionSheet) f;
            }
        }
        return null;
    }

    private static Intent next(Application app) throws InterruptedException {
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
