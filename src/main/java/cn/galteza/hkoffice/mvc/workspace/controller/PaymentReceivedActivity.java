/*
 * Lists payments through PaymentReceivedListFragment and turns the screen's controls into filter
 * calls on that fragment. A permission check at start-up decides whether the fragment is added or
 * a notice panel is shown; the mine/subordinates toggle, the state filter, the search field and a
 * month picker each forward one value to the fragment. Every forward is skipped while mFragment is
 * null, which is the case without permission. The back key leaves search mode before it leaves the
 * screen.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.client.model.ItemText;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ChooseButtonFragmentView;
import cn.galteza.hkoffice.widget.ClientChooseButton;

import com.lanletix.lib_pickerview.TimePickerView;
import com.lanletix.lib_pickerview.listener.OnDismissListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收付款列表
 */
public class PaymentReceivedActivity extends BaseActivity implements ClientChooseButton.OnChooseListener, ChooseButtonFragmentView.OnCheckedButtonListener
{


    @Bind(R.id.clientChooseButton_change_or_return_product)
    ClientChooseButton clientChooseButton;
    @Bind(R.id.chooseButtonView)
    ChooseButtonFragmentView chooseButtonFragmentView;
    private TimePickerView mTimePicker;
    private PaymentReceivedListFragment mFragment;
    /**
     * Formats picked dates as year and two-digit month, the same pattern used for the initial
     * month label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;//权限提示
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;

    @Override
    protected int getContentViewLayoutId()
    {
        return R.layout.activity_my_change_or_return_product_list;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState)
    {
        super.onCreateViewAfter(savedInstanceState);
        init();
        initAttention();
    }

    /**
     * 初始化权限信息
     */
    private void initAttention()
    {
        // With permission for this code the list fragment is added; without it only the notice
        // panel and its text are shown, and mFragment stays null.
        if (ReturnUtil.hasJurisdiction(this, "71"))
        {
            addFragment();
        } else
        {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
        if (!ReturnUtil.getIsQuerydown(this))
        {//没有下属权限
            clientChooseButton.closeRight();
        }
    }

    /**
     * 加载 Fragment
     */
    private void addFragment()
    {
        // A fragment already found in the container, such as one restored after recreation, is
        // kept and not added a second time; commitAllowingStateLoss lets the commit run even after
        // state has been saved instead of throwing.
        if (mFragment == null)
        {
            mFragment = (PaymentReceivedListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            if (mFragment != null)
            {
                return;
            }
            mFragment = new PaymentReceivedListFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
    }

    private void init()
    {
        setNavigationCenter("收付款");
        clientChooseButton.setLeftText("我的");
        clientChooseButton.setRightText("下属的");
        clientChooseButton.setOnChooseListener(this);

        chooseButtonFragmentView.setmCb_grady(DateUtil.getThisTime("yyyy-MM"));
        // The initial state label matches the item with id 1 in the list below.
        chooseButtonFragmentView.setmCb_state("进货");
        List<ItemText> type = new ArrayList<>();
        type.add(new ItemText("1", "进货"));
        type.add(new ItemText("2", "出货"));
        chooseButtonFragmentView.setStateList(type);
        chooseButtonFragmentView.setOnCheckedButtonListener(this);
        // The month button's checked state drives the picker: checking it opens the picker,
        // unchecking closes it if it is showing.
        chooseButtonFragmentView.getLeftButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    showTimePicker();
                } else if (mTimePicker != null && mTimePicker.isShowing())
                {
                    mTimePicker.dismiss();
                }
            }
        });
    }

    /**
     * Query type 1 is sent for the left choice and 2 for the right one.
     */
    @Override
    public void onLeftClick(View view)
    {
        if (mFragment != null)
        {
            mFragment.setQueryType("1");
        }
    }

    @Override
    public void onRightClick(View view)
    {
        if (mFragment != null)
        {
            mFragment.setQueryType("2");
        }
    }

    @Override
    public void onCheckedLeft(ItemText itemText)
    {

    }

    @Override
    public void onCheckedRight(ItemText itemText)
    {
        if (mFragment != null)
        {
            mFragment.setType(itemText.getId());
        }
    }

    @Override
    public void onSearch(String column)
    {
        if (mFragment != null)
        {
            mFragment.setSearchColumn(column);
        }
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker()
    {
        Log.i("result", "---showPicker---");
        // The picker and its listeners are created once and reused on later checks.
        if (mTimePicker == null)
        {
            mTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
            mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener()
            {
                @Override
                public void onTimeSelect(Date date)
                {
                    // The label is set first because the fragment gets its month by reading that
                    // label back.
                    chooseButtonFragmentView.setmCb_grady(dateFormat.format(date));
                    if (mFragment != null)
                    {
                        mFragment.setGmtCreate(chooseButtonFragmentView.getLeftText());
                    }
                }
            });
            mTimePicker.setOnDismissListener(new OnDismissListener()
            {
                @Override
                public void onDismiss(Object o)
                {
                    // Closing the picker unchecks the month button so the two stay in step.
                    chooseButtonFragmentView.setCheckedLeft(false);
                }
            });
        }
        mTimePicker.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // While search is showing, back closes search and consumes the key; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && chooseButtonFragmentView.isSeekShowing()) {
            chooseButtonFragmentView.setSearchBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
