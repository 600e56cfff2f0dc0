package cn.galteza.hkoffice.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;

/**
 * 轨迹起点/终点的地图锚点：定位图标上方一个写着说明（如"上班签到"）的标签
 */
public class TrackStartOrEndView extends LinearLayout {

    private TextView mTv_text;

    public TrackStartOrEndView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_track_start_or_end, this, true);
        mTv_text = (TextView) findViewById(R.id.tv_track_start_or_end);
    }

    public void setText(String text) {
        mTv_text.setText(text);
    }
}
