/*
 * Shows a set of attendance category counts as a compound view. Construction inflates a fixed
 * layout into this LinearLayout and binds its text and image children. After that, each public
 * setter writes one count with its unit and colours the matching indicator. Every constructor ends
 * in the same setup, so the fields are populated whether the view is created from code or from
 * XML.
 */
package cn.galteza.hkoffice.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class AttendanceView extends LinearLayout {

    @Bind(R.id.tv_sign_in_normal)
    TextView   mTv_signInNormal;
    @Bind(R.id.tv_not_sign)
    TextView   mTv_notSign;
    @Bind(R.id.tv_be_late)
    TextView   mTv_beLate;
    @Bind(R.id.tv_leave_early)
    TextView   mTv_leave_early;
    @Bind(R.id.tv_absenteeism)
    TextView   mTv_absenteeism;
    @Bind(R.id.tv_leave)
    TextView   mTv_leave;
    @Bind(R.id.tv_business_trip)
    TextView   mTv_businessTrip;
    @Bind(R.id.img_sign_in_normal)
    ImageView  mImg_signInNormal;
    @Bind(R.id.img_not_sign)
    ImageView  mImg_notSign;
    @Bind(R.id.img_be_late)
    ImageView  mImg_beLate;
    @Bind(R.id.img_leave_early)
    ImageView  mImg_leave_early;
    @Bind(R.id.img_absenteeism)
    ImageView  mImg_absenteeism;
    @Bind(R.id.img_leave)
    ImageView  mImg_leave;
    @Bind(R.id.img_business_trip)
    ImageView  mImg_businessTrip;
    /**
     * Container for the detail area, changed only through setDetailVisibility and
     * setDetailOnClickListener.
     */
    @Bind(R.id.rel_detail)
    RelativeLayout mRel_deatil;

    public AttendanceView(Context context) {
        super(context);
        init();
    }

    public AttendanceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttendanceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AttendanceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Passing this as the parent with attachToRoot true adds the layout's children under this view
     * and makes inflate return this view itself, so v is the same object ButterKnife binds into.
     * Binding must follow inflation because the ids only exist as children after it.
     */
    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_attendance_statistics, this, true);
        ButterKnife.bind(this, v);
    }

    /**
     * A positive count paints the indicator blue, and anything else, zero or negative, paints it
     * gray; for example 2 gives blue, while 0 and -1 give gray.
     */
    private void setImageBackground(int num, ImageView img) {
        if (num > 0) {
            img.setBackgroundResource(R.color.colorTextBlue);
        } else {
            img.setBackgroundResource(R.color.colorReportGray);
        }
    }

    /**
     * The text is the count followed directly by the unit through string concatenation: 5 and "
     * days" yield "5 days", and a null unit yields "5null".
     */
    public void setmTv_signInNormal(int num, String unit) {
        mTv_signInNormal.setText(num + unit);
        setImageBackground(num, mImg_signInNormal);

    }

    public void setmTv_notSign(int num, String unit) {
        mTv_notSign.setText(num + unit);
        setImageBackground(num, mImg_notSign);

    }

    public void setmTv_beLate(int num, String unit) {
        mTv_beLate.setText(num + unit);
        setImageBackground(num, mImg_beLate);

    }

    public void setmTv_leave_early(int num, String unit) {
        mTv_leave_early.setText(num + unit);
        setImageBackground(num, mImg_leave_early);

    }

    public void setmTv_absenteeism(int num, String unit) {
        mTv_absenteeism.setText(num + unit);
        setImageBackground(num, mImg_absenteeism);

    }

    public void setmTv_leave(int num, String unit) {
        mTv_leave.setText(num + unit);
        setImageBackground(num, mImg_leave);

    }

    public void setmTv_businessTrip(int num, String unit) {
        mTv_businessTrip.setText(num + unit);
        setImageBackground(num, mImg_businessTrip);

    }

    public void setDetailVisibility(int visibility){
        mRel_deatil.setVisibility(visibility);
    }

    /**
     * A null listener is ignored, so this method cannot remove a listener that was already set.
     */
    public void setDetailOnClickListener(OnClickListener _listener){
        if (_listener != null) {
            mRel_deatil.setOnClickListener(_listener);
        }
    }
}
