/*
 * Provides a filter bar with two drop-down check boxes and a search row. Checking either box
 * unchecks the other and fills one shared ListView with that box's items behind a mask image.
 * Unchecking, an item click or a touch on the mask closes the list again, and item clicks relabel
 * the box and report the chosen item to the registered OnCheckedButtonListener. A separate toggle
 * shows or hides the search row, whose button and back action pass text to the same listener.
 * Callers can also place a fragment into a container through addFragment.
 */
package cn.galteza.hkoffice.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.TextAdapter;
import cn.galteza.hkoffice.mvc.client.model.ItemText;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:顶部按钮 EditView
 */
public class ChooseButtonFragmentView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener, View.OnClickListener {

    /**
     * Left and right drop-down buttons; their checked state alone decides whether the shared list
     * is open and which list it shows.
     */
    CheckBox          mCb_grady, mCb_state;
    ListView          mListView;
    RelativeLayout    rel_left, rel_order_manage_seek;
    LinearLayout      mLin_seek;
    ImageView         mImg_background;
    Button            mBt_seek;
    EditText          mEt_seek;
    /**
     * Both start as empty lists and are replaced only by non-null lists, so showList never
     * receives null from this class; the setters store the caller's list reference.
     */
    private List<ItemText> gradyList, stateList;
    /**
     * Created on the first showList call and reused afterwards, so it stays null until a box has
     * been checked at least once.
     */
    private TextAdapter       mAdapter;
    private OnCheckedButtonListener mListener;

    public ChooseButtonFragmentView(Context context) {
        super(context);
        init();
    }

