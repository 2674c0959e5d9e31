package com.valtatro.ziguan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A submit button with three looks: normal (its own text), in progress (a bar filling by the
 * given percent, not clickable) and a result (green for success, red for failure) until reset().
 */
public class SubmitButton extends AppCompatButton {
    private final CharSequence mNormalText;
    private final Drawable mNormalBackground;
    private final Paint mBarPaint = new Paint();
    private int mProgress;

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNormalText = getText();
        mNormalBackground = getBackground();
        mBarPaint.setColor(0x55FFFFFF);
    }

    /** Shows progress in percent (0 to 100). */
    public void setProgress(int progress) {
        mProgress = progress;
        setClickable(false);
        setText("请稍候… " + progress + "%");
        invalidate();
    }

    public void doResult(boolean succeed) {
        mProgress = 0;
        setClickable(false);
        setBackgroundColor(succeed ? Color.parseColor("#1DC164") : Color.parseColor("#FF3A0E"));
        setText(succeed ? "✓ 成功" : "✗ 失败");
    }

    public void reset() {
        mProgress = 0;
        setClickable(true);
        setBackground(mNormalBackground);
        setText(mNormalText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgress > 0) {
            canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mBarPaint);
        }
        super.onDraw(canvas);
    }
}
