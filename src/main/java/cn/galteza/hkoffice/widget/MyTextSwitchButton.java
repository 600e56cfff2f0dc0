/*
 * Two-sided text toggle: the inflated view_switch_button layout holds a left and a right TextView,
 * and a click anywhere on the parent row flips isChecked, moves the blue background and white text
 * to the other side, and reports the newly selected side to the listener. isChecked true means the
 * right side is selected; it starts false, and init() flips it once so the control begins with the
 * right side selected. setOnCheckedLeft and setOnCheckedRight only flip when the requested side is
 * not already selected.
 */
package cn.galteza.hkoffice.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;

public class MyTextSwitchButton extends LinearLayout implements View.OnClickListener {

    private TextView mTv_left, mTv_right;
    private LinearLayout parent;
    /**
     * False until init runs; after construction it is true, with the right side selected.
     */
    private boolean isChecked;
    private OnCheckedChangeListener listener;

    public MyTextSwitchButton(Context context) {
        super(context);
        init();
    }

    public MyTextSwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextSwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyTextSwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        // Attached to this LinearLayout, so the returned view is this and the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_switch_button, this, true);
        mTv_left = (TextView) view.findViewById(R.id.tv_left);
        mTv_right = (TextView) view.findViewById(R.id.tv_right);
        parent = (LinearLayout) view.findViewById(R.id.lin_parent);
        if (listener != null)
            listener.onCheckedLeft(R.id.tv_right);
        // Only the parent row listens for clicks, so tapping either label toggles the selection
        // rather than choosing that side.
        parent.setOnClickListener(this);
        // start with the right side selected
        onClick(mTv_right);
    }

    public void setOnCheckedLeft() {

        // onClick ignores its argument and always toggles, so this guard is what makes the call
        // select the left side instead of flipping away from it.
        if (isChecked)
            onClick(mTv_left);

    }

    public void setOnCheckedRight() {
        if (!isChecked)
            onClick(mTv_right);
    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // A null argument is ignored, so once a listener is installed it cannot be cleared through
        // this method.
        if (listener != null)
            this.listener = listener;

    }

    // Toggles the selected side; isChecked == true means the right side is selected
    @Override
    public void onClick(View v) {
        // Two calls restore the original side; for example, with the right side selected, one call
        // selects the left and reports R.id.tv_left.
        isChecked = !isChecked;
        if (isChecked) {
            mTv_right.setBackgroundResource(R.drawable.shape_switch_text_background_blue);
            mTv_right.setTextColor(Color.WHITE);
            // Background resource 0 removes the background from the side that is no longer
            // selected.
            mTv_left.setBackgroundResource(0);
            mTv_left.setTextColor(getResources().getColor(R.color.colorTextBlue));
            if (listener != null)
                listener.onCheckedRight(R.id.tv_right);

        } else {
            mTv_left.setBackgroundResource(R.drawable.shape_switch_text_background_blue);
            mTv_left.setTextColor(Color.WHITE);
            mTv_right.setBackgroundResource(0);
            mTv_right.setTextColor(getResources().getColor(R.color.colorTextBlue));
            if (listener != null)
                listener.onCheckedLeft(R.id.tv_left);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedLeft(int id);

        void onCheckedRight(int id);
    }
}
