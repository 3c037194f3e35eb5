/*
 * Lists the media store's images, and videos when the picker asks for them, in one grid sorted by
 * date added, lets the user check items up to a limit and returns their file paths. Three parallel
 * lists (items, paths, dates) share one index per grid cell, and checked holds the tapped cell
 * indexes in tap order, which fixes both the shown numbers and the result order. A single checked
 * item with an edit option goes to CropManager first, and its result comes back through
 * onActivityResult.
 */
package com.brisatix.album.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.album.databinding.ActivityMatisseSqbBinding;
import com.brisatix.album.databinding.FragmentMediaSelectionSqbBinding;
import com.brisatix.album.databinding.MediaGridItemBinding;
import com.brisatix.album.entity.Item;
import com.brisatix.album.ui.widget.CheckView;
import com.brisatix.photocrop.CropCallback;
import com.brisatix.photocrop.CropManager;
import com.brisatix.photocrop.model.EditOption;

import java.util.ArrayList;
import java.util.List;

import album.AlbumPicker;
import album.PickerBuilder;

/**
 * The album screen that PickerBuilder opens: the media store's pictures (and videos, when the
 * picker's types hold any) in a grid, newest first; a tap checks or unchecks one, up to
 * "max_selectable". Apply answers the checked files' paths in the order they were checked; with an
 * edit option and one picture, the photo editor crops it first and its file is answered.
 */
public class MatisseActivity extends AppCompatActivity {
    public ActivityMatisseSqbBinding binding;
    public final List<Item> items = new ArrayList<>();
    public final List<String> paths = new ArrayList<>();
    /**
     * Boxed grid positions of the checked cells, in the order they were tapped.
     */
    public final List<Integer> checked = new ArrayList<>();
    /**
     * Dates added, kept only to merge the video rows into the image rows in date order.
     */
    private final List<Long> dates = new ArrayList<>();
    public int maxSelectable;
    public boolean countable;
    public EditOption editOption;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra("theme", 0);
        if (theme != 0) {
            // The theme has to be applied before super.onCreate so the views inflated afterwards
            // pick it up.
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        binding = ActivityMatisseSqbBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing or zero limit still allows one item.
        maxSelectable = Math.max(1, getIntent().getIntExtra("max_selectable", 1));
        countable = getIntent().getBooleanExtra("countable", false);
        editOption = getIntent().getParcelableExtra("edit_option");
        String title = getIntent().getStringExtra("title");
        binding.toolbar.setTitle(title == null ? "所有图片" : title);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.originalLayout.setVisibility(getIntent().getBooleanExtra("original_enable", false) ? View.VISIBLE : View.GONE);
        binding.original.setChecked(false);
        binding.originalLayout.setOnClickListener(v -> binding.original.setChecked(!binding.original.isChecked()));
        binding.buttonApply.setOnClickListener(v -> apply());

        // Media is loaded synchronously before the grid is built, so the empty view and the
        // adapter see the full list at once.
        loadMedia();
        boolean empty = items.isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.emptyViewContent.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.emptyViewContent.setText("相册里没有图片");
        FragmentMediaSelectionSqbBinding grid = FragmentMediaSelectionSqbBinding.inflate(getLayoutInflater(), binding.container, true);
        grid.recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        grid.recyclerview.setAdapter(new MediaAdapter());
        updateApply();
    }

    /** The media store's rows of the picker's types, newest first. */
    private void loadMedia() {
        // Videos are queried only when the current picker's types include a video MIME type; with
        // no picker, only images are listed.
        boolean videos = PickerBuilder.current != null && PickerBuilder.current.mimeTypes != null
                && PickerBuilder.current.mimeTypes.stream().anyMatch(type -> type.mimeTypeName.startsWith("video"));
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (videos) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
    }

    private void query(Uri table) {
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(table, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            int at = 0;
            while (cursor != null && cursor.moveToNext()) {
                long added = cursor.getLong(2);
                // Both cursors are sorted newest first, so the insertion point only moves forward.
                // With dates [30, 20, 10] from images, a video added at 25 goes to index 1 and one
                // added at 5 goes to the end; equal dates put the image first.
                while (at < dates.size() && dates.get(at) >= added) {
                    at++;
                }
                dates.add(at, added);
                // Items and paths are inserted at the same index as the date so the three lists
                // stay aligned.
                items.add(at, new Item(ContentUris.withAppendedId(table, cursor.getLong(0))));
                paths.add(at, cursor.getString(1));
                at++;
            }
        }
    }

    private void toggle(int position) {
        // Boxing matters: remove(Integer) removes that position value from the list, while
        // remove(int) would remove the entry at that index.
        Integer index = position;
        if (checked.contains(index)) {
            checked.remove(index);
        } else if (checked.size() >= maxSelectable) {
            Toast.makeText(this, "最多只能选择" + maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
            return;
        } else {
            checked.add(index);
        }
        ((RecyclerView) binding.container.findViewById(com.brisatix.album.R.id.recyclerview)).getAdapter().notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        binding.buttonApply.setEnabled(!checked.isEmpty());
        binding.buttonApply.setText(checked.isEmpty() ? "使用" : "使用(" + checked.size() + ")");
    }

    private void apply() {
        ArrayList<String> selection = new ArrayList<>();
        for (Integer position : checked) {
            selection.add(paths.get(position));
        }
        // Only a single checked item is edited; with several, or without an edit option, the paths
        // go back as they are.
        if (editOption != null && selection.size() == 1) {
            CropManager.getInstance().openEditor(this, selection.get(0), editOption);
        } else {
            finishWith(selection);
        }
    }

    private void finishWith(ArrayList<String> selection) {
        Intent result = new Intent();
        result.putStringArrayListExtra(AlbumPicker.EXTRA_RESULT_SELECTION_PATH, selection);
        // The original-size choice goes back with the paths whether or not its switch was visible.
        result.putExtra(AlbumPicker.EXTRA_RESULT_ORIGINAL_ENABLE, binding.original.isChecked());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to CropManager; when the edit succeeds the edited file's
        // path becomes the whole selection, and on cancel the screen stays open.
        CropManager.getInstance().handleResult(requestCode, resultCode, data, new CropCallback() {
            @Override
            public void onSuccess(Uri uri) {
                ArrayList<String> selection = new ArrayList<>();
                selection.add(uri.getPath());
                finishWith(selection);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(MatisseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MediaGridItemBinding item = MediaGridItemBinding.inflate(getLayoutInflater(), parent, false);
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaGridItemBinding item = MediaGridItemBinding.bind(holder.itemView);
            CheckView check = item.getRoot().content.checkView;
            check.setCountable(countable);
            int place = checked.indexOf(position);
            // A cell's number is its place in checked plus one, so the first tapped cell shows 1.
            check.setCheckedNum(place < 0 ? CheckView.UNCHECKED : place + 1);
            check.setChecked(place >= 0);
            Uri uri = items.get(position).getContentUri();
            // Without an image engine the cells get no thumbnails.
            if (PickerBuilder.current != null && PickerBuilder.current.imageEngine != null) {
                int size = getResources().getDimensionPixelSize(com.brisatix.album.R.dimen.media_grid_size);
                PickerBuilder.current.imageEngine.loadImagePlaceholder(MatisseActivity.this, size, null,
                        item.getRoot().content.mediaThumbnail, uri);
            }
            // The position is read at tap time, not at bind time, so it matches the cell's current
            // place in the grid.
            holder.itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
