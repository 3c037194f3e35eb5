/*
 * Drives the complaint editor end to end under a paused main looper. It opens the editor through
 * the router, types text, attaches pictures through the album sheet and commits, then opens the
 * history page and checks its rows. openEditor and pickFiles are package-visible because
 * ComplaintUnreadablePhotoTest reuses them, and send and pickPictures build on them. With the
 * looper paused, each step that posts work idles the main looper or waits with SignedInStart.await
 * before the screen is read.
 */
package com.brisatix.rennevel.ui.service.complaint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.service.complaint.record.ComplaintRecordActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import album.AlbumPicker;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * Feedback from the signed-in owner: the editor (/page/feedback/editor) refuses a too-short text
 * with its message, sends two complaints to the stand-in, and the history behind the toolbar's
 * right text lists both, newest first, above the earlier one that the service has answered.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ComplaintTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void complaintsAreSentAndListedInTheHistory() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Android binds the manifest's services; Robolectric doesn't: the home screen's IM binds Paho's.
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        ComplaintFragment screen = openEditor(main);
        ComplaintActivity editor = (ComplaintActivity) screen.getActivity();

        // "too short" has nine characters, one below the ten-character minimum, so the commit must
        // end in the toast rather than a request.
        screen.binding.edtComplaintText.setText("too short");
        // Idling runs the work posted by the text change before the click, so the button sees the
        // new text.
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.btnComplaintCommit.performClick();
        SignedInStart.await(() -> ShadowToast.getLatestToast() != null);
        // The app's toasts show their text in their own view (ToastManager's layout_toast).
        TextView message = ShadowToast.getLatestToast().getView().findViewById(com.weltanix.ui.R.id.content);
        assertEquals("请输入不少于10个字的建议", message.getText().toString());

        // The first complaint goes without pictures and the second carries the two picked in
        // between, so the history rows can be told apart by picture count.
        send(screen, "The receipt printer stops after ten orders");
        pickPictures(screen, "shelf.png", "receipt.png");
        // the pictures are uploaded first
        send(screen, "Please add a dark theme to the account book");

        // Robolectric only records the started activity, so the history page is built by hand from
        // the recorded intent.
        editor.getToolbar().findViewById(R.id.luna_toolbar_rightTv1).performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ComplaintRecordActivity.class.getName(), next.getComponent().getClassName());
        ComplaintRecordActivity history = Robolectric.buildActivity(ComplaintRecordActivity.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_feedback);
        // The wait is for at least two rows, not exactly two, because the backend also holds an
        // earlier answered complaint, which is checked as the third row.
        SignedInStart.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // A RecyclerView has no children until it is measured and laid out; the 4000-pixel height
        // is tall enough to bind rows 0 to 2.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The list is unscrolled, so child order matches adapter order and index 0 is the newest
        // complaint.
        TextView newest = list.getChildAt(0).findViewById(R.id.content);
        assertEquals("Please add a dark theme to the account book", newest.getText().toString());
        // its two pictures, uploaded to the stand-in
        assertEquals(2, ((RecyclerView) list.getChildAt(0).findViewById(R.id.rv_image)).getAdapter().getItemCount());
        TextView older = list.getChildAt(1).findViewById(R.id.content);
        assertEquals("The receipt printer stops after ten orders", older.getText().toString());
        // the earlier complaint of the stand-in's owner, with the service's reply under it
        View answered = list.getChildAt(2);
        assertEquals("The daily summary arrives after midnight", ((TextView) answered.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, answered.findViewById(R.id.content_container).getVisibility());
        assertEquals(1, ((RecyclerView) answered.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    /** The editor (/page/feedback/editor) opened from the home screen. */
    static ComplaintFragment openEditor(MainActivity main) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/page/feedback/editor").navigate(main);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ComplaintActivity editor = Robolectric.buildActivity(ComplaintActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling lets the editor's posted setup finish before the caller touches the fragment's
        // binding.
        shadowOf(Looper.getMainLooper()).idle();
        return (ComplaintFragment) editor.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** Pictures (written here) picked through pickFiles. */
    private static void pickPictures(ComplaintFragment screen, String... names) throws InterruptedException {
        File[] pictures = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            pictures[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), names[i]);
            try (FileOutputStream out = new FileOutputStream(pictures[i])) {
                // Each picture is a real 40 by 30 PNG in the cache directory, so any code that
                // decodes or uploads it gets a valid image.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // A write failure becomes a test failure, since the method declares only
                // InterruptedException.
                throw new AssertionError(e);
            }
        }
        pickFiles(screen, pictures);
    }

    /** The add cell, the sheet's album entry, and the album's answer with the files. */
    static void pickFiles(ComplaintFragment screen, File... files) throws InterruptedException {
        // Storage permissions are granted up front, so a permission check does not stop the album
        // entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Position 0 of the photo grid is the add cell; its view is built straight from the
        // adapter because the grid is never laid out here.
        screen.binding.gvComplaintPhoto.getAdapter().getView(0, null, screen.binding.gvComplaintPhoto).performClick();
        SignedInStart.await(() -> screen.photoActionSheet != null && screen.photoActionSheet.recyclerView != null);
        RecyclerView items = screen.photoActionSheet.recyclerView;
        // The sheet's list must be measured and laid out before getChildAt returns its rows.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        // the second entry, the album
        View album = items.getChildAt(1);
        // The click listener may sit on a nested child of the row, so the loop descends through
        // first children until it reaches a view that has one.
        while (!album.hasOnClickListeners()) {
            album = ((android.view.ViewGroup) album).getChildAt(0);
        }
        album.performClick();
        ShadowActivity activity = shadowOf(screen.getActivity());
        SignedInStart.await(() -> activity.peekNextStartedActivityForResult() != null);
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        // Answers the recorded album request as the picker would, with RESULT_OK and the chosen
        // paths under AlbumPicker's extra.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_RESULT_SELECTION_PATH, paths));
        // photos holds one entry beyond the picked files, so two pictures give a size of three.
        SignedInStart.await(() -> screen.photos.size() == files.length + 1);
        // Takes the next recorded start off the application, if there is one, so a later
        // peekNextStartedActivity check in the caller does not pick it up.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Sends the text; the stand-in's answer opens the success dialog. */
    private static void send(ComplaintFragment screen, String text) throws InterruptedException {
        // The previous dialog is remembered so that the wait below needs a new dialog, not one
        // left over from an earlier send.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.binding.edtComplaintText.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.btnComplaintCommit.performClick();
        SignedInStart.await(() -> ShadowDialog.getLatestDialog() != before
                && Screens.containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功"));
    }
}
