// Stand-in for lzy ImagePicker's preview-and-delete screen (com.lzy.imagepicker.ui.ImagePreviewDelActivity):
// shows the images given as ImagePicker.EXTRA_IMAGE_ITEMS one at a time from
// EXTRA_SELECTED_IMAGE_POSITION, "删除" removes the one shown, and leaving (back or "完成") returns
// the remaining items as EXTRA_IMAGE_ITEMS with ImagePicker.RESULT_CODE_BACK.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> items;
    private int current;
    private TextView title;
    private ImageView image;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(this);
        title.setTextSize(17);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("上一张", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(current - 1);
            }
        }));
        bar.addView(button("下一张", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(current + 1);
            }
        }));
        bar.addView(button("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < items.size()) {
                    items.remove(current);
                }
                if (items.isEmpty()) {
                    onBackPressed();
                } else {
                    show(current);
                }
            }
        }));
        bar.addView(button("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
        root.addView(bar);
        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show(current);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }

    private void show(int position) {
        if (items.isEmpty()) {
            return;
        }
        current = Math.max(0, Math.min(position, items.size() - 1));
        title.setText((current + 1) + "/" + items.size());
        ImagePicker picker = ImagePicker.getInstance();
        if (picker.getImageLoader() != null) {
            int w = getResources().getDisplayMetrics().widthPixels;
            picker.getImageLoader().displayImage(this, items.get(current).path, image, w, w);
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
