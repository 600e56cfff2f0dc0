/*
 * A base popup window that inflates a layout chosen by the subclass, passes the inflated view to
 * the subclass, then sets wrap-content size, focus, animation and outside-tap dismissal. Both
 * constructors store their arguments first and then run the private initView(), so mContext and
 * mDatas are set before getRecLayoutId() and initView(View) are called. Those two hooks run inside
 * the superclass constructor, so fields a subclass assigns in its own constructor or field
 * initializers are not yet set when the hooks execute.
 */
package cn.galteza.hkoffice.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.galteza.hkoffice.R;

import java.util.List;

public abstract class BasePopuwindow extends PopupWindow {
    public Context mContext;
    public List mDatas;
    int recLayoutId;
    public BasePopuwindow(Context context){
        mContext = context;
        initView();
    }

    public BasePopuwindow(Context context, List datas){
        mContext = context;
        this.mDatas = datas;
        initView();
    }
    protected abstract int getRecLayoutId();
    protected abstract void initView(View contentView);
    private void initView() {
        recLayoutId = getRecLayoutId();
        final View contentView = LayoutInflater.from(mContext).inflate(recLayoutId, null);
        initView(contentView);
        setPopuwionInfo(contentView);
    }

    public void setPopuwionInfo(View contentView) {

        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // When a subclass returns false from isSupportTouchOutside(), no touch listener is
        // installed, so tapping outside the content does not dismiss the popup.
        if (isSupportTouchOutside())
            contentView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int height = contentView.getTop();
                    int bottom = contentView.getBottom();
                    int y = (int) event.getY();
                    int x = (int) event.getX();
                    int left = contentView.getLeft();
                    int right = contentView.getRight();
                    // 点击内容区域之外时关闭弹窗
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height || y > bottom
                                || x < left || x > right) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch on the content view, not just the
                    // ACTION_UP events that dismiss it.
                    return true;
                }
            });
    }

    protected boolean isSupportTouchOutside() {
        return true;
    }
}
