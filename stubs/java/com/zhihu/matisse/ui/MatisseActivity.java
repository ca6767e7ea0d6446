// Stand-in for the Matisse 0.5.x image picker (com.zhihu.matisse, not served by any registry here): lists the images in Pictures, DCIM and the app's Pictures dir, hands back the checked paths or a camera shot.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final int REQUEST_CODE_CAPTURE = 24;
    private final List<File> media = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private SelectionCreator spec;
    private Button apply;
    private BaseAdapter adapter;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionCreator.current;
        if (spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.orientation);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0);
        scan(getExternalFilesDir(Environment.DIRECTORY_PICTURES), 0);
        Collections.sort(media, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("全部图片");
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (spec.capture) {
            Button capture = new Button(this);
            capture.setText("拍照");
            capture.setOnClickListener(v -> capture());
            bar.addView(capture);
        }
        apply = new Button(this);
        apply.setOnClickListener(v -> finishWith(selected));
        bar.addView(apply);

        int width = getResources().getDisplayMetrics().widthPixels;
        int columns = spec.gridExpectedSize > 0 ? Math.max(1, width / spec.gridExpectedSize) : 3;
        final int size = width / columns;
        GridView grid = new GridView(this);
        grid.setNumColumns(columns);
        grid.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return media.size();
            }

            @Override
            public Object getItem(int position) {
                return media.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(MatisseActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                    ImageView image = new ImageView(MatisseActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView check = new TextView(MatisseActivity.this);
                    check.setGravity(Gravity.CENTER);
                    check.setTextColor(Color.WHITE);
                    check.setBackgroundColor(0xFF03A9F4);
                    cell.addView(check, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
                }
                File file = media.get(position);
                ImageView image = (ImageView) cell.getChildAt(0);
                int resize = (int) (size * spec.thumbnailScale);
                if (MimeType.GIF.checkType(file.getName()))
                    spec.imageEngine.loadGifThumbnail(MatisseActivity.this, resize, null, image, Uri.fromFile(file));
                else spec.imageEngine.loadThumbnail(MatisseActivity.this, resize, null, image, Uri.fromFile(file));
                int index = selected.indexOf(file.getPath());
                TextView check = (TextView) cell.getChildAt(1);
                check.setVisibility(index < 0 ? View.INVISIBLE : View.VISIBLE);
                check.setText(spec.countable ? String.valueOf(index + 1) : "✓");
                return cell;
            }
        });
        // A tap toggles the pick here. In Matisse, a tap on the thumbnail opens a preview, and
        // only its check box toggles.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(media.get(position).getPath()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateApply();
    }

    private void scan(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                if (depth < 3 && !file.isHidden()) scan(file, depth + 1);
            } else for (MimeType type : spec.mimeTypeSet) {
                if (type.checkType(file.getName())) {
                    media.add(file);
                    break;
                }
            }
        }
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (selected.size() >= spec.maxSelectable) {
                Toast.makeText(this, "最多只能选择 " + spec.maxSelectable + " 张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        apply.setText("使用(" + selected.size() + "/" + spec.maxSelectable + ")");
        apply.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        // Only the path list is put in. Matisse also hands back the picked content URIs under a
        // key of their own, so a caller reading those gets nothing from this stub.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }

    /** Shoots into the CaptureStrategy's directory through its FileProvider; the shot is the result. */
    private void capture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) return;
        CaptureStrategy strategy = spec.captureStrategy;
        File dir = strategy.isPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (strategy.directory != null) dir = new File(dir, strategy.directory);
        dir.mkdirs();
        photo = new File(dir, "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, strategy.authority, photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && photo != null)
            finishWith(new ArrayList<>(Collections.singletonList(photo.getPath())));
    }
}
