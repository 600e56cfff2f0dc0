/*
 * Shows a ranking of people for visits, customers or orders, chosen by the pageType argument.
 * initView maps pageType to a unit suffix. onRequest picks one of three statistics endpoints for
 * the user's department, and each reply is parsed into Visiter rows. Each row shows the name, the
 * size with its unit, an avatar, and a rank marker.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Visiter;
import cn.galteza.hkoffice.mvc.client.model.VisiterParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类的描述：各个排行榜
 */

public class RankingListFragment extends BaseListFragment<Visiter> {

    private User mUser;
    private int pageType;
    /**
     * This is the suffix shown after each count: "次" for visits, "人" for customers and "元" for
     * orders.
     */
    private String unit;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mUser= ReturnUtil.getUserInfo(getContext());
        // pageType comes only from the arguments that RankingListActivity sets, and it keeps the
        // value 0 when there are none.
        Bundle data=getArguments();
        if(data!=null){
            pageType=data.getInt("pageType");
            if(pageType==RankingListActivity.PAGE_OF_VISIT){
                unit="次";
            }else if(pageType==RankingListActivity.PAGE_OF_CUSTOMER){
                unit="人";
            }else if(pageType==RankingListActivity.PAGE_OF_ORDER){
                unit="元";
            }
        }
        Log.i("result","---initView---"+pageType);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder,
                            int position, Visiter data) {
    }

    @Override
    public void onRequest(int page) {
        Log.i("result","---Request---"+pageType);
        if(pageType==RankingListActivity.PAGE_OF_VISIT){
            getVisitRankingList(mUser.getDeptId(),"/statistics/achievementVisitDetails");
        }else if(pageType==RankingListActivity.PAGE_OF_CUSTOMER){
            getVisitRankingList(mUser.getDeptId(),"/statistics/achievementCustomerDetails");
        }else if(pageType==RankingListActivity.PAGE_OF_ORDER){
            getVisitRankingList(mUser.getDeptId(),"/statistics/achievementOrderDetails");
        }
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_ranking_list;
    }

    @Override
    public void onBindView(ViewHolder holder, Visiter visit,int position) {
        holder.setText(R.id.tv_name,visit.getName());
        // A row with size 12 on the visit page shows "12次".
        holder.setText(R.id.tv_state,visit.getSize()+unit);
        // The avatar URL is the server base followed by the returned path, and the default header
        // icon shows if loading fails.
        Glide.with(getActivity()).load("http://203.0.113.10:8080/attendance" +visit.getHeadportrait())
                .error(R.mipmap.icn_u_header).into((ImageView) holder.getView(R.id.img_header));
        // Rank 1 shows the badge and hides the number. Any other rank hides the badge but keeps
        // its space, so the rows stay aligned.
        if(visit.getOrdered()==1){//判断是否达到了第一名
            holder.getView(R.id.img_good_man).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_ranking).setVisibility(View.GONE);
        }else{//其余名次，仅前三名显示名次数字
            holder.getView(R.id.tv_ranking).setVisibility(View.VISIBLE);
            // Ranks 2 and 3 show their number, and rank 4 or higher shows empty text: ordered 5
            // fails the check and becomes "".
            holder.setText(R.id.tv_ranking,(visit.getOrdered()<4?visit.getOrdered():"")+"");
            holder.getView(R.id.img_good_man).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取 各个头目排行榜
     */
    private void getVisitRankingList(String deptId,String url) {
        // With an empty deptId no request is sent, so dispatchResult is never called for this
        // load.
        if(!TextUtils.isEmpty(deptId)){
            // This is a GET request, so the department, the user id and the login token all go in
            // the query string.
            OkGoBase.getNetInfo(getContext(),
                    "http://203.0.113.10:8080/attendance"+
                            url+"?deptId="+deptId+"&id="+mUser.getId()+
                            "&loginCode="+ReturnUtil.getToken(getContext()),
                    new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                                @Override
                                public void onSuccess(String body) {
                                    VisiterParse vp=ReturnUtil.gsonFromJson(body,VisiterParse.class);
                                    dispatchResult(vp.getBody());
                                }

                                @Override
                                public void onFailure(String message) {
                                    showToast(message);
                                    dispatchResult(null);
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Network errors show a fixed message instead of the exception text.
                            showToast("网络请求失败");
                            dispatchResult(null);
                        }
                    });
        }
    }
}
