/*
 * Shows a paged feed of work-circle posts, where each row is either a task or a user post with
 * images, address, a like checkbox and a nested comment list. onRequest fetches a page through
 * getWorkCircles using the user loaded in initData; tranceList turns the parsed body into Dynamic
 * items and hands them to dispatchResult, which receives null on every failure path. A like goes
 * through doZan, which updates the row's model only after the server accepts it. A comment is
 * typed into the popup from showInputComment and sent by postComment, which on success appends a
 * local Observer to that row's ObserverAdapter. addFrist lets outside code put one post ahead of
 * the current data.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galteza.hkoffice.NineGridViewClickAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.base.ParentAdapter;
import cn.galteza.hkoffice.mvc.mianpage.model.Dynamic;
import cn.galteza.hkoffice.mvc.mianpage.model.Observer;
import cn.galteza.hkoffice.mvc.mianpage.model.WorkSpace;
import cn.galteza.hkoffice.mvc.mianpage.model.WorkSpaceParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类说明： 工作空间列表
 */
public class WorkSpaceListFragment extends BaseListFragment<Dynamic> {
    /**
     * Holds the popup most recently created by showInputComment; the send handler reads this
     * field, so it always refers to the last popup opened.
     */
    PopupWindow editWindow;
    String workid;

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_work_space;
    }

    /**
     * Chooses the task or non-task block first, then fills the fields both kinds share. A new
     * ObserverAdapter is built on every bind, so a recycled row never shows another post's
     * comments.
     */
    @Override
    public void onBindView(ViewHolder holder, final Dynamic dynamic, int position) {
        if (dynamic.isTask()) {
            setItemInfoIsTask(holder, dynamic);
        } else {
            setItemInfoIsNotTask(holder, dynamic);
        }
        //添加点赞
        final CheckBox cb = (CheckBox) holder.getView(R.id.cb_item_work_space_zan);
        TextView tv_remark = (TextView) holder.getView(R.id.tv_item_work_space_remark);
        ImageView img_header = (ImageView) holder.getView(R.id.img_item_work_space_header);
        holder.setText(R.id.tv_item_work_space_userName, dynamic.getUserName());
        holder.setText(R.id.tv_item_work_space_time, dynamic.getTime());
        // The stored header path is relative, so the server base path is prefixed here. The
        // default avatar serves as both placeholder and error image.
        Glide.with(getContext())
                .load("http://203.0.113.10:8080/attendance" + dynamic.getHeaderUrl())
                .placeholder(R.mipmap.icn_u_header)
                .error(R.mipmap.icn_u_header)
                .into(img_header);
        // The request is sent and the "(n)" label is changed at once, without waiting for the
        // reply. substring(1, length - 1) strips the parentheses written at 113: a checked "(3)"
        // becomes "(4)", and an unchecked "(3)" becomes "(2)".
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doZan(user.getId(), dynamic.getId(), dynamic.getType(), dynamic);
                CheckBox cc = (CheckBox) view;
                String countText = cc.getText().toString();
                if (cc.isChecked()) {
                    String numStr = countText.substring(1, countText.length() - 1);
                    int i = Integer.parseInt(numStr) + 1;
                    cc.setText("(" + String.valueOf(i) + ")");
                } else {
                    //未选中
                    String numStr = countText.substring(1, countText.length() - 1);
                    int i = Integer.parseInt(numStr) - 1;
                    cc.setText("(" + String.valueOf(i) + ")");
                }
            }
        });
        // setChecked does not fire an OnClickListener, so restoring the model's state on rebind
        // never sends a like request.
        cb.setChecked(dynamic.isZan());
        // This "(n)" format is what the click handler parses, so both places must change together.
        cb.setText("(" + dynamic.getZanNum() + ")");
        List<Observer> observers = dynamic.getObservers();
        ListView listView = (ListView) holder.getView(R.id.list_item_work_space);
        final ObserverAdapter adapter = new ObserverAdapter(getContext(), observers);
        listView.setAdapter(adapter);


        // A tap on the remark view opens the input with no target, giving a plain comment on the
        // post.
        tv_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputComment(adapter, dynamic, null, null);
            }
        });
        // A tap on an existing comment opens the input as a reply to that comment's author,
        // passing their id and name through to postComment.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Observer item = (Observer) adapter.getItem(i);
                showInputComment(adapter, dynamic, item.getUserId(), item.getUserName());
            }
        });

    }

    /**
     * 弹出评论输入框
     *
     * @param adapter
     * @param dynamic
     * @param toUserId
     * @param toUserName
     */
    private void showInputComment(final ObserverAdapter adapter, final Dynamic dynamic, final String toUserId, final String toUserName) {
        // Each call inflates a new full-width popup anchored at the bottom of the RecyclerView.
        // Focusable is needed so the EditText can take input, and together with outside-touchable
        // it lets a tap elsewhere dismiss the popup. The background drawable is set because older
        // platform versions dismiss on outside touch only when one is present.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_input, null);
        editWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editWindow.setOutsideTouchable(true);
        editWindow.setFocusable(true);
        editWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //弹窗软键盘
        final EditText replyEdit = (EditText) view.findViewById(R.id.et_work_space_dynamic_remark);
        replyEdit.setFocusable(true);
        replyEdit.requestFocus();
        TextView tv_send = (TextView) view.findViewById(R.id.tv_work_space_dynamic_send);
        // The popup is dismissed before posting, which triggers the dismiss listener that hides
        // the keyboard. Empty text still reaches postComment, which then sends nothing.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("result", "---onClick---" + user.getId() + "--content--" + replyEdit.getText().toString() + "---workId---" + dynamic.getId());
                if (editWindow.isShowing()) {
                    editWindow.dismiss();
                }
                postComment(user.getId(), replyEdit.getText().toString(), dynamic.getId(), dynamic.getType(), toUserId, toUserName, adapter);
            }
        });
        // These modes let the keyboard appear for the popup and resize the window so the input
        // sits above the keyboard.
        editWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editWindow.showAtLocation(getRecyclerView(), Gravity.BOTTOM, 0, 0);
        //弹出软键盘
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so this call shows it on the
        // assumption that it is hidden when the popup opens.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //弹窗关闭软键盘
        editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Toggles once more while the input method is active, closing the keyboard opened
                // at 170.
                if (imm.isActive()) {  // isActive若返回true，则表示输入法打开
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    @Override
    protected int setBackground() {
        return getResources().getColor(R.color.colorAlph);
    }

    /**
     * 设置关于用户信息
     *
     * @param holder
     * @param dynamic
     */
    private void setItemInfoIsNotTask(ViewHolder holder, Dynamic dynamic) {
        // Shows the user block, hides the work block, and wraps each URL in an ImageInfo that uses
        // the same URL for thumbnail and full image. A null URL list gives an empty grid. These
        // URLs are already absolute, as tranceList builds them.
        LinearLayout lin_user = (LinearLayout) holder.getView(R.id.lin_item_work_space_about_user);
        LinearLayout lin_work = (LinearLayout) holder.getView(R.id.lin_item_work_space_about_work);
        lin_user.setVisibility(View.VISIBLE);
        lin_work.setVisibility(View.GONE);
        NineGridView gridView = (NineGridView) holder.getView(R.id.item_work_nineGridView);
        ArrayList<ImageInfo> list = new ArrayList<>();
        if (dynamic.getUrls() != null) {
            int urls = dynamic.getUrls().size();
            for (int i = 0; i < urls; i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(dynamic.getUrls().get(i));
                imageInfo.setThumbnailUrl(dynamic.getUrls().get(i));
                list.add(imageInfo);
            }
        }
        NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(getContext(), list);
        gridView.setAdapter(adapter);
        holder.setText(R.id.tv_item_work_space_about_content, dynamic.getContent());
        // Row holders are reused between task and post rows, so the task label set by
        // setItemInfoIsTask is cleared here.
        holder.setText(R.id.tv_item_work_space_about_task, "");
        // The address view is hidden when the address is empty, so a reused row does not keep
        // showing an earlier address.
        if (!TextUtils.isEmpty(dynamic.getAddress())) {
            holder.setVisible(R.id.tv_address, true);
            holder.setText(R.id.tv_address, dynamic.getAddress());
        } else {
            holder.setVisible(R.id.tv_address, false);
        }


    }

    /**
     * 设置任务信息
     *
     * @param holder
     * @param dynamic
     */
    private void setItemInfoIsTask(ViewHolder holder, Dynamic dynamic) {
        // The reverse of setItemInfoIsNotTask: hides the user block, shows the work block and
        // writes the content and the task label ("任务") into that block.
        LinearLayout lin_user = (LinearLayout) holder.getView(R.id.lin_item_work_space_about_user);
        LinearLayout lin_work = (LinearLayout) holder.getView(R.id.lin_item_work_space_about_work);
        lin_user.setVisibility(View.GONE);
        lin_work.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_item_work_space_about_work_content, dynamic.getContent());
        holder.setText(R.id.tv_item_work_space_about_task, "任务");
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, Dynamic o) {
        //TODO 工作圈列表item点击
    }


    @Override
    public void onRequest(int page) {
        // Passes the page number given by the base list straight through, together with the
        // current user's id.
        getWorkCircles(user.getId(), page);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
    }

    /**
     * 外部通知更新数据
     *
     * @param data
     */
    public void addFrist(Dynamic data) {
        // A null argument is ignored. Otherwise a new list is built with the new post first and
        // the current data source after it, and that combined list goes to dispatchResult.
        if (data != null) {
            List<Dynamic> result = new ArrayList<>();
            result.add(data);
            result.addAll(getDataSource());
            dispatchResult(result);
        }
    }

    private User user;

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Every request and click handler in this fragment reads user, so they rely on this having
        // run first.
        user = ReturnUtil.getUserInfo(getContext());
    }

    /**
     * The page size sent as pageNum with each list request.
     */
    private final int pageNum = RequestConfig.PAGE_COUNT;

    /**
     * 获取工作圈列表
     *
     * @param id
     * @param page
     */
    private void getWorkCircles(String id, int page) {
        // An empty id skips the network call and reports null, the same signal dispatchResult gets
        // on every other failure.
        if (!TextUtils.isEmpty(id)) {
            OkGoBase.getNetInfo(getActivity(), "http://203.0.113.10:8080/attendance/news/getWorkCircles?id=" + id + "&page=" + page + "&pageNum=" + pageNum + "&loginCode=" + ReturnUtil.getToken(getContext()), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // ReturnUtil.isOk decides from the raw response whether the call succeeded,
                    // and on success it hands back the result string that is parsed into
                    // WorkSpaceParse.
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            WorkSpaceParse parse = ReturnUtil.gsonFromJson(result, WorkSpaceParse.class);
                            // A failed parse is reported as null. A parsed response with a null
                            // body still reaches tranceList, which reports an empty list.
                            if (parse != null) {
                                tranceList(parse.getBody());
                            } else {
                                dispatchResult(null);
                            }
                        }

                        @Override
                        public void onFailure(String content) {
                            showToast(content);
                            dispatchResult(null);
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // On a transport error the exception message is shown as a toast and null is
                    // dispatched.
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                    dispatchResult(null);
                }
            });
        } else {
            dispatchResult(null);
        }
    }

    /**
     * 处理数据
     *
     * @param workSpaces
     */
    private void tranceList(List<WorkSpace> workSpaces) {
        // Maps each WorkSpace onto a Dynamic. Photo paths get the server prefix here, so the image
        // grid receives full URLs, while the header path stays relative until bind time.
        List<Dynamic> list = new ArrayList<>();
        if (workSpaces != null) {
            int size = workSpaces.size();
            for (int i = 0; i < size; i++) {
                Dynamic dynamic = new Dynamic();
                WorkSpace workSpace = workSpaces.get(i);
                dynamic.setId(workSpace.getId());
                dynamic.setContent(workSpace.getContent());
                dynamic.setHeaderUrl(workSpace.getHeadphoto());
                if (workSpace.getPhotos() != null) {
                    ArrayList<String> urls = new ArrayList<>();
                    int size1 = workSpace.getPhotos().size();
                    for (int j = 0; j < size1; j++) {
                        urls.add("http://203.0.113.10:8080/attendance" + workSpace.getPhotos().get(j));
                    }
                    dynamic.setUrls(urls);
                }
                dynamic.setUserName(workSpace.getName());
                dynamic.setObservers(workSpace.getComments());
                dynamic.setZanNum(workSpace.getDotNum());
                dynamic.setZan(workSpace.isDot());
                dynamic.setTime(workSpace.getTime());
                dynamic.setType(workSpace.getType());
                // The address is copied only when non-empty, so otherwise the Dynamic keeps its
                // default value.
                if (!TextUtils.isEmpty(workSpace.getAddress())) {
                    dynamic.setAddress(workSpace.getAddress());
                }
                // Only type "1" marks a plain post. Any other value, including null or empty,
                // makes the item a task: type "2" gives isTask true.
                if (!TextUtils.isEmpty(workSpace.getType()) && workSpace.getType().equals("1")) {
                    dynamic.setTask(false);
                } else {
                    dynamic.setTask(true);
                }
                list.add(dynamic);
            }
        }
        dispatchResult(list);
    }

    /**
     * 发布点赞
     *
     * @param id
     * @param workCircleId
     * @param type
     */
    private void doZan(String id, String workCircleId, String type, final Dynamic dynamic) {
        // Nothing is sent when either id is empty.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(workCircleId)) {
            OkGoBase.getNetInfo(getContext(), "http://203.0.113.10:8080/attendance/news/doDot?userId=" + id + "&type=" + type + "&workCircleId=" + workCircleId + "&loginCode=" + ReturnUtil.getToken(getContext()), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---zan--->" + s);
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // The model changes only on a confirmed success. With isZan false and
                            // a count of 3, it becomes true and 4, which matches the label the
                            // click handler already showed.
                            dynamic.setZan(!dynamic.isZan());
                            dynamic.setZanNum(dynamic.getZanNum() + (dynamic.isZan() ? 1 : -1));
                        }

                        @Override
                        public void onFailure(String content) {
                            // On a rejected reply only a toast appears, and the label keeps its
                            // optimistic value until the row is rebound.
                            showToast(content);
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                    // Rebinding every row restores the checkbox and label from the unchanged
                    // model, undoing the optimistic change made on click.
                    getRecyclerView().getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 发布评论
     * 平时发评论的时候，只需要传评论人和被评人就行了 id
     *
     * @param id
     * @param content
     * @param workId
     * @param type
     * @param adapter
     */
    private void postComment(String id, final String content, String workId, String type, final String toUserId, final String toUserName, final ObserverAdapter adapter) {
        // The request is sent only when the user id, the text and the post id are all non-empty.
        // toUserId is added only for replies, and the comment type is sent along with the post's
        // type.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(workId)) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", id);
            map.put("comment", content);
            map.put("workCircleId", workId);
            if (!TextUtils.isEmpty(toUserId)) {
                map.put("toUserId", toUserId);
            }
            map.put("loginCode", ReturnUtil.getToken(getContext()));
            map.put("type", type);
            OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/news/doComment", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---comment---" + s);
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // On success a comment built from the current user is appended
                            // straight to this row's adapter, so it appears without reloading the
                            // list. toUserName is set only for replies, so the row renders in the
                            // reply form.
                            Observer observer = new Observer();
                            observer.setUserName(user.getName());
                            observer.setComment(content);
                            observer.setUserId(user.getId());
                            if (!TextUtils.isEmpty(toUserId))
                                observer.setToUserName(toUserName);
                            adapter.appendData(observer);
                        }

                        @Override
                        public void onFailure(String content) {
                            showToast(content);
                        }
                    });
                }
            });
        }

    }

    /**
     * 评论列表适配器
     */
    private class ObserverAdapter extends ParentAdapter {

        public ObserverAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row only when none is recycled and caches its holder in the view tag, so
            // later calls skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_remark, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Observer observer = (Observer) getItem(position);
            if (observer != null) {
                // Produces "name:comment", or "name回复target:comment" for a reply. Null items are
                // skipped.
                String commentText = observer.getUserName() + (TextUtils.isEmpty(observer.getToUserName()) ? ":" : "回复" + observer.getToUserName() + ":") + observer.getComment();
                SpannableString spm = new SpannableString(commentText);
                // The first span colours the commenter's name. With userName "Al", toUserName "Bo"
                // and comment "ok", the text is "Al回复Bo:ok", the first span covers 0–2, and the
                // second starts at 2 + 2 = 4, after the two-character "回复", and ends at 6.
                spm.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlue)), 0, observer.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(observer.getToUserName())) {
                    spm.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlue)), observer.getUserName().length() + 2, observer.getUserName().length() + 2 + observer.getToUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.tv_content.setText(spm);
            }
            return convertView;
        }


        private class ViewHolder {
            TextView tv_content;

            public ViewHolder(View view) {
                tv_content = (TextView) view.findViewById(R.id.tv_item_remark_content);
            }
        }
    }

    /**
     * 图片列表适配器
     */
    private class ImageAdapter extends ParentAdapter {

        /**
         * Builds a new ImageView on every call instead of reusing convertView. Its height is a
         * third of the parent width minus 3dp: a 900px-wide parent at density 3 gives 300 − 9 =
         * 291px.
         */
        public ImageAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = parent.getWidth() / 3 - ViewUtil.dp2px(context, 3);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = (String) getItem(position);
            // Expects relative paths and adds the server prefix. The image is loaded as a Bitmap
            // into a SimpleTarget and set on the view by hand once it is ready.
            Glide.with(context)
                    .load("http://203.0.113.10:8080/attendance" + url)
                    .asBitmap()
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(resource);
                        }
                    });
            return imageView;
        }
    }


}
