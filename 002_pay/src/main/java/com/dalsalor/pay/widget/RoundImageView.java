/*
 * Clips an ImageView's drawing to a circle or a rounded rectangle. The constructor reads the shape
 * and the radius from the Pay_RoundImageView attributes once. onDraw rebuilds the clip path from
 * the view's current size on every draw, then lets ImageView draw inside it.
 */
package com.dalsalor.pay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.dalsalor.pay.R;

/**
 * ImageView drawn inside a circle (Paytype circle, the default) or a rectangle with rounded corners
 * of PayborderRadius (Paytype round, default radius 10dp).
 */
public class RoundImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int mType;
    private int mBorderRadius;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Pay_RoundImageView);
        mBorderRadius = a.getDimensionPixelSize(R.styleable.Pay_RoundImageView_PayborderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        mType = a.getInt(R.styleable.Pay_RoundImageView_Paytype, TYPE_CIRCLE);
        // The TypedArray is not used after this, so it is recycled at once.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Reset on each draw so the path follows size changes and shapes do not pile up across
        // draws.
        mClipPath.reset();
        if (mType == TYPE_ROUND) {
            mRect.set(0, 0, width, height);
            mClipPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
        } else {
            // The circle uses the shorter side and is centred: a 100×60 view gets radius 30 at
            // (50, 30), leaving the ends of the long side blank.
            mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        }
        // Save and restore keep the clip to this view's own drawing, so nothing the canvas draws
        // afterwards is clipped.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
