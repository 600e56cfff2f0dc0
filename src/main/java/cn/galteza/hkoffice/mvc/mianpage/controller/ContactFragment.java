/*
 * Shows a contact list sorted by the first pinyin letter of each name, with a letter side bar that
 * jumps to sections. Rows come either from a "contactList" argument or, when none was given, from
 * the server friend list fetched in onResume. filledData gives each User a sort letter, and
 * sortList sorts the list and installs a new ContactAdapter. The adapter draws section titles
 * through SectionIndexer and, depending on isAddBlack, existMembers and pageType, shows checkboxes
 * that fill chooseList or add-friend buttons. Callers set the mode through isAddBlack,
 * setExistMembers and isChooseOne, then read the ticked users with getDates.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.base.ParentAdapter;
import cn.galteza.hkoffice.db.DBUtil;
import cn.galteza.hkoffice.mvc.chat.ChatHelper;
import cn.galteza.hkoffice.mvc.mianpage.model.ContactPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.sortList.CharacterParser;
import cn.galteza.hkoffice.widget.sortList.PinyinComparator;
import cn.galteza.hkoffice.widget.sortList.SideBar;

import com.bumptech.glide.Glide;
import com.lanletix.common.view.CircleImageView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 联系人List
 */
public class ContactFragment extends BaseFragment {
    /**
     * Page type that adds the header with the information, phone and company rows. With no
     * "pageType" argument the page type is 0, which matches neither constant, so no header is
     * added.
     */
    public static final int PAGE_TYPE_CONTACT = 0x101;
    /**
     * Page type whose rows show a phone number, a contact name and an add-friend button.
     */
    public static final int PAGE_TYPE_PHONE_CONTACT = 0x102;

    private ListView mListView;
    private SideBar sideBar;
    private TextView dialog;
    ContactAdapter mAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * When true, rows show checkboxes whose ticks collect users into chooseList. Set through
     * isAddBlack(boolean), which also creates chooseList.
     */
    boolean isAddBlack;
    /**
     * The list the adapter is built from. It is replaced wholesale by the server response and
     * re-sorted in place by sortList.
     */
    List<User> contacters;
    int pageType;
    /**
     * When true, a row tap goes to mListener instead of opening the friend detail page.
     */
    boolean isChooseOne;
    private OnChooseOneClickListener mListener;
    /**
     * Read from the "information" argument. It decides whether the header's information label
     * starts visible.
     */
    private boolean hasInformation;
    private TextView mTv_label;

    /**
     * Builds the fragment with only a contact list. pageType stays 0, so neither page-type branch
     * applies.
     */
    public static ContactFragment getInstance(List contacterList) {
        ContactFragment fragment = new ContactFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList("contactList", (ArrayList) contacterList);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_contact;
    }

    /**
     * Builds the fragment with no list, so onResume loads the friend list from the server.
     */
    public static ContactFragment getInstance(int pageType, boolean information) {
        ContactFragment fragment = new ContactFragment();
        Bundle b = new Bundle();
        b.putInt("pageType", pageType);
        b.putBoolean("information", information);
        fragment.setArguments(b);
        return fragment;
    }

