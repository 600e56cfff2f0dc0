/*
 * Creates or edits a role, made of a name, a switch sent as isQuerydown and a set of permission
 * ids chosen from a two-level expandable list. On start, init configures the toolbar for the mode
 * in pageCode, and getAuthority loads all permissions into MyRoleAdapter. In edit mode that
 * request chains into getRoleDetail, which ticks the role's permissions and locks the form until
 * the edit button is pressed. The choice state lives in the choose flag of each child Authority,
 * which the adapter, the select-all box and the submit methods read or write. Submitting posts the
 * form and the selected ids, then closes on success.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.Authority;
import cn.galteza.hkoffice.mvc.mycenter.model.AuthorityListPares;
import cn.galteza.hkoffice.mvc.mycenter.model.Role;
import cn.galteza.hkoffice.mvc.mycenter.model.RoleParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddRoleActivity extends BaseActivity {
    /**
     * Values that callers put under pageCode in the intent extras to pick adding or editing.
     */
    public static final int PAGE_CODE_OF_ADD = 0x5301;
    public static final int PAGE_CODE_OF_UPDATE = 0x5302;

    /**
     * Stays 0 when no extras arrive, which matches neither mode, so init sets no title or confirm
     * button.
     */
    private int pageCode;

    @Bind(R.id.et_add_role_name)
    EditText mEt_roleName;
    @Bind(R.id.lin_listFragment)
    LinearLayout mLin_content;
    @Bind(R.id.sb_isShow)
    SwitchButton mSb;
    @Bind(R.id.cb_choose_all)
    CheckBox mCb_chooseAll;

    private AuthorityListFragment mFragment;
    private User mUser;

    private ExpandableListView mExListView;
    /**
     * Stays null until the permission list first loads; the submit and select-all paths check for
     * that and do nothing without it.
     */
    private MyRoleAdapter mAdapter;
    /**
     * Id of the role to edit, taken from the intent extras; edit mode needs it for the detail
     * request, and the update sends it as id.
     */
    private String roleId;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_role;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // init creates mExListView, which the callback of getAuthority fills, so it comes first;
        // both read pageCode, which must already be set from the intent.
        init();
        getAuthority();
        switch (pageCode) {
            case PAGE_CODE_OF_ADD:
                break;
            case PAGE_CODE_OF_UPDATE:
                break;
        }
    }


    @Override
    protected void onReceiveRequestIntent(Intent requestIntent) {
        super.onReceiveRequestIntent(requestIntent);
        // Both values are optional: without extras pageCode keeps its value and roleId stays null.
        Bundle bundle = requestIntent.getExtras();
        if (bundle != null) {
            pageCode = bundle.getInt("pageCode");
            roleId = bundle.getString("roleId");
        }
        switch (pageCode) {
            case PAGE_CODE_OF_ADD:
                break;
            case PAGE_CODE_OF_UPDATE:
                break;
        }
    }

    private void initAdd() {
        setNavigationCenter("新建角色");
    }

    private void initUpdate() {
        setNavigationCenter("修改角色");
    }

    /**
     * Reads pageCode, so it must run after the extras are read. In add mode the right button
     * submits at once; in edit mode it first unlocks the form and then replaces itself with a
     * button that submits the update.
     */
    private void init() {
        mUser = ReturnUtil.getUserInfo(this);
        if (pageCode == PAGE_CODE_OF_ADD) {
            setNavigationCenter("新建角色");
            setNavigationRight("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postRoleInfo();
                }
            });
        } else if (pageCode == PAGE_CODE_OF_UPDATE) {
            setNavigationCenter("角色详情");
            // Select-all stays hidden while the role is only being viewed and reappears once
            // editing is unlocked.
            mCb_chooseAll.setVisibility(View.GONE);
            setNavigationRight("修改", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roleDetail(true);
                    ViewUtil.edittextSelection(mEt_roleName);
                    setNavigationRight("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateRoleInfo();
                        }
                    });
                    mCb_chooseAll.setVisibility(View.VISIBLE);
                }
            });
        }
        addExpandableListView();
        // Ticking select-all sets every permission to the same state; before the adapter exists it
        // has no effect.
        mCb_chooseAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mAdapter != null) {
                    mAdapter.chooseAll(isChecked);
                }
            }
        });
    }

    /**
     * Enables or locks the name field, the switch and the permission rows together; passing false
     * is how the loaded role is shown read-only.
     */
    private void roleDetail(Boolean isFocusable) {
        mEt_roleName.setEnabled(isFocusable);
        mEt_roleName.setClickable(isFocusable);
        mSb.setEnabled(isFocusable);
        mSb.setClickable(isFocusable);
        if (mAdapter != null) {
            // The rows then report isChildSelectable as false, so the list stops delivering child
            // clicks.
            mAdapter.setClickable(isFocusable);
        }
    }

    private void addFragment() {
        if (mFragment == null) {
            mFragment = new AuthorityListFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
    }

    /**
     * Creates the permission list only once and fills the content container with it; the arrow
     * icons set in getGroupView take the place of the default group indicator.
     */
    private void addExpandableListView() {
        if (mExListView == null) {
            mExListView = new ExpandableListView(this);
            mExListView.setGroupIndicator(null);
            mExListView.setDivider(null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLin_content.addView(mExListView, params);
        }
    }

    /**
     * Validates in order: a non-empty name, a loaded adapter, then at least one chosen permission.
     * The progress is shown only after all three pass, so each early exit leaves it hidden.
     */
    private void postRoleInfo() {
        if (TextUtils.isEmpty(mEt_roleName.getText().toString())) {
            showToast("请输入角色名称");
        } else if (mAdapter != null) {
            List<String> ids = mAdapter.getSelectedIds();
            if (ids == null || ids.size() < 1) {
                showToast("请选择权限划分");
                return;
            }
            showProgress();
            Map pms = new HashMap<>();
            pms.put("name", mEt_roleName.getText().toString());
            pms.put("companyId", mUser.getCompanyId());
            // The switch is sent as "1" or "0"; setDetailViewInfo reads 1 back as on.
            pms.put("isQuerydown", mSb.isChecked() ? "1" : "0");
            pms.put("loginCode", ReturnUtil.getToken(this));
            // The selected child ids go out under the key functionId alongside the form fields.
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/role/addRole", pms, "functionId", ids, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // ReturnUtil.isOk routes the body to onSuccess or onFailure; the activity
                    // closes only on success, and otherwise the server's message is shown and the
                    // form stays open.
                    ReturnUtil.isOk(AddRoleActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            showToast("新增成功");
                            finish();
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Network and HTTP failures end up here and show the exception text.
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        }
    }

    /**
     * Runs the same checks and request as postRoleInfo, adds the role id from the intent, and
     * posts to the update endpoint; it is reachable only after the edit button has unlocked the
     * form.
     */
    private void updateRoleInfo() {
        if (TextUtils.isEmpty(mEt_roleName.getText().toString())) {
            showToast("请输入角色名称");
        } else if (mAdapter != null) {
            List<String> ids = mAdapter.getSelectedIds();
            if (ids == null || ids.size() < 1) {
                showToast("请选择权限划分");
                return;
            }
            showProgress();
            Map pms = new HashMap<>();
            pms.put("id", roleId);
            pms.put("name", mEt_roleName.getText().toString());
            pms.put("companyId", mUser.getCompanyId());
            pms.put("isQuerydown", mSb.isChecked() ? "1" : "0");
            pms.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/role/updateRole", pms, "functionId", ids, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(AddRoleActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            showToast("修改成功");
                            finish();
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        }
    }


    /**
     * Runs only in edit mode, chained from the permission load, and relies on the progress that
     * load showed; an empty id sends nothing.
     */
    private void getRoleDetail(String id) {
        if (!TextUtils.isEmpty(id)) {
            OkGoBase.getNetInfo(this, "http://203.0.113.10:8080/attendance/role/getRole?id=" + id + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(AddRoleActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            RoleParse parse = ReturnUtil.gsonFromJson(result, RoleParse.class);
                            if (parse != null) {
                                setDetailViewInfo(parse.getBody());
                            }
                            // The form is filled first and then locked, so the role is shown
                            // read-only until the edit button is pressed.
                            roleDetail(false);
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        }
    }

    private void setDetailViewInfo(Role role) {
        if (role != null) {
            mEt_roleName.setText(role.getName());
            // An isQuerydown of 1 turns the switch on; any other value leaves it off.
            mSb.setChecked(role.getIsQuerydown() == 1);
            if (mAdapter != null) {
                // The permission list must already be in the adapter for the role's ids to tick
                // anything; this holds because getRoleDetail is started only after the list has
                // been set.
                mAdapter.setSelectedIds(role.getFunctionId());
            }
        }
    }

    /**
     * The first load builds the adapter and hooks row clicks; later loads only swap the data.
     */
    private void setmExListViewInfo(List<Authority> list) {
        if (mAdapter == null) {
            mAdapter = new MyRoleAdapter(this, list);
            mExListView.setAdapter(mAdapter);
            mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    if (mAdapter != null) {
                        // Tapping a row flips its choice; returning true marks the click as
                        // handled.
                        mAdapter.setChildItemClick(groupPosition, childPosition);
                    }
                    return true;
                }
            });
        } else {
            mAdapter.setDate(list);
        }
    }

    /**
     * Shows the progress and keeps it up through the follow-up detail request in edit mode; in add
     * mode it is dismissed as soon as the list is shown.
     */
    private void getAuthority() {
        showProgress();
        // Passes OkGo's context to the request rather than this activity.
        OkGoBase.getNetInfo(OkGo.getContext(), "http://203.0.113.10:8080/attendance/role/getFunctions?loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(AddRoleActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        AuthorityListPares pares = ReturnUtil.gsonFromJson(result, AuthorityListPares.class);
                        if (pares != null) {
                            setmExListViewInfo(pares.getBody());
                        }
                        if (pageCode == PAGE_CODE_OF_UPDATE) {
                            getRoleDetail(roleId);
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
                dismissProgress();
            }
        });
    }

    /**
     * Two-level adapter in which groups are the top Authority items and children are their
     * childFunctions; each child's choose flag is the only record of whether it is selected.
     */
    public class MyRoleAdapter extends BaseExpandableListAdapter {
        /**
         * Holds the caller's list by reference, so flag changes made here are seen by anyone else
         * holding that list.
         */
        List<Authority> date;
        Context mContext;

        public MyRoleAdapter(Context context, List<Authority> list) {
            this.date = list;
            this.mContext = context;
        }

        @Override
        public int getGroupCount() {
            return date == null ? 0 : date.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group whose childFunctions is null counts as having no children.
            return date.get(groupPosition).getChildFunctions() == null ? 0 : date.get(groupPosition).getChildFunctions().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return date.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return date.get(groupPosition).getChildFunctions().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Uses the numeric id when present and the position otherwise: an id of "12" gives 12,
            // and an empty id at position 3 gives 3.
            return !TextUtils.isEmpty(date.get(groupPosition).getId()) ? Long.parseLong(date.get(groupPosition).getId()) : groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Same rule per child; the value also tags each row's checkbox in getChildView.
            return !TextUtils.isEmpty(date.get(groupPosition).getChildFunctions().get(childPosition).getId()) ? Long.parseLong(date.get(groupPosition).getChildFunctions().get(childPosition).getId()) : childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            // Inflates a header only when no recycled view is offered, and keeps its holder in the
            // view's tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(AddRoleActivity.this).inflate(R.layout.item_expandable_group, parent, false);
                holder = new GroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.tv_title.setText(date.get(groupPosition).getName());
            // The time label of the group layout is not used in this list.
            holder.tv_time.setVisibility(View.GONE);
            // The arrow points down while the group is expanded and right while it is collapsed.
            if (isExpanded) {
                holder.img_right.setImageResource(R.mipmap.icn_arrow_down);
            } else {
                holder.img_right.setImageResource(R.mipmap.icn_arrow_right);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(AddRoleActivity.this).inflate(R.layout.item_authority, parent, false);
                holder = new ChildHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            // The tag must be set before the setChecked below. On a recycled row, setChecked can
            // fire the listener left from the previous child; that listener's captured positions
            // give an id that differs from the new tag, so it does not overwrite the old child's
            // flag.
            holder.mCb.setTag(getChildId(groupPosition, childPosition));
            holder.mTv.setText(((Authority) getChild(groupPosition, childPosition)).getName());
            // The checkbox shows the stored choose flag, so the state survives scrolling and
            // recycling.
            holder.mCb.setChecked(((Authority) getChild(groupPosition, childPosition)).isChoose());
            holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The tag holds a boxed Long that is compared with the boxed id of the
                    // captured positions; only a matching listener writes the flag, and it does so
                    // without notifyDataSetChanged.
                    if (holder.mCb.getTag().equals(getChildId(groupPosition, childPosition))) {
                        Authority authority = (Authority) getChild(groupPosition, childPosition);
                        authority.setChoose(isChecked);
                    }
                }
            });
            return convertView;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // roleDetail(false) sets this; when it is false the list view treats the rows as not
            // selectable.
            return isClickable;
        }


        /**
         * Replaces the whole list, which drops any choose flags set on the old one.
         */
        public void setDate(List<Authority> list) {
            this.date = list;
            this.notifyDataSetChanged();
        }

        /**
         * Sets every child to the same state; the groups' own flags are left alone.
         */
        public void chooseAll(boolean isChoose) {
            if (date != null) {
                for (int i = 0, size = date.size(); i < size; i++) {
                    List<Authority> authorities = date.get(i).getChildFunctions();
                    if (authorities != null) {
                        for (int j = 0, authoritiesSize = authorities.size(); j < authoritiesSize; j++) {
                            authorities.get(j).setChoose(isChoose);
                        }
                    }
                }
                MyRoleAdapter.this.notifyDataSetChanged();
            }
        }

        /**
         * Starts true, so rows are selectable in add mode until roleDetail changes it.
         */
        boolean isClickable = true;

        public void setClickable(boolean clickable) {
            isClickable = clickable;
        }

        /**
         * For each id, finds the matching children and flips them through setChildItemClick, so it
         * assumes all start unchosen: an id listed twice flips back off, and ids with no match are
         * ignored.
         */
        public void setSelectedIds(List<String> ids) {
            if (date != null && ids != null) {
                for (String s : ids) {
                    for (int i = 0, size = date.size(); i < size; i++) {
                        List<Authority> authorities = date.get(i).getChildFunctions();
                        if (authorities != null) {
                            for (int j = 0, authoritiesSize = authorities.size(); j < authoritiesSize; j++) {
                                if (s.equals(authorities.get(j).getId())){
                                    setChildItemClick(i, j);
                                }
                            }
                        }
                    }
                }
            }

        }

        /**
         * Collects the ids of chosen children in list order; group items are never included, and
         * the result is empty, not null, when nothing is chosen.
         */
        public List<String> getSelectedIds() {
            List<String> ids = new ArrayList<>();
            if (date != null) {
                for (Authority a1 : date) {
                    List<Authority> authorities = a1.getChildFunctions();
                    if (authorities != null) {
                        for (Authority a2 : authorities) {
                            Log.i("result", a2.getId() + "---getSelected---" + a2.isChoose());
                            if (a2.isChoose()) {
                                ids.add(a2.getId());
                            }
                        }
                    }
                }
            }
            return ids;
        }

        /**
         * Toggles the flag rather than setting it, so a caller that needs a fixed state must know
         * the current one; notifyDataSetChanged then redraws the checkboxes.
         */
        public void setChildItemClick(int groupPosition, int childPosition) {
            Authority authority = (Authority) getChild(groupPosition, childPosition);
            authority.setChoose(!authority.isChoose());
            date.get(groupPosition).getChildFunctions().set(childPosition, authority);
            this.notifyDataSetChanged();
        }

        /**
         * Holds the checkbox and label of a child row, bound by ButterKnife from the inflated
         * view.
         */
        public class ChildHolder {
            @Bind(R.id.cb_authority)
            CheckBox mCb;
            @Bind(R.id.tv_authority)
            TextView mTv;

            public ChildHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Holds the header widgets of a group row, bound the same way.
         */
        public class GroupHolder {
            @Bind(R.id.tv_expandable_group_title)
            TextView tv_title;
            @Bind(R.id.tv_expandable_group_time)
            TextView tv_time;
            @Bind(R.id.img_expandable_right)
            ImageView img_right;

            public GroupHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
