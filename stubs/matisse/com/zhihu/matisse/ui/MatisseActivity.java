// Stands in for Matisse's picker screen (com.zhihu.matisse.ui), which no registry reachable here
// serves. Written from the app's callers: lists the device's images of the chosen types from
// MediaStore in a grid, lets the user pick up to the maximum, and returns the picks' Uris and
// paths in the result intent.
package com.zhihu.matisse.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.libbase.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

/** Picker screen: title bar, image grid (newest first) and an apply button with the pick count. */
public class MatisseActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private SelectionSpec spec;
    private final List<Item> items = new ArrayList<>();
    private final List<Item> selected = new ArrayList<>();
    private TextView applyButton;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        // When no theme is set, this stub falls back to a plain AppCompat theme, whereas Matisse
        // defaults to its own picker theme.
        setTheme(spec.themeId != 0 ? spec.themeId : androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        if (spec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(spec.orientation);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // The title is fixed text because this stub shows one grid of every matching image with no
        // album list, unlike Matisse, which lets the user switch albums.
        TextView title = new TextView(this);
        title.setText("图片");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int spanCount = spec.gridExpectedSize > 0 ? Math.max(1, Math.round(screenWidth / (float) spec.gridExpectedSize)) : 3;
        cellSize = screenWidth / spanCount;
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, spanCount));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        bottom.setPadding(dp(15), 0, dp(15), 0);
        applyButton = new TextView(this);
        applyButton.setId(R.id.button_apply);
        applyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        applyButton.setOnClickListener(v -> apply());
        bottom.addView(applyButton);
        root.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        setContentView(root);

        loadImages();
        updateApplyButton();
    }

    /** Reads the images of the chosen MIME types from MediaStore, newest first. */
    private void loadImages() {
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        if (spec.mimeTypeSet != null) {
            for (MimeType type : spec.mimeTypeSet) {
                selection.append(selection.length() == 0 ? MediaStore.MediaColumns.MIME_TYPE + " IN (?" : ",?");
                args.add(type.toString());
            }
            if (selection.length() > 0) {
                selection.append(')');
            }
        }
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        // This stub queries MediaStore synchronously on the main thread during onCreate, while
        // Matisse loads its albums and media through background loaders.
        try (Cursor cursor = getContentResolver().query(contentUri, projection,
                selection.length() == 0 ? null : selection.toString(), args.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                items.add(new Item(ContentUris.withAppendedId(contentUri, id), mimeType, path));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(Item item) {
        if (selected.remove(item)) {
            adapter.notifyDataSetChanged();
        } else if (selected.size() >= spec.maxSelectable) {
            Toast.makeText(this, "最多只能选择 " + spec.maxSelectable + " 张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
            adapter.notifyDataSetChanged();
        }
        updateApplyButton();
    }

    private void updateApplyButton() {
        applyButton.setText(selected.isEmpty() ? "使用" : "使用(" + selected.size() + ")");
        applyButton.setEnabled(!selected.isEmpty());
        applyButton.setTextColor(selected.isEmpty() ? Color.parseColor("#BBBBBB") : Color.parseColor("#1E8AE8"));
    }

    private void apply() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : selected) {
            uris.add(item.uri);
            paths.add(item.path);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static final class Item {
        final Uri uri;
        final String mimeType;
        final String path;

        Item(Uri uri, String mimeType, String path) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.path = path;
        }
    }

    /** One square cell per image: the thumbnail and, at the top right, the check (order number or tick). */
    private final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
            int gap = dp(2);
            cell.setPadding(gap, gap, gap, gap);
            ImageView thumbnail = new ImageView(parent.getContext());
            thumbnail.setId(R.id.media_thumbnail);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(thumbnail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView check = new TextView(parent.getContext());
            check.setId(R.id.check_view);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END);
            checkParams.setMargins(0, dp(4), dp(4), 0);
            cell.addView(check, checkParams);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView thumbnail = (ImageView) cell.getChildAt(0);
            TextView check = (TextView) cell.getChildAt(1);
            int resize = (int) (cellSize * spec.thumbnailScale);
            ColorDrawable placeholder = new ColorDrawable(Color.parseColor("#EEEEEE"));
            if (spec.imageEngine != null) {
                if (MimeType.GIF.toString().equals(item.mimeType)) {
                    spec.imageEngine.loadGifThumbnail(cell.getContext(), resize, placeholder, thumbnail, item.uri);
                } else {
                    spec.imageEngine.loadThumbnail(cell.getContext(), resize, placeholder, thumbnail, item.uri);
                }
            } else {
                thumbnail.setImageURI(item.uri);
            }
            int index = selected.indexOf(item);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke(dp(1.5f), Color.WHITE);
            circle.setColor(index >= 0 ? Color.parseColor("#1E8AE8") : Color.parseColor("#40000000"));
            check.setBackground(circle);
            check.setText(index < 0 ? "" : spec.countable ? String.valueOf(index + 1) : "✓");
            cell.setContentDescription(item.path == null ? null : new java.io.File(item.path).getName());
            // In this stub a tap anywhere on the cell toggles the pick and there is no preview
            // screen, unlike Matisse, where tapping the thumbnail opens a preview and the check
            // mark toggles the pick.
            cell.setOnClickListener(v -> toggle(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
