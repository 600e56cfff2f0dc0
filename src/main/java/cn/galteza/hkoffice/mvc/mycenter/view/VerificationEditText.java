/*
 * Input box for a four-character verification code that hides its real text and cursor and draws
 * four grey rounded boxes instead, with each typed character centred in white. onTextChanged
 * caches the text and its length and asks for a redraw. onDraw then paints the boxes first and the
 * characters from that cache on top. getResult returns the code only once exactly four characters
 * are present.
 */
package cn.galteza.hkoffice.mvc.mycenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.util.ViewUtil;

public class VerificationEditText extends AppCompatEditText {
    /**
     * Number of characters typed so far, set in onTextChanged and used as the loop bound when
     * drawing characters.
     */
    private int mVerificationLength;
    /**
     * Used both for the input length filter and for the number of boxes drawn, so the two always
     * match.
     */
    public static final int VERIFICATION_LENGTH = 4;//验证码长度
    /**
     * Captured on every onDraw, but the drawing code sizes everything from the box dimensions
     * instead.
     */
    private int mWidth;
    private int mHeight;
    private Paint mBorderPaint;
    private Paint mWordPaint;
    private String mVerification;//输入框输入的内容
    private int mRoundRectWidth;//边框长度
    private int mRoundRectHeight;//边框高度
    private String mResult;//最后展示的字符串

    public VerificationEditText(Context context) {
        super(context);
        init();
    }

    public VerificationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so each creation path gets the same look and paints.
     */
    private void init() {
        setFocusable(true);//设置可以获取焦点
        setFocusableInTouchMode(true);//设置可以获取焦点
        setCursorVisible(false);//设置隐藏光标
        // Fully transparent text keeps the framework's own text drawing invisible underneath the
        // painted boxes.
        setTextColor(Color.parseColor("#00000000"));//设置透明字体颜色
        setBackgroundColor(getResources().getColor(R.color.colorAlph));//设置透明背景颜色
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(VERIFICATION_LENGTH)});//控制输入字符的个数

        mBorderPaint = new Paint();
        mBorderPaint.setStrokeWidth(ViewUtil.dp2px(getContext(), 1));
        mBorderPaint.setColor(Color.parseColor("#cacaca"));
        // FILL style draws the boxes as solid grey shapes, so the stroke width set above has no
        // visible effect on them.
        mBorderPaint.setStyle(Paint.Style.FILL);
        mWordPaint = new Paint();
        mWordPaint.setColor(Color.WHITE);
        mWordPaint.setTextSize(ViewUtil.sp2px(getContext(), 18));
        mWordPaint.setTextAlign(Paint.Align.CENTER);
        mRoundRectHeight = ViewUtil.dp2px(getContext(), 40);//设置圆角矩形长和宽为默认值40
        // Boxes are square. This width sets both the spacing between boxes and where each
        // character is centred.
        mRoundRectWidth = mRoundRectHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the invisible text first, then the boxes and characters are painted over it.
        super.onDraw(canvas);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        drawRoundRect(canvas);
        drawVerification(canvas);
    }

    /**
     * 自定义的方法，绘画圆角矩形
     * @param canvas
     */
    private void drawRoundRect(Canvas canvas) {
        for (int i = 0; i < VERIFICATION_LENGTH; i++) {//循环在画布上绘画出指定个边框
            // Box i starts at 1.5 box widths times i, which leaves a half-box gap between boxes.
            // For example, with a 120px box, box 0 spans 0–120, box 1 spans 180–300 and box 3
            // spans 540–660.
            RectF rectF = new RectF((mRoundRectWidth + (mRoundRectWidth / 2)) * i, 0, (mRoundRectWidth + (mRoundRectWidth / 2)) * i + mRoundRectWidth, mRoundRectHeight);
            canvas.drawRoundRect(rectF, 12, 12, mBorderPaint);
        }
    }

    private void drawVerification(Canvas canvas) {
        float baseX = 0;
        float baseY = 0;
        float startX = (baseX + mRoundRectWidth / 2);

        Paint.FontMetrics fontMetrics = mWordPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // top is negative and bottom is positive, so subtracting their average from half the box
        // height centres the glyphs vertically. For example, height 120, top −40 and bottom 10
        // give 60 + 20 − 5 = 75.
        baseY = mRoundRectHeight / 2 - top / 2 - bottom / 2;//基线中间点的y轴计算公式
        String substring;
        if (!TextUtils.isEmpty(mResult)) {//验证是否为空
            for (int i = 0; i < mVerificationLength; i++) {
                substring = mResult.substring(i, i + 1);//取出第 i位的字符显示
                // Each character goes at the centre of its box: half a box width plus the same
                // 1.5-width step that drawRoundRect uses.
                canvas.drawText(substring, startX + (mRoundRectWidth + (mRoundRectWidth / 2)) * i, baseY, mWordPaint);
            }
        }
    }

    /**
     * 输入框文本变化时更新显示内容
     * @param text 输入框输入的文本
     * @param start
     * @param lengthBefore
     * @param lengthAfter
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        mResult = String.valueOf(text);
        // The length filter keeps this at four or less, so the substring calls in drawVerification
        // stay inside mResult.
        mVerificationLength = text.length();
        if (mVerificationLength == VERIFICATION_LENGTH) {//验证输入的字符串是否等于默认长度
            mVerification = mResult;
        } else {
            // Any input shorter than four characters clears the stored code, so getResult returns
            // null for partial input.
            mVerification = null;
        }
        invalidate();//重绘控件
    }


    /**
     * @return 获取验证码存储结果
     */
    public String getResult() {
        // Null until exactly four characters have been entered.
        return mVerification;
    }
}
