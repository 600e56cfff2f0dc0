package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.base.ParentAdapter;
import cn.galteza.hkoffice.mvc.mianpage.model.Dept;
import cn.galteza.hkoffice.mvc.workspace.model.Group;
import cn.galteza.hkoffice.mvc.workspace.model.GroupsParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 考勤组设置：公司的考勤组列表，点击查看详情，右上角新增考勤组
 */
public class AttendanceGroupSettingActivity extends BaseActivity {

    private ListView mListView;
    private TextView mTv_empty;
    private GroupAdapter mAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_attendance_group_setting;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("考勤组设置");
        setNavigationRight("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAttendanceGroupActivity.openActivity(AttendanceGroupSettingActivity.this, AddAttendanceGroupActivity.class, null);
            }
        });
        mListView = (ListView) findViewById(R.id.lv_attendance_group);
        mTv_empty = (TextView) findViewById(R.id.tv_attendance_group_empty);
        mAdapter = new GroupAdapter(this, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mAdapter.getItem(position).getId());
                AttendanceGroupDetailActivity.openActivity(AttendanceGroupSettingActivity.this, AttendanceGroupDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getGroupList();
    }

    private void getGroupList() {
        showProgress();
        OkGoBase.getNetInfo(this, "http://203.0.113.10:8080/attendance/attendance/getGroupList?loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(AttendanceGroupSettingActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        GroupsParse parse = ReturnUtil.gsonFromJson(result, GroupsParse.class);
                        List<Group> list = parse == null ? null : parse.getBody();
                        mAdapter.refreshData(list);
                        mTv_empty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                showToast(e.getMessage());
            }
        });
    }

    private class GroupAdapter extends ParentAdapter<Group> {

        GroupAdapter(android.content.Context context, List<Group> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
            }
            Group group = getItem(position);
            StringBuilder depts = new StringBuilder();
            if (group.getDepts() != null) {
                for (Dept dept : group.getDepts()) {
                    depts.append(depts.length() == 0 ? "" : "、").append(dept.getName());
                }
            }
            ((TextView) convertView.findViewById(R.id.tv_text)).setText(group.getName() + "\n" + depts);
            return convertView;
        }
    }
}
