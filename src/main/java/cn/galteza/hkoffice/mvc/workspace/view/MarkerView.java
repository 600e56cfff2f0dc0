/*
 * A LinearLayout that inflates a marker layout into itself and exposes setters for its label text,
 * a default background and a head image. setImageHeader links image loading to the map: it loads
 * the URL with Glide and adds the given MarkerOptions to the AMap only after the bitmap has been
 * set or the load has failed. When there is nothing to load, it adds the marker at once, so every
 * path through the call ends in addMarker.
 */
package cn.galteza.hkoffice.mvc.workspace.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class MarkerView extends LinearLayout {

    /**
     * These are filled by init from the inflated layout. mTv_time is bound to the tv_name view,
     * and it is the view that setName writes to.
     */
    ImageView img_header;
    TextView mTv_time;
    RelativeLayout mRel_icn;

    public MarkerView(Context context) {
        super(context);
        init();
    }

    public MarkerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarkerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MarkerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here, so the three child views are looked up whichever constructor is
     * used. Inflating with attachToRoot true adds the layout's views as children of this view and
     * returns this view. The findViewById calls therefore search this view's own children.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_marker_location, this, true);


        img_header = (ImageView) view.findViewById(R.id.img_header);
        mTv_time = (TextView) view.findViewById(R.id.tv_name);
        mRel_icn = (RelativeLayout) view.findViewById(R.id.rel_icn);
    }


    /**
     * Does nothing when tv_name was not found in the layout.
     */
    public void setName(String name) {
        if (mTv_time != null) {
            mTv_time.setText(name);
        }
    }

    /**
     * Replaces the background of the rel_icn container with icn_mark_user_location2. It is skipped
     * when that container is absent.
     */
    public void setDefault() {

        if (mRel_icn != null) {
            mRel_icn.setBackgroundResource(R.mipmap.icn_mark_user_location2);
        }
    }



    /**
     * The head view is updated before addMarker runs whenever a load finishes, whether it succeeds
     * or fails. When url or img_header is null, the marker is added directly instead.
     */
    public void setImageHeader(Context context, String url, AMap aMap, MarkerOptions markerOptions) {
        Log.i("result", "---setImageUrl---" + url + img_header);
        if (url != null && img_header != null) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .error(R.mipmap.icn_u_header)
                    .into(new BitmapImageViewTarget(img_header) {


                        @Override
                        protected void setResource(Bitmap resource) {
                            Log.i("result", "---aaa--" + resource);
                            img_header.setImageBitmap(resource);
                            // 头像加载完成后再添加标记
                            aMap.addMarker(markerOptions);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // The superclass puts the error drawable, icn_u_header, into the view
                            // before the marker is added.
                            super.onLoadFailed(e, errorDrawable);
                            aMap.addMarker(markerOptions);
                        }
                    });
        } else {
            // With no URL or no image view nothing is loaded, so the marker is added here rather
            // than never.
            aMap.addMarker(markerOptions);
        }
    }


}
