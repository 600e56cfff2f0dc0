package cn.galteza.hkoffice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * 九宫格图片适配器：点击一张图，全屏显示它的大图，再点一下关闭
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nine_grid_preview, null);
        TextView tvIndex = (TextView) view.findViewById(R.id.tv_nine_grid_preview_index);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_nine_grid_preview);
        tvIndex.setText((index + 1) + "/" + imageInfo.size());
        if (NineGridView.getImageLoader() != null) {
            NineGridView.getImageLoader().onDisplayImage(context, imageView, imageInfo.get(index).getBigImageUrl());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
