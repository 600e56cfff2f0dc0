/*
 * Shows incoming friend requests as a list and lets the user accept or refuse them. onRequest
 * loads the current user's requests from the server and hands them to the base list through
 * dispatchResult. Each row shows an avatar, a name and a button whose state follows isAgree: 0
 * pending, 1 added, 2 refused. Accepting or refusing goes through addFriend, either from the row
 * button or from the dialog a row tap opens. On success it reloads the list, stores an accepted
 * user locally and notifies the listener so the host can close.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.db.DBUtil;
import cn.galteza.hkoffice.mvc.chat.ChatHelper;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.model.UsersParse;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.MyDialog;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddFriendInformationListFragment extends BaseListFragment<User> {

    /**
     * The host sets this through setOnFinishListener; when it stays null, addFriend just skips the
     * notification.
     */
    private OnFinishListener listener;

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, User o) {
        if (o.getIsAgree() == 0) {
            showDialog(o, false, null);
        } else if (o.getIsAgree() == 1) {
            showDialog(o, true, "已添加");
        } else if (o.getIsAgree() == 2) {
            showDialog(o, true, "已拒绝");
        }
    }

    @Override
    public void onRequest(int page) {
        getAddFriendList();
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_add_user_search;
    }

    @Override
    public void onBindView(ViewHolder holder, final User o, int position) {
        ImageView img = (ImageView) holder.getView(R.id.img_header);
        // The avatar path is appended to the server base; if loading fails, Glide shows the
        // default header icon instead.
        Glide.with(getContext()).load("http://203.0.113.10:8080/attendance" + o.getHeadportrait()).error(R.mipmap.icn_u_header).into(img);
        holder.setText(R.id.tv_name, o.getUserName());
        final Button bt = (Button) holder.getView(R.id.bt_add_friend);
        // Each known state sets the text, the enabled flag and the colours afresh, because a
        // holder and its button may have shown another row before.
        if (o.getIsAgree() == 0) {
            setButton(bt, true, "同意");
        } else if (o.getIsAgree() == 1) {
            setButton(bt, false, "已添加");
        } else if (o.getIsAgree() == 2) {
            setButton(bt, false, "已拒绝");
        }
        // The row button always sends isAgree 1. It is disabled at once so a second tap cannot
        // send the same request again while the reply is pending.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend(o, 1);
                bt.setEnabled(false);
            }
        });
    }


    /**
     * An enabled button gets the blue rounded background and white text. A disabled one gets the
     * grey page background and grey text, and also loses its clickable and focusable state so it
     * ignores taps. A null button is ignored.
     */
    private void setButton(Button bt, boolean isEnable, String text) {
        if (bt != null) {
            bt.setText(text);
            bt.setEnabled(isEnable);
            bt.setClickable(isEnable);
            bt.setFocusable(isEnable);
            if (isEnable) {
                bt.setBackgroundResource(R.drawable.shape_button_bule_4);
                bt.setTextColor(Color.WHITE);
            } else {
                bt.setBackgroundResource(R.color.colorPageBackgroundGray);
                bt.setTextColor(getResources().getColor(R.color.colorTextGrayD));
            }
        }
    }

    /****************************************接口请求*****************************************/
    private void getAddFriendList() {
        // The user id and login token go in the query string of a GET. The parsed body list is
        // handed to dispatchResult, which fills the base list.
        OkGoBase.getNetInfo(getContext(), "http://203.0.113.10:8080/attendance/news/addFriendList?userId=" + ReturnUtil.getUserInfo(getContext()).getId() + "&loginCode=" + ReturnUtil.getToken(getContext()), new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.i("result", "---getAddFriend--" + body);
                ReturnUtil.isOk(getActivity(), body, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        UsersParse parse = ReturnUtil.gsonFromJson(result, UsersParse.class);
                        dispatchResult(parse.getBody());
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }

    /**
     * 处理好友请求，isAgree 为 1 同意，为 2 拒绝
     */
    private void addFriend(final User user, final int isAgree) {
        // A null user sends nothing and shows no progress.
        if (user != null) {
            // Progress is shown before the request and dismissed on success, on a failure reply
            // and on a network error alike.
            showProgress();
            Map<String, String> map = new HashMap<>();
            map.put("contactUserId", user.getUserId());
            map.put("userId", ReturnUtil.getUserInfo(getContext()).getId());
            // newsId takes the request record's own id, while contactUserId takes the other user's
            // id.
            map.put("newsId", user.getId());
            map.put("isAgree", "" + isAgree);
            map.put("loginCode", ReturnUtil.getToken(getContext()));
            OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/news/addFriend", map, new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    Log.i("result", "---addFriend---" + body);
                    ReturnUtil.isOk(getActivity(), body, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // removeUserFromBlack is called with the other user's id for both
                            // agree and refuse.
                            ChatHelper.getInstance().removeUserFromBlack(user.getUserId());
                            dismissProgress();
                            // onRefresh reloads the list so the handled row shows its new state.
                            onRefresh();
                            if (isAgree == 1) {
                                showToast("添加成功");
                                // Only an accepted request stores the user, through
                                // DBUtil.addFriendInfo, which takes a list; here the list has one
                                // element.
                                List<User> users = new ArrayList<>();
                                users.add(user);
                                DBUtil.addFriendInfo(getContext(), users);
                            }
                            // Both agree and refuse report true, so the host closes after either
                            // outcome.
                            if (listener != null) {
                                listener.isFinish(true);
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
                    dismissProgress();
                    onRefresh();
                }
            });
        }
    }

    /**
     * 是否同意
     */
    private void showDialog(final User user, boolean isDo, String text) {
        View contentView = getContentView(user);
        MyDialog.Builder builder = new MyDialog.Builder(getContext());
        builder.setTitle("好友请求").setContentView(contentView);
        // When isDo is true the request is already handled, and the only button carries the given
        // text and just closes the dialog. Otherwise refuse sends 2 and agree sends 1, and each
        // closes the dialog right after starting its request.
        if (isDo) {
            builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addFriend(user, 2);
                    dialog.dismiss();
                }
            })   .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addFriend(user, 1);
                    dialog.dismiss();
                }
            });
        }
        builder.creat().show();
    }

    private View getContentView(User user) {
        // The dialog body is inflated fresh with no parent. Sex and company are set only when
        // non-empty; otherwise the layout's defaults stay.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_user_infor_dialog, null);
        ImageView img = (ImageView) view.findViewById(R.id.img_header);
        TextView mTv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView mTv_sex = (TextView) view.findViewById(R.id.tv_sex);
        TextView mTv_company = (TextView) view.findViewById(R.id.tv_company);
        Glide.with(getContext()).load("http://203.0.113.10:8080/attendance" + user.getHeadportrait()).error(R.mipmap.icn_u_header).into(img);
        mTv_name.setText(user.getUserName());
        if (!TextUtils.isEmpty(user.getSex())) {
            mTv_sex.setText(user.getSexToString());
        }
        if (!TextUtils.isEmpty(user.getCompanyName())) {
            mTv_company.setText(user.getCompanyName());
        }
        return view;
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /**
     * The host's callback; isOk is true once addFriend has had a request handled by the server.
     */
    public interface OnFinishListener {
        public void isFinish(boolean isOk);
    }


}