    public ChooseButtonFragmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChooseButtonFragmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View v       = LayoutInflater.from(getContext()).inflate(R.layout.view_choose_button_fragment, this, true);
        mImg_background = (ImageView) v.findViewById(R.id.img_order_manage_black);
        mCb_grady       = (CheckBox) v.findViewById(R.id.cb_order_manage_grady);
        mCb_state       = (CheckBox) v.findViewById(R.id.cb_order_manage_state);
        mListView       = (ListView) v.findViewById(R.id.listView);
        rel_left        = (RelativeLayout) v.findViewById(R.id.rel_left);
        rel_order_manage_seek = (RelativeLayout) v.findViewById(R.id.rel_order_manage_seek);
        mLin_seek = (LinearLayout) v.findViewById(R.id.lin_seek);
        mBt_seek = (Button) v.findViewById(R.id.bt_search);
        mEt_seek = (EditText) v.findViewById(R.id.et_seek);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is non-null here because items can only be clicked after showList
                // has created it and shown the list.
                ItemText text = mAdapter.getItem(position);
                if (mCb_state.isChecked()) {
                    mCb_state.setText(text.getText());
                    // Unchecking the box fires onCheckedChanged with false, which closes the list
                    // and mask before the listener hears of the selection.
                    mCb_state.setChecked(false);
                    if (mListener != null) {
                        mListener.onCheckedRight(text);
                    }
                }
                if (mCb_grady.isChecked()) {
                    mCb_grady.setText(text.getText());
                    mCb_grady.setChecked(false);
                    if (mListener != null) {
                        mListener.onCheckedLeft(text);
                    }
                }
            }
        });
        gradyList = new ArrayList<>();
        stateList = new ArrayList<>();

        mCb_grady.setOnCheckedChangeListener(this);
        mCb_state.setOnCheckedChangeListener(this);

        // The right box starts with a fixed default label; the left keeps the layout's text until
        // setmCb_grady or an item click changes it.
        mCb_state.setText("全部审批");
        // Only the mask gets the touch handler, so touching the dimmed area outside the list
        // closes any open drop-down.
        mImg_background.setOnTouchListener(this);
        rel_order_manage_seek.setOnClickListener(this);
        mBt_seek.setOnClickListener(this);
    }

    public void setLeftGone() {
        rel_left.setVisibility(GONE);
    }

    /**
     * Takes effect the next time the left box is checked; a list that is already open keeps
     * showing the items it was given.
     */
    public void setGradyList(List<ItemText> list) {
        if (list != null) {
            gradyList = list;
        }
    }

    public void setStateList(List<ItemText> list) {
        if (list != null) {
            stateList = list;
        }
    }

    /**
     * Null or empty text is ignored, leaving the current label.
     */
    public void setmCb_grady(String _str) {
        if (!TextUtils.isEmpty(_str)) {
            mCb_grady.setText(_str);
        }
    }

    public void setmCb_state(String _str) {
        if (!TextUtils.isEmpty(_str)) {
            mCb_state.setText(_str);
        }
    }

    /**
     * Checking this way runs onCheckedChanged just like a tap, so true opens the left list and
     * false closes it.
     */
    public void setCheckedLeft(boolean _isChecked) {
        mCb_grady.setChecked(_isChecked);
    }

    public void setCheckedRight(boolean _isChecked) {
        mCb_state.setChecked(_isChecked);
    }

    /**
     * Does nothing when given null. The adapter is built once, and later lists are handed to
     * refreshData on that same adapter. Any running list animation is cleared before the slide-in
     * starts, and the list and mask become visible together.
     */
    private void showList(List<ItemText> _list) {
        if (_list != null) {
            if (mAdapter == null) {
                mAdapter = new TextAdapter(getContext(), _list);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.refreshData(_list);
            }
            mListView.clearAnimation();
            mListView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
            mListView.setVisibility(VISIBLE);
            mImg_background.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
            mImg_background.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirrors showList with the out animations and does not check whether the list is currently
     * showing.
     */
    private void closeList() {
        mListView.clearAnimation();
        mListView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
        mListView.setVisibility(GONE);
        mImg_background.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
        mImg_background.setVisibility(GONE);
    }

    /**
     * A null fragment is ignored. The fragment goes into the lin_listFragment container and the
     * transaction is committed at once, so the manager must be in a state that allows a commit.
     */
    public void addFragment(FragmentManager manager, Fragment mFragment) {
        if (mFragment != null) {
            manager.beginTransaction().add(R.id.lin_listFragment, mFragment).commit();
        }
    }

    public CheckBox getLeftButton() {
        return mCb_grady;
    }

    public CheckBox getRightButton() {
        return mCb_state;
    }

    public String getLeftText() {
        return mCb_grady.getText().toString();
    }

    public String getRightText() {
        return mCb_state.getText().toString();
    }

    public boolean isSeekShowing() {
        return mLin_seek.getVisibility() == VISIBLE;
    }


    /**
     * Order matters when switching boxes. Unchecking the other box first re-enters this method
     * with false and runs closeList, and only then does showList open the new list, so the new
     * list ends up visible. For example, with the right box open, checking the left closes the
     * right list and then shows gradyList.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (R.id.cb_order_manage_grady == buttonView.getId()) {
                if (mCb_state.isChecked()) {
                    mCb_state.setChecked(false);
                }
                showList(gradyList);

            } else if (R.id.cb_order_manage_state == buttonView.getId()) {
                if (mCb_grady.isChecked()) {
                    mCb_grady.setChecked(false);
                }
                showList(stateList);
            }
        } else {
            closeList();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each box is tested separately rather than with else, and each uncheck goes through
        // onCheckedChanged to close the list.
        if (R.id.img_order_manage_black == v.getId()) {
            if (mCb_grady.isChecked()) {
                mCb_grady.setChecked(false);
            } if (mCb_state.isChecked()) {
                mCb_state.setChecked(false);
            }
        }
        // Returning false leaves the touch unconsumed, so this handler does not stop the event
        // from being handled further.
        return false;
    }

    public void setOnCheckedButtonListener(OnCheckedButtonListener _listener) {
        this.mListener = _listener;
    }

    @Override
    public void onClick(View v) {
        // The row toggles the search line; hiding it also clears the typed text but, unlike
        // setSearchBack, does not notify the listener.
        if (v.getId() == R.id.rel_order_manage_seek) {
            if (mLin_seek.getVisibility() == VISIBLE) {
                mLin_seek.setVisibility(GONE);
                mEt_seek.setText("");
            } else {
                mLin_seek.setVisibility(VISIBLE);
                Log.i("result", "---onClick---" + (mLin_seek.getVisibility() == View.VISIBLE));

            }
        } else if (v.getId() == R.id.bt_search) {
            if (mListener != null) {
                // Sends the current text exactly as typed, including an empty string.
                mListener.onSearch(mEt_seek.getText().toString());
            }
        }
    }

    /**
     * Acts only while the search line is showing. It hides the line, clears the text and reports
     * an empty search so the listener can reset its results; when the line is hidden it does
     * nothing.
     */
    public void setSearchBack() {
        if (mLin_seek.getVisibility() == VISIBLE) {
            mLin_seek.setVisibility(GONE);
            mEt_seek.setText("");
            if (mListener != null) {
                mListener.onSearch("");
            }
        }
    }

    /**
     * The left and right callbacks report the item picked from that box's list, and onSearch
     * receives the search text.
     */
    public interface OnCheckedButtonListener {
        void onCheckedLeft(ItemText text);

        void onCheckedRight(ItemText text);

        void onSearch(String searchStr);
    }
}
