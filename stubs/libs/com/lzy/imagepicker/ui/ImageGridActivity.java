// Stand-in for lzy ImagePicker's image grid (com.lzy.imagepicker.ui.ImageGridActivity): lists the
// image files found under the device's Pictures and DCIM folders; a tap selects one (single mode:
// returns it at once), "完成" returns the selection as ImagePicker.EXTRA_RESULT_ITEMS with
// ImagePicker.RESULT_CODE_ITEMS. No camera, no crop.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageGridActivity extends Activity {

    private final List<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker imagePicker;
    private Button btnOk;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        int size = getResources().getDisplayMetrics().widthPixels / 4;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextSize(17);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnOk = new Button(this);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        bar.addView(btnOk);
        btnOk.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        root.addView(bar);

        loadImages();
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        adapter = new GridAdapter(size);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                if (!imagePicker.isMultiMode()) {
                    ArrayList<ImageItem> one = new ArrayList<>();
                    one.add(item);
                    finishWith(one);
                    return;
                }
                if (selected.contains(item)) {
                    selected.remove(item);
                } else if (selected.size() >= imagePicker.getSelectLimit()) {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(item);
                }
                refreshButton();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        refreshButton();
        setContentView(root);
    }

    private void refreshButton() {
        btnOk.setText("完成(" + selected.size() + "/" + imagePicker.getSelectLimit() + ")");
        btnOk.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /** Pictures 和 DCIM 下的图片文件，新的在前 */
    private void loadImages() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File f : files) {
            ImageItem item = new ImageItem();
            item.path = f.getAbsolutePath();
            images.add(item);
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                out.add(f);
            }
        }
    }

    private class GridAdapter extends BaseAdapter {
        private final int size;

        GridAdapter(int size) {
            this.size = size;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView iv = new ImageView(ImageGridActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(ImageGridActivity.this);
                mark.setText("✓");
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xFF1E88E5);
                mark.setPadding(8, 0, 8, 0);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            ImageItem item = getItem(position);
            ImageView iv = (ImageView) cell.getChildAt(0);
            if (imagePicker.getImageLoader() != null) {
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, iv, size, size);
            }
            cell.getChildAt(1).setVisibility(selected.contains(item) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
