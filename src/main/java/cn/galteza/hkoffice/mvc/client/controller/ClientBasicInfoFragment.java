/*
 * Shows one client's basic details and a grid of action shortcuts filtered by the user's
 * permissions. getInstense stores the client as a Parcelable under "client", and initData reads it
 * back, builds the grid and fills the text views. initIcn must run before setGridView, because the
 * adapter reads the parallel icns and icnName arrays that initIcn fills. The click handler also
 * maps a tapped position back to its label through icnName. Most actions open an activity with the
 * client in a bundle, while the share and transfer actions go to an OnChooseListener registered by
 * the host.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.mvc.workspace.view.ScrollGridView;
import cn.galteza.hkoffice.util.ReturnUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientBasicInfoFragment extends BaseFragment{
    TextView mTv_basicName;
    TextView mTv_phone;
    TextView mTv_type;
    TextView mTv_grade;
    TextView mTv_contactPerson;
    TextView mTv_principal;
    private ScrollGridView mGridView;
    private Client mClient;
    /**
     * Parallel to icnName: index i of both arrays describes the same grid cell. Only permitted
     * actions are present, so positions shift when a permission is missing.
     */
    private Integer[] icns;
    private String[] icnName;
    /**
     * Receives the share and transfer choices. It may be null, in which case those taps do
     * nothing.
     */
    private OnChooseListener mListener;

    public static ClientBasicInfoFragment getInstense(Client client){
        ClientBasicInfoFragment clientBasicInfoFragment = new ClientBasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("client",client);
        clientBasicInfoFragment.setArguments(bundle);
        return clientBasicInfoFragment;
    }

    /**
     * Each permission code that passes adds one icon and its label, in the fixed order below. If
     * no check passes, both arrays are empty and the grid has no items. For example, if only the
     * second and fourth checks pass, position 0 holds the second check's icon and label and
     * position 1 holds the fourth's.
     */
    private void initIcn() {
        List<Integer> icons = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if(ReturnUtil.hasJurisdiction(getContext(),"25")){
            icons.add(R.mipmap.icn_visit_foot);
            names.add("拜访");
        }
        if(ReturnUtil.hasJurisdiction(getContext(),"32")){
            icons.add(R.mipmap.icn_order_form);
            names.add("下订单");
        }
        if(ReturnUtil.hasJurisdiction(getContext(),"35")){
            icons.add(R.mipmap.icn_sales_return);
            names.add("退换管理");
        }
        if(ReturnUtil.hasJurisdiction(getContext(),"28")){
            icons.add(R.mipmap.icn_add_plan);
            names.add("加入计划");
        }
        if(ReturnUtil.hasJurisdiction(getContext(),"33")){
            icons.add(R.mipmap.icn_client_manager);
            names.add("巡店管理");
        }
        if(ReturnUtil.hasJurisdiction(getContext(),"36")){
            icons.add(R.mipmap.icn_breakage);
            names.add("报损管理");
        }
        if(ReturnUtil.hasJurisdiction(getContext(),"22")){
            icons.add(R.mipmap.icn_share_client);
            names.add("共享客户");
        }
        if(ReturnUtil.hasJurisdiction(getContext(),"23")){
            icons.add(R.mipmap.icn_turn_over_client);
            names.add("移交客户");
        }
        // Converting to arrays fixes the grid order that the click handler later indexes into.
        icns = icons.toArray(new Integer[icons.size()]);
        icnName = names.toArray(new String[names.size()]);
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_client_basic_information;
    }

    @Override
    protected void initView(View parentView) {
        mTv_basicName = parentView.findViewById(R.id.tv_client_basic_information_name);
        mTv_phone = parentView.findViewById(R.id.tv_client_basic_information_phone);
        mTv_type = parentView.findViewById(R.id.tv_client_basic_information_type);
        mTv_grade = parentView.findViewById(R.id.tv_client_basic_information_grade);
        mTv_contactPerson = parentView.findViewById(R.id.tv_client_basic_information_contactPerson);
        mTv_principal = parentView.findViewById(R.id.tv_client_basic_information_principal);
        mGridView = parentView.findViewById(R.id.sgv_client_basic_info);
        // The handler is attached before the arrays exist, but it only reads icnName on a tap,
        // after initIcn below has run.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                // Every activity action gets the same bundle holding the current client, which is
                // null if the fragment had no "client" argument.
                b.putParcelable("client",mClient);
                // A tap resolves position to label, then label to action, so each label tested
                // here must match the string added in initIcn exactly.
                String name = icnName[position];
                if(name.equals("拜访")){
                    ClientVisitActivity.openActivity(getActivity(),ClientVisitActivity.class,b);
                }else if(name.equals("下订单")){
                    PlaceOrderActivity.openActivity(getActivity(),PlaceOrderActivity.class,b);
                }else if(name.equals("退换管理")){
                    ChangeOrRefundingActivity.openActivity(getActivity(),ChangeOrRefundingActivity.class,b);
                }else if(name.equals("加入计划")){
                    AddPlanActivity.openActivity(getActivity(),AddPlanActivity.class,b);
                }else if(name.equals("巡店管理")){
                    StoreInspectionActivity.openActivity(getActivity(),StoreInspectionActivity.class,b);
                }else if(name.equals("报损管理")){
                    ReportDefectActivity.openActivity(getActivity(),ReportDefectActivity.class,b);
                } else if(name.equals("共享客户")) {
                    if(mListener!=null){
                        mListener.chooseShare();
                    }
                } else if(name.equals("移交客户")) {
                    if(mListener!=null){
                        mListener.chooseMove();
                    }
                }
            }
        });
        initIcn();
    }

    private void setViewInfo(){
        // Nothing is filled in when the fragment was created without a client argument.
        if(mClient!=null){
            mTv_basicName.setText(mClient.getName());
            mTv_principal.setText(mClient.getUserName());
            mTv_grade.setText(mClient.getGrade());
            mTv_type.setText(getType(mClient.getType()));
            mTv_phone.setText(mClient.getPhone());
            mTv_contactPerson.setText(mClient.getContactperson());
        }
    }

    /**
     * Only the code "1" maps to the first label. Any other value, including null, yields the
     * second, since "1".equals(null) is false.
     */
    private String getType(String type){
        return "1".equals(type)?"门店客户":"经销商客户";
    }

    @Override
    protected void initData() {
        Bundle b = getArguments();
        if(b!=null){
            mClient = b.getParcelable("client");
        }
        // Grid first, then details: the grid relies on arrays filled in initView, and the details
        // rely on mClient read just above.
        setGridView();
        setViewInfo();
    }

    /**
     * 设置网格布局
     */
    private void setGridView(){
        List<Map<String,Object>> list = getData(icns,icnName);
        String[] from = {"image","text"};
        SimpleAdapter markAdapter = new SimpleAdapter(getContext(),list,R.layout.item_grad_view,from,new int[]{R.id.img,R.id.tv});
        mGridView.setAdapter(markAdapter);
    }

    public List<Map<String,Object>> getData(Integer[] icon,String[] iconName){
        List<Map<String,Object>> list = null;
        // Returns null rather than an empty list when either array is null or their lengths
        // differ. Otherwise it builds one map per index, keyed "image" and "text", which
        // setGridView binds to the img and tv views.
        if(icon!=null && iconName!=null && icon.length == iconName.length){
            list = new ArrayList<>();
            for (int i =0;i<icon.length;i++){
                Map<String,Object> map = new HashMap<>();
                map.put("image",icon[i]);
                map.put("text",iconName[i]);
                list.add(map);
            }
        }
        return list;
    }

    /**
     * Replaces any earlier listener. Passing null makes share and transfer taps do nothing.
     */
    public void setOnChooseListener(OnChooseListener listener){
        mListener = listener;
    }

    public interface OnChooseListener{
        void chooseShare();
        void chooseMove();
    }
}