    public static ContactFragment getInstance(List contacterList, int pageType) {
        ContactFragment fragment = new ContactFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList("contactList", (ArrayList) contacterList);
        b.putInt("pageType", pageType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView(View parentView) {
        initSilderBar(parentView);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            contacters = bundle.getParcelableArrayList("contactList");
            pageType = bundle.getInt("pageType");
            hasInformation = bundle.getBoolean("information");
        }
        // The header is added here, ahead of the adapter that sortList sets later. On older
        // Android versions ListView.addHeaderView must come before setAdapter.
        if (pageType == PAGE_TYPE_CONTACT) {
            addListHeader();
        }
    }

    /**
     * Set once getUserFriend has run, so every later resume refetches from the server instead of
     * re-sorting the argument list.
     */
    private boolean isFriend;

    @Override
    public void onResume() {
        // A list passed in arguments is only sorted locally. Otherwise, or after the first server
        // load, the friend list is requested again on each resume.
        if (contacters != null && !isFriend) {
            contacters = filledData(contacters);
            sortList();
        } else {
            getUserFriend();
        }
        super.onResume();
    }

    private void setViewInfo() {
    }

    private void initSilderBar(View parentView) {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        mListView = (ListView) parentView.findViewById(R.id.listView);
        sideBar = (SideBar) parentView.findViewById(R.id.sidebar);
        dialog = (TextView) parentView.findViewById(R.id.tv_dialog);
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (mAdapter != null) {
                    //该字母首次出现的位置
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // The header row occupies list position 0 on the contact page, so the
                        // adapter index is shifted by the header count before selecting.
                        mListView.setSelection(position + mListView.getHeaderViewsCount());
                    }
                }
            }
        });
    }

    private void sortList() {
        // Sorting must finish before the adapter is built, because getPositionForSection assumes
        // rows with equal letters are adjacent.
        Collections.sort(contacters, pinyinComparator);
        mAdapter = new ContactAdapter(getContext(), contacters);
        mListView.setAdapter(mAdapter);
        // ListView click positions count header rows, while adapter indexes do not. Both branches
        // below subtract the header count.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isChooseOne) {
                    Log.i("result", "---click---" + mListView.getHeaderViewsCount());
                    if (mListView.getHeaderViewsCount()==0){
                        // With no header the click position is the adapter index. With one header,
                        // tapping position 3 picks adapter item 2.
                        mListener.chooseClick(mAdapter.getItem(position));
                    }else if (mListView.getHeaderViewsCount()==1){
                        mListener.chooseClick(mAdapter.getItem(position-1));
                    }
                    return;
                }
                // Taps on the header row itself fall below this bound and are handled through
                // onViewClick instead.
                if (position >= mListView.getHeaderViewsCount()) {//电话簿模式没有列表头
                    Bundle b = new Bundle();
                    User user = mAdapter.getItem(position - mListView.getHeaderViewsCount());
                    Log.i("result", position + "---huan---" + user.getId());
                    b.putString("id", user.getId());
                    b.putInt("pageType", FriendDetailInfoActivity.PAGE_TYPE_FRIEND);
                    FriendDetailInfoActivity.openActivity(getActivity(), FriendDetailInfoActivity.class, b);
                }
            }
        });
    }

    private void setContacters() {
        contacters = new ArrayList<>();
    }

    /**
     * 为数据设置排序用的首字母
     */
    private List<User> filledData(List<User> date) {
        if (date == null) {
            return null;
        } else {
            for (int i = 0; i < date.size(); i++) {
                User sortModel = date.get(i);
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(sortModel.getName());
                String sortString = pinyin.toUpperCase();
                // A one-character pinyin is used whole after upper-casing. Longer ones keep only
                // their first character.
                if (pinyin.length() > 1) {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                }
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }
        }
        return date;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // Rows are kept when the name contains the filter text or its pinyin starts with it. An
        // empty filter keeps the whole contacters list and sorts it in place.
        List<User> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = contacters;
        } else {
            filterDateList.clear();
            for (User user : contacters) {
                String name = user.getName();
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(user);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        mAdapter.appendData(filterDateList);
    }

    public void isAddBlack(boolean isAddBlack) {
        this.isAddBlack = isAddBlack;
        // Starts a fresh selection each time the mode is set. Any earlier ticks are dropped.
        chooseList = new ArrayList<>();
    }

    List<User> chooseList;
    private List<String> existMembers;

    /**
     * Marks every loaded user whose id appears in exist as already chosen. The adapter then shows
     * those rows checked and disabled. A null argument leaves existMembers and the rows unchanged.
     */
    public void setExistMembers(List<String> exist) {
        if (exist != null) {
            existMembers = exist;
            if (contacters != null) {
                int size = contacters.size();
                for (int i = 0; i < size; i++) {
                    User u = contacters.get(i);
                    for (String id : exist) {
                        if (id.equals(u.getId())) {
                            u.setChooseBlack(true);
                        }
                    }
                }
            }
            if (mAdapter != null) {
                // If the adapter does not exist yet, the marks stay on the User objects and show
                // once sortList builds it. The marks are applied only to the users loaded at the
                // time of this call.
                mAdapter.refreshData(contacters);
            }
        }
    }

    public void isChooseOne(boolean b) {
        isChooseOne = b;
    }

    /**
     * 获得选择的人（去掉已存在的成员）
     */
    public List getDates() {
        if (existMembers != null) {
            Iterator<User> iterator = chooseList.iterator();
            while (iterator.hasNext()) {
                User user = iterator.next();
                for (String id : existMembers) {
                    if (user.getId().equals(id)) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        return chooseList;
    }

    /**
     * 刷新list
     */
    public void refresh() {
        // Redraws the current rows only. It does not re-sort or rebuild sections.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 适配器adapter
     */
    public class ContactAdapter extends ParentAdapter<User> implements SectionIndexer {

        public ContactAdapter(Context context, List contactList) {
            super(context, contactList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. Every branch below resets the widgets it uses, so state from an
            // earlier user does not show on this one.
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(ContactFragment.this.getContext()).inflate(R.layout.item_contact, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final User contacter = getItem(position);
            holder.tv_name.setTag(contacter.getId());
            if (holder.tv_name.getTag().equals(contacter.getId())) {
                holder.tv_name.setText(contacter.getName());
                holder.tv_department.setText(contacter.getDeptname());
                Glide.with(context)
                        .load("http://203.0.113.10:8080/attendance" + contacter.getHeadportrait())
                        .error(R.mipmap.icn_u_header)
                        .into(holder.img_header);
                if (isAddBlack) {
                    holder.img_phone.setVisibility(View.GONE);
                    // The listener is cleared before setChecked restores the saved state.
                    // Otherwise the listener left by a recycled row would fire and add or remove
                    // the wrong user in chooseList.
                    holder.cb_ChooseToBlack.setOnCheckedChangeListener(null);
                    holder.cb_ChooseToBlack.setChecked(contacter.isChooseBlack());
                    holder.cb_ChooseToBlack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            contacter.setChooseBlack(isChecked);
                            if (isChecked) {
                                chooseList.add(contacter);
                            } else {
                                chooseList.remove(contacter);
                            }
                        }
                    });
                } else if (existMembers != null) {
                    holder.img_phone.setVisibility(View.GONE);
                    holder.cb_ChooseToBlack.setOnCheckedChangeListener(null);
                    holder.cb_ChooseToBlack.setChecked(contacter.isChooseBlack());
                    // Users already marked through setExistMembers are shown checked and locked,
                    // so only new members can be ticked.
                    if (contacter.isChooseBlack()) {
                        holder.cb_ChooseToBlack.setEnabled(false);
                        holder.cb_ChooseToBlack.setClickable(false);
                        holder.cb_ChooseToBlack.setFocusable(false);
                    } else {
                        holder.cb_ChooseToBlack.setEnabled(true);
                        holder.cb_ChooseToBlack.setClickable(true);
                        holder.cb_ChooseToBlack.setFocusable(true);
                    }
                    holder.cb_ChooseToBlack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            contacter.setChooseBlack(isChecked);
                            if (isChecked) {
                                chooseList.add(contacter);
                            } else {
                                chooseList.remove(contacter);
                            }
                        }
                    });
                } else {
                    // In plain mode the checkbox is hidden, and the phone icon keeps whatever
                    // visibility the layout gives it.
                    holder.cb_ChooseToBlack.setVisibility(View.GONE);
                }

                // 根据position获取分类的首字母的Char ASCII值
                int section = getSectionForPosition(position);
                // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
                if (position == getPositionForSection(section)) {
                    holder.tv_title.setVisibility(View.VISIBLE);
                    holder.tv_title.setText(contacter.getSortLetters());
                } else {
                    holder.tv_title.setVisibility(View.GONE);
                }
                if (pageType == PAGE_TYPE_PHONE_CONTACT) {
                    holder.tv_department.setText(contacter.getPhone());
                    holder.bt_addFriend.setVisibility(View.VISIBLE);
                    holder.tv_contactName.setVisibility(View.VISIBLE);
                    holder.tv_contactName.setText(contacter.getContactName());
                    //判断是否是好友，0不是好友，1已添加，2已请求
                    if (contacter.getIsFriends() == 0) {
                        holder.bt_addFriend.setBackgroundResource(R.drawable.shape_button_bule_4);
                        holder.bt_addFriend.setEnabled(true);
                        // addFriendText holds the layout's original button label, so a recycled
                        // button that last showed a requested state gets its label back.
                        holder.bt_addFriend.setText(holder.addFriendText);
                    } else if (contacter.getIsFriends() == 1) {
                        holder.bt_addFriend.setBackgroundResource(R.drawable.shape_gray_4);
                        holder.bt_addFriend.setEnabled(false);
                        holder.bt_addFriend.setText("已添加");
                    } else if (contacter.getIsFriends() == 2) {
                        holder.bt_addFriend.setBackgroundResource(R.drawable.shape_gray_4);
                        holder.bt_addFriend.setEnabled(false);
                        holder.bt_addFriend.setText("已请求");
                    }
                    holder.bt_addFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked Button is passed in, so the request can update that
                            // button directly when it succeeds.
                            sendNewsAboutAddFriend((Button) v, contacter);
                        }
                    });
                }
            }
            return convertView;
        }

        /**
         * 根据ListView的当前位置获取分类的首字母的Char ASCII值
         */
        @Override
        public int getSectionForPosition(int position) {
            User mContent = mDataList.get(position);
            return mContent.getSortLetters().charAt(0);
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        /**
         * 根据分类的首字母的Char ASCII值获取其第一次出现该首字母的位置
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                User mContent = mDataList.get(i);
                String sortStr = mContent.getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        class ViewHolder {
            @Bind(R.id.tv_item_contact_userName)
            TextView tv_name;
            @Bind(R.id.img_header)
            CircleImageView img_header;
            @Bind(R.id.tv_item_contact_description)
            TextView tv_department;
            @Bind(R.id.cb_choose_to_black_list)
            CheckBox cb_ChooseToBlack;
            @Bind(R.id.img_item_contact_phone)
            ImageView img_phone;
            @Bind(R.id.catalog)
            TextView tv_title;
            @Bind(R.id.bt_contact_add_friend)
            Button bt_addFriend;
            @Bind(R.id.tv_contactName)
            TextView tv_contactName;

            /**
             * Captured once from the inflated layout, before any row changes the button text.
             */
            CharSequence addFriendText;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
                addFriendText = bt_addFriend.getText();
            }
        }

    }

    private void addListHeader() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The header's three rows use the fragment as their click listener, so taps arrive in
        // onViewClick.
        View headerView = inflater.inflate(R.layout.view_contact_header, null);
        RelativeLayout rel_information = (RelativeLayout) headerView.findViewById(R.id.rel_contact_of_information);
        RelativeLayout rel_phone = (RelativeLayout) headerView.findViewById(R.id.rel_contact_of_phone);
        RelativeLayout rel_company_name = (RelativeLayout) headerView.findViewById(R.id.rel_contact_of_company_name);
        TextView tv_companyName = (TextView) headerView.findViewById(R.id.tv_contact_company_name);
        mTv_label = (TextView) headerView.findViewById(R.id.tv_contact_of_information_label);
        showInformationLabel(hasInformation);
        rel_phone.setOnClickListener(this);
        rel_company_name.setOnClickListener(this);
        rel_information.setOnClickListener(this);
        // The company row is hidden only when both the company name and the company id are empty.
        if (TextUtils.isEmpty(ReturnUtil.getUserInfo(getContext()).getCompanyname())
                && TextUtils.isEmpty(ReturnUtil.getUserInfo(getContext()).getCompanyId())) {
            rel_company_name.setVisibility(View.GONE);
        } else {
            tv_companyName.setText(ReturnUtil.getUserInfo(getContext()).getCompanyname());
        }
        mListView.addHeaderView(headerView);
    }

    /**
     * Safe to call before the header exists: while mTv_label is still null, nothing changes.
     */
    public void showInformationLabel(boolean b) {
        Log.i("result", mTv_label + "---show---" + b);
        if (mTv_label != null) {
            if (b) {
                mTv_label.setVisibility(View.VISIBLE);
            } else {
                mTv_label.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.rel_contact_of_phone:
                PhoneContactActivity.openActivity(getActivity(), PhoneContactActivity.class, null);
                break;
            case R.id.rel_contact_of_information:
                AddFriendInformationActivity.openActivity(getActivity(), AddFriendInformationActivity.class, null);
                // Opening the information page also clears the stored flag, so the label stays
                // hidden until that flag is set again.
                showInformationLabel(false);
                HKApplication.saveFriendInformation(false);
                break;
            case R.id.rel_contact_of_company_name:
                CompanyInfoActivity.openActivity(getActivity(), CompanyInfoActivity.class, null);
                break;
        }
    }

    /**
     * Requests the friend list with the user id and token as query parameters. On an OK reply it
     * replaces contacters, assigns sort letters and rebuilds the adapter. The progress indicator
     * is dismissed on success, on failure and on a network error.
     */
    private void getUserFriend() {
        isFriend = true;
        showProgress();
        OkGoBase.getNetInfo(getContext(), "http://203.0.113.10:8080/attendance/news/getUserFriend" + "?id=" +
                ReturnUtil.getUserInfo(getContext()).getId() + "&loginCode=" + ReturnUtil.getToken(getContext()), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---getUserFriend--->" + s);
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        ContactPares pares = ReturnUtil.gsonFromJson(result, ContactPares.class);
                        // If the reply does not parse, the current list and adapter are left as
                        // they were.
                        if (pares != null) {
                            if (isAddBlack) {
                                chooseList.clear(); // the rows come again, none ticked
                            }
                            contacters = pares.getBody();
                            contacters = filledData(contacters);
                            sortList();
                        }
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
                dismissProgress();
            }
        });
    }

    /**
     * A null listener is ignored, so an earlier listener stays in place.
     */
    public void setOnChooseOneClicklistener(OnChooseOneClickListener listener) {
        if (listener != null) {
            this.mListener = listener;
        }
    }

    public interface OnChooseOneClickListener {
        void chooseClick(User user);
    }

    /**
     * 加为好友的网络新请求
     */
    private void sendNewsAboutAddFriend(final Button bt, final User user) {
        if (user != null) {
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put("toUserId", user.getId());
            params.put("userId", ReturnUtil.getUserInfo(getContext()).getId());
            params.put("type", "1");
            params.put("loginCode", ReturnUtil.getToken(getContext()));
            OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/push/sendNews", params, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "--s--" + s);
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            bt.setText("已请求");
                            user.setIsFriends(2);
                            bt.setBackgroundResource(R.drawable.shape_gray_4);
                            //将该用户从黑名单中移除
                            ChatHelper.getInstance().removeUserFromBlack(user.getId());
                            bt.setEnabled(false);
                            bt.setClickable(false);
                            bt.setFocusable(false);
                            List<User> lsit = new ArrayList<>();
                            lsit.add(user);
                            DBUtil.addFriendInfo(getContext(), lsit);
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
                    dismissProgress();
                }
            });
        }

    }
}
