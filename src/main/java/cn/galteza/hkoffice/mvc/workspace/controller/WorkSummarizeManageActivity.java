/*
 * Shows a grid of work summary entries chosen by the user's permissions, and opens the matching
 * screen when an entry is tapped. onCreateViewAfter sets the title and then calls initAttention.
 * initAttention fills three parallel arrays of icons, labels and centre texts. setGridViewInfo
 * then turns those arrays, through getData, into rows for a SimpleAdapter. The click listener
 * reads the same icon array, so the arrays must be filled before the grid is built and must stay
 * aligned by index.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.workspace.view.ScrollGridView;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkSummarizeManageActivity extends BaseActivity {
    @Bind(R.id.gridView)
    ScrollGridView mGridView;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;

    /**
     * Parallel arrays with one slot per grid item: the drawable id, the label, and the text shown
     * in the item's tv_center view. Index i of each array describes grid position i.
     */
    private Integer[] marketIcn;
    private String[] marketIcnName, centerText;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_work_summarize_manage;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Order matters: initAttention fills the arrays that setGridViewInfo and its click
        // listener read. Swapping the calls would leave getData with null arrays.
        init();
        initAttention();
        setGridViewInfo();
    }

    private void init() {
        setNavigationCenter("工作总结管理");
    }

    private void initAttention() {
        List<Integer> icn = new ArrayList<>();
        List<String> icnName = new ArrayList<>();
        List<String> centerName = new ArrayList<>();
        // Permission code 41 adds the daily, weekly and monthly entries together, and code 64 adds
        // the view-summaries entry after them. Each entry adds one element to every list, so the
        // three lists stay the same length.
        if (ReturnUtil.hasJurisdiction(this,"41")){
            icn.add(R.drawable.shape_daily_icn);
            icn.add(R.drawable.shape_weekly_icn);
            icn.add(R.drawable.shape_monthly_icn);
            icnName.add("日报");
            icnName.add("周报");
            icnName.add("月报");
            centerName.add("日");
            centerName.add("周");
            centerName.add("月");
        }
        if (ReturnUtil.hasJurisdiction(this,"64")){
            icn.add(R.drawable.shape_check_icn);
            icnName.add("查看总结");
            centerName.add("查");
        }
        // Converted to arrays because the click listener indexes marketIcn by grid position.
        marketIcn = icn.toArray(new Integer[icn.size()]);
        marketIcnName = icnName.toArray(new String[icnName.size()]);
        centerText = centerName.toArray(new String[centerName.size()]);
        // With neither permission all lists are empty, so the notice view is made visible with a
        // no-permission message. The grid still gets an adapter, but over an empty list.
        if (icn.size() == 0 && icnName.size() ==0 && centerName.size() ==0){
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText("您没有该功能的任何权限");
        }
    }

    private void setGridViewInfo() {
        List<Map<String, Object>> markList = getData(marketIcn, marketIcnName,centerText);
        String[] from = {"image", "text","tv_center"};
        // SimpleAdapter copies each key in from into the view id at the same index of the int
        // array: image to img, text to tv, tv_center to tv_center.
        SimpleAdapter markAdapter = new SimpleAdapter(
                OkGo.getContext(), markList,
                R.layout.item_work_summarize_grad_view, from,
                new int[]{R.id.img, R.id.tv,R.id.tv_center});
        mGridView.setAdapter(markAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items depend on the user's permissions, so dispatch by the item's icon
                int icon = marketIcn[position];
                // Example: with only code 64 granted, the grid has one item at position 0, and its
                // icon is shape_check_icn. It therefore opens the summary list, where a
                // position-based choice that expects daily first would open the daily report.
                if (icon == R.drawable.shape_daily_icn) {    //日报
                    // The three report entries open the same activity and differ only in the
                    // pageCode extra.
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", WorkSummarizeActivity.PAGE_CODE_OF_DAILY);
                    WorkSummarizeActivity.openActivity(WorkSummarizeManageActivity.this, WorkSummarizeActivity.class, bundle);
                } else if (icon == R.drawable.shape_weekly_icn) { //周报
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", WorkSummarizeActivity.PAGE_CODE_OF_WEEKLY);
                    WorkSummarizeActivity.openActivity(WorkSummarizeManageActivity.this, WorkSummarizeActivity.class, bundle);
                } else if (icon == R.drawable.shape_monthly_icn) { //月报
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", WorkSummarizeActivity.PAGE_CODE_OF_MONTHLY);
                    WorkSummarizeActivity.openActivity(WorkSummarizeManageActivity.this, WorkSummarizeActivity.class, bundle);
                } else if (icon == R.drawable.shape_check_icn) { //查看总结
                    // The list screen is opened with no extras.
                    WorkSummarizeListActivity.openActivity(WorkSummarizeManageActivity.this,WorkSummarizeListActivity.class,null);
                }
            }
        });
    }

    public List<Map<String, Object>> getData(Integer[] icon, String[] iconName, String[] centerText) {
        List<Map<String, Object>> list = null;
        // Returns null when either array is null or the icon and label counts differ. centerText
        // is read at the same indices, so it must be at least as long as icon. Empty arrays give
        // an empty list.
        if (icon != null && iconName != null && icon.length == iconName.length) {
            list = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < icon.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("image", icon[i]);
                map.put("text", iconName[i]);
                map.put("tv_center", centerText[i]);
                list.add(map);
            }
        }
        return list;
    }
}
