/*
 * Implements a two-tab selector that highlights one of two labels in blue with a blue underline
 * and reports switches to an OnChooseListener. The chosen tab is tracked by its view id in
 * chooseId and starts on the left shop label. Each switch first resets both tabs to gray with the
 * colorAlph underline, then highlights the new one.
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
import android.widget.TextView;

import cn.galteza.hkoffice.R;

/**
 * 功能描述: 顾客选择按钮 两选一按钮
 */
public class ClientChooseButton extends LinearLayout implements View.OnClickListener {

    /**
     * The shop label is the left tab and the dealer label the right one, as setLeftText and
     * setRightText show.
     */
    TextView       mTv_clientOfDealer, mTv_clientOfShop;
    ImageView img_line_clientOfDealer, img_line_clientOfShop;
    LinearLayout lin_left,lin_right;
    /**
     * Id of the highlighted label. It matches the left tab that init highlights, and onClick
     * compares against it to ignore taps on the tab already chosen.
     */
    int chooseId = R.id.tv_client0fShop;
    OnChooseListener chooseListener;

    public ClientChooseButton(Context context) {
        super(context);
        init();
    }

    public ClientChooseButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClientChooseButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ClientChooseButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_client_choose_button, this, true);
        this.mTv_clientOfDealer = (TextView) v.findViewById(R.id.tv_clientOfDealer);
        this.mTv_clientOfShop = (TextView) v.findViewById(R.id.tv_client0fShop);
        this.img_line_clientOfDealer = (ImageView) v.findViewById(R.id.img_line_clientOfDealer);
        this.img_line_clientOfShop = (ImageView) v.findViewById(R.id.img_lineClientOfShop);
        this.lin_left = (LinearLayout) v.findViewById(R.id.lin_left);
        this.lin_right = (LinearLayout) v.findViewById(R.id.lin_right);

        mTv_clientOfShop.setOnClickListener(this);
        mTv_clientOfDealer.setOnClickListener(this);
        initButton();
        chooseButton(mTv_clientOfShop, img_line_clientOfShop);
    }

    /**
     * Resets both tabs to the unselected look; chooseButton then paints only one of them, so
     * calling these in the other order would leave nothing highlighted.
     */
    private void initButton() {
        int grayColor = getResources().getColor(R.color.colorTextGray);
        mTv_clientOfDealer.setTextColor(grayColor);
        mTv_clientOfShop.setTextColor(grayColor);
        img_line_clientOfShop.setBackgroundResource(R.color.colorAlph);
        img_line_clientOfDealer.setBackgroundResource(R.color.colorAlph);
    }

    private void chooseButton(TextView tv, ImageView img) {
        if (tv != null && img != null) {
            tv.setTextColor(getResources().getColor(R.color.colorTextBlue));
            img.setBackgroundResource(R.color.colorTextBlue);
        }
    }

    public void setLeftText(String text){
        mTv_clientOfShop.setText(text);
    }

    public void setRightText(String text){
        mTv_clientOfDealer.setText(text);
    }

    /**
     * Only hides the container; chooseId and the highlight are unchanged, so hiding the chosen tab
     * leaves it chosen.
     */
    public void closeRight(){
        lin_right.setVisibility(GONE);
    }

    public void closeLeft(){
        lin_left.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Tapping the chosen tab again does nothing and sends no callback. Tapping the other tab
        // switches the look, updates chooseId and calls onLeftClick or onRightClick with the
        // tapped view.
        switch (v.getId()) {
            case R.id.tv_client0fShop:
                if (chooseId != v.getId()) {
                    initButton();
                    chooseButton(mTv_clientOfShop, img_line_clientOfShop);
                    if (chooseListener != null) {
                        chooseListener.onLeftClick(v);
                    }
                    chooseId = R.id.tv_client0fShop;
                }
                break;
            case R.id.tv_clientOfDealer:
                if (chooseId != v.getId()) {
                    initButton();
                    chooseButton(mTv_clientOfDealer, img_line_clientOfDealer);
                    chooseId = R.id.tv_clientOfDealer;
                    if (chooseListener != null) {
                        chooseListener.onRightClick(v);
                    }
                }
                break;
        }
    }

    /**
     * A null listener is ignored. A non-null one is called at once with onLeftClick and the left
     * label, whichever tab chooseId holds, while the highlight and chooseId stay as they are.
     */
    public void setOnChooseListener(OnChooseListener _chooseListener) {
        if (_chooseListener != null) {
            this.chooseListener = _chooseListener;
            this.chooseListener.onLeftClick(mTv_clientOfShop);
        }
    }

    public interface OnChooseListener {
        void onLeftClick(View v);

        void onRightClick(View v);
    }
}
