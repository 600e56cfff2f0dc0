package cn.galteza.hkoffice.mvc.mycenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码：3×3 的点，手指依次划过的点（编号 1-9，从左上到右下）连成密码，抬起时交给 CallBack
 */
public class LockView extends View {

    private static final int SIZE = 3;

    private final List<Integer> mSelected = new ArrayList<>();
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTouchX = -1, mTouchY = -1;
    private CallBack mCallBack;

    public LockView(Context context) {
        this(context, null);
    }

    public LockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPointPaint.setColor(Color.parseColor("#cacaca"));
        mSelectedPaint.setColor(Color.parseColor("#3f8ef5"));
        mLinePaint.setColor(Color.parseColor("#3f8ef5"));
        mLinePaint.setStrokeWidth(6);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 清除已划的点，等待下一次输入
     */
    public void clear() {
        mSelected.clear();
        mTouchX = mTouchY = -1;
        invalidate();
    }

    /**
     * 恢复初始状态
     */
    public void defult() {
        clear();
    }

    private float cellWidth() {
        return getWidth() / (float) SIZE;
    }

    private float cellHeight() {
        return getHeight() / (float) SIZE;
    }

    private float centerX(int index) {
        return (index % SIZE + 0.5f) * cellWidth();
    }

    private float centerY(int index) {
        return (index / SIZE + 0.5f) * cellHeight();
    }

    private float radius() {
        return Math.min(cellWidth(), cellHeight()) / 4;
    }

    /**
     * 触点所在的点，不在任何点上时为 -1
     */
    private int pointAt(float x, float y) {
        float r = radius() * 1.5f;
        for (int i = 0; i < SIZE * SIZE; i++) {
            float dx = x - centerX(i), dy = y - centerY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mSelected.clear();
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(event.getX(), event.getY());
                if (point >= 0 && !mSelected.contains(point)) {
                    mSelected.add(point);
                }
                mTouchX = event.getX();
                mTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mTouchX = mTouchY = -1;
                invalidate();
                if (mCallBack != null) {
                    StringBuilder password = new StringBuilder();
                    for (int i : mSelected) {
                        password.append(i + 1);
                    }
                    mCallBack.onFinish(password.toString());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mSelected.size() - 1; i++) {
            canvas.drawLine(centerX(mSelected.get(i)), centerY(mSelected.get(i)),
                    centerX(mSelected.get(i + 1)), centerY(mSelected.get(i + 1)), mLinePaint);
        }
        if (!mSelected.isEmpty() && mTouchX >= 0) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mLinePaint);
        }
        for (int i = 0; i < SIZE * SIZE; i++) {
            canvas.drawCircle(centerX(i), centerY(i), radius(), mSelected.contains(i) ? mSelectedPaint : mPointPaint);
        }
    }

    public interface CallBack {
        void onFinish(String password);
    }
}
