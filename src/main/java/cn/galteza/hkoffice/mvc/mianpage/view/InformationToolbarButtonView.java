/*
 * A three-tab toolbar with information, contact and workSpace tabs, each a LinearLayout container
 * holding a TextView and an ImageView. Every constructor inflates the layout into this view, binds
 * the fields and selects the information tab. A click on an unselected container restyles all tabs
 * as unselected, paints the chosen one with colorTextBlue, records its id in checkedId and reports
 * an index to the registered listener.
 */
package cn.galteza.hkoffice.mvc.mianpage.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class InformationToolbarButtonView extends LinearLayout implements View.OnClickListener {
    @Bind(R.id.img_information_toolbar_button_information)
    ImageView img_information;
    @Bind(R.id.img_information_toolbar_button_contact)
    ImageView img_contact;
    @Bind(R.id.img_information_toolbar_button_information_workSpace)
    ImageView img_workSpace;
    @Bind(R.id.tv_information_toolbar_button_information)
    TextView mTv_information;
    @Bind(R.id.tv_information_toolbar_button_contact)
    TextView mTv_contact;
    @Bind(R.id.tv_information_toolbar_button_information_workSpace)
    TextView mTv_workSpace;
    @Bind(R.id.lin_information_toolbar_button_information)
    LinearLayout mLin_information;
    @Bind(R.id.lin_information_toolbar_button_contact)
    LinearLayout mLin_contact;
    @Bind(R.id.lin_information_toolbar_button_information_workSpace)
    LinearLayout mLin_worSpace;
    /**
     * Starts at the information container id to match the tab highlighted in init; if the two
     * disagreed, the first click on the highlighted tab would notify the listener instead of being
     * ignored.
     */
    int checkedId = R.id.lin_information_toolbar_button_information;
    /**
     * Stays null until a non-null listener is set, so clicks before then change only the
     * highlight.
     */
    OnToolbarButtonCheckedChangeListener mListener;

    public InformationToolbarButtonView(Context context) {
        super(context);
        // Each constructor calls init, so the tabs are built whichever constructor code or the
        // layout inflater uses.
        init();
    }

    public InformationToolbarButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InformationToolbarButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InformationToolbarButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // must happen before ButterKnife.bind can find them by id.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_infomation_toolbar_button, this, true);
        ButterKnife.bind(this, view);
        mLin_contact.setOnClickListener(this);
        mLin_information.setOnClickListener(this);
        mLin_worSpace.setOnClickListener(this);
        // The reset-then-highlight pair puts the information tab in the selected state without
        // calling any listener.
        initButton();
        chooseButton(mTv_information, img_information);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_information_toolbar_button_information:
                // Repeated clicks on the current tab are ignored, so the listener fires only on a
                // real change. Example: from the start state, tapping contact highlights it, sets
                // checkedId to its id and sends 0; tapping contact again does nothing.
                if (checkedId == v.getId())
                    break;
                initButton();
                chooseButton(mTv_information, img_information);
                checkedId = R.id.lin_information_toolbar_button_information;
                if (mListener != null) {
                    mListener.checkedChang(v, 1);
                }
                break;
            case R.id.lin_information_toolbar_button_contact:
                if (checkedId == v.getId())
                    break;
                initButton();
                chooseButton(mTv_contact, img_contact);
                checkedId = R.id.lin_information_toolbar_button_contact;
                if (mListener != null) {
                    mListener.checkedChang(v, 0);
                }
                break;
            case R.id.lin_information_toolbar_button_information_workSpace:
                if (checkedId == v.getId())
                    break;
                initButton();
                chooseButton(mTv_workSpace, img_workSpace);

                checkedId = R.id.lin_information_toolbar_button_information_workSpace;
                if (mListener != null) {
                    mListener.checkedChang(v, 2);
                }
                break;
        }
    }

    /**
     * Returns all three tabs to colorTextGray text and a colorAlph image background; it runs
     * before every chooseButton call so only one tab stays highlighted.
     */
    private void initButton() {
        int color = getResources().getColor(R.color.colorTextGray);
        img_contact.setBackgroundResource(R.color.colorAlph);
        img_information.setBackgroundResource(R.color.colorAlph);
        img_workSpace.setBackgroundResource(R.color.colorAlph);
        mTv_contact.setTextColor(color);
        mTv_information.setTextColor(color);
        mTv_workSpace.setTextColor(color);

    }

    private void chooseButton(TextView mTv, ImageView img) {
        // A null text or image leaves every tab in the unselected style, since initButton has
        // already reset them.
        if (mTv==null||img==null)
        return;
        mTv.setTextColor(getResources().getColor(R.color.colorTextBlue));
        img.setBackgroundResource(R.color.colorTextBlue);
    }

    public void setOnToolbarButtonCheckedChangeListener(OnToolbarButtonCheckedChangeListener listener) {
        // A null argument is ignored rather than clearing an existing listener, so once set, a
        // listener can only be replaced by another.
        if (listener != null) {
            mListener = listener;
        }
    }

    public interface OnToolbarButtonCheckedChangeListener {
        //item ={0,1,2}{contact,information,workSpace}
        public void checkedChang(View view, int item);
    }
}
