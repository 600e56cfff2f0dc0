/*
 * Shows a grid of approval types and opens the matching form when a cell is tapped. On create,
 * init sets the title and fills the grid from all four entries, then initAttention rebuilds the
 * two parallel arrays from the user's permissions and fills the grid again. setGridViewInfo turns
 * the arrays into rows through getData and feeds them to a SimpleAdapter. The click listener reads
 * the name array when a tap happens, so it sees the filtered list.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.workspace.view.ScrollGridView;
import cn.galteza.hkoffice.util.ReturnUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddExamineApproveActivity extends BaseActivity {
    @Bind(R.id.gridViewOfMarketing)
    ScrollGridView mGridView;  // 宫格

    /**
     * Parallel arrays: index i of the icon array and of the name array describe the same grid
     * cell, and initAttention replaces both together so their lengths stay equal.
     */
    private int [] examineIcn = new int[]{R.mipmap.icn_leave,R.mipmap.icn_apply, R.mipmap.icn_business_trip, R.mipmap.icn_overtime};
    private String [] examineIcnName = new String[]{"请假","报销","出差","加班"};

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_examine_and_approve;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // init first fills the grid with all four entries; initAttention then replaces that
        // content with the permitted subset.
        init();
        initAttention();
    }

    private void init() {
        setNavigationCenter("新增审批");
        setGridViewInfo();
    }

    /**
     * 根据权限来设置宫格的数据
     */
    private void initAttention() {
        // Each permission check below adds one icon and name pair in a fixed order, so with only
        // "43" and "45" granted the grid holds reimbursement then overtime; with none granted both
        // arrays end up empty and the grid has no cells.
        List<Integer> icn = new ArrayList<>();
        List<String> icnName = new ArrayList<>();

        if (ReturnUtil.hasJurisdiction(this, "42")){  // 请假
            icn.add(R.mipmap.icn_leave);
            icnName.add("请假");
        }

        if (ReturnUtil.hasJurisdiction(this, "43")) {  // 报销
            icn.add(R.mipmap.icn_apply);
            icnName.add("报销");
        }

        if (ReturnUtil.hasJurisdiction(this, "44")){  // 出差
            icn.add(R.mipmap.icn_business_trip);
            icnName.add("出差");
        }

        if (ReturnUtil.hasJurisdiction(this, "45")){  // 加班
            icn.add(R.mipmap.icn_overtime);
            icnName.add("加班");
        }

        // The Integer list is copied element by element because List.toArray cannot produce an int
        // array.
        examineIcn = new int[icn.size()];
        for (int i = 0; i < icn.size(); i++) {
            examineIcn[i] = icn.get(i);
        }
        examineIcnName = icnName.toArray(new String[icnName.size()]);
        setGridViewInfo();
    }

    /**
     * 设置gridView数据
     */
    private void setGridViewInfo() {

        List<Map<String,Object>> examineList = getData(examineIcn, examineIcnName);

        // 请假，报销，出差，加班
        String [] from1 ={"image","text"};
        int [] to1 = {R.id.img,R.id.tv};
        SimpleAdapter examineAdapter = new SimpleAdapter(this, examineList, R.layout.item_grad_view, from1, to1);
        mGridView.setBackgroundResource(R.color.colorAlph);
        mGridView.setAdapter(examineAdapter);

        // 跳到 请假、报销、出差、加班 的页面
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch goes by the label at the clicked position rather than the position
                // itself, because filtering can put an entry at any index; leave and business trip
                // open the same activity, told apart by the pageCode extra.
                if ("请假".equals(examineIcnName[position])) {  // 请假
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("pageCode",LeaveOrBusinessTripActivity.PAGE_CODE_LEAVE);
                    LeaveOrBusinessTripActivity.openActivity(AddExamineApproveActivity.this,LeaveOrBusinessTripActivity.class, bundle1);
                } else if ("报销".equals(examineIcnName[position])){  // 报销
                    ApplyForReimbursementActivity.openActivity(AddExamineApproveActivity.this, ApplyForReimbursementActivity.class, null);
                }else if ("出差".equals(examineIcnName[position])){  // 出差
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("pageCode",LeaveOrBusinessTripActivity.PAGE_CODE_BUSINESS);
                    LeaveOrBusinessTripActivity.openActivity(AddExamineApproveActivity.this,LeaveOrBusinessTripActivity.class, bundle3);
                }else if ("加班".equals(examineIcnName[position])) {  // 加班
                    OverTimeActivity.openActivity(AddExamineApproveActivity.this, OverTimeActivity.class, null);
                }
            }
        });
    }


    /**
     * 存放数据的地方
     */
    public List<Map<String,Object>> getData(int[] prices,String [] names){

        // Missing arrays or arrays of different lengths yield null instead of a partial list.
        if(prices == null || names == null || prices.length != names.length){
            return null;
        }

        List<Map<String,Object>> list = new ArrayList<Map<String, Object>>();
        for(int i=0;i<prices.length;i++){
            Map<String,Object> map = new HashMap<String, Object>();
            // The "image" and "text" keys match the from array in setGridViewInfo, which maps them
            // onto R.id.img and R.id.tv in each cell.
            map.put("image", prices[i]);
            map.put("text", names[i]);
            list.add(map);
        }
        return list;
    }

}
