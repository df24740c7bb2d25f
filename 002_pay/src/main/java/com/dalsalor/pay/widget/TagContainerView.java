/*
 * Lays out text chips in wrapping lines. setTags builds one TextView chip per tag with an
 * outlined, rounded background. onMeasure measures each visible chip and applies the line-break
 * rule to find the widest line and the total height, stopping at mMaxLines. onLayout applies the
 * same rule to the measured sizes to place chips, and gives chips past the last allowed line an
 * empty rectangle. Both passes must keep the same break condition, or the measured size and the
 * placement disagree.
 */
package com.dalsalor.pay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Flow layout of tag chips: tags fill a line left to right and wrap to the next; lines beyond
 * setMaxLines are not shown.
 */
public class TagContainerView extends ViewGroup {
    /**
     * One colour serves for both the chip text and the outline.
     */
    private static final int TAG_COLOR = Color.parseColor("#C43E00");

    /**
     * No line limit until setMaxLines is called.
     */
    private int mMaxLines = Integer.MAX_VALUE;
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public TagContainerView(Context context) {
        this(context, null);
    }

    public TagContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalSpacing = dp(6);
        mVerticalSpacing = dp(4);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the chips with one per tag (none for a null list).
     */
    public void setTags(List<String> tags) {
        // Old chips are removed first, so calling setTags again replaces the chips instead of
        // adding to them; an empty list leaves the view empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView chip = new TextView(getContext());
            chip.setText(tag);
            chip.setTextColor(TAG_COLOR);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            chip.setSingleLine(true);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(dp(6), dp(1), dp(6), dp(1));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(2));
            // Half a dp can round down to 0 px on low-density screens (0.5 × 1.5 = 0.75, cast to
            // 0), so the outline is kept at least 1 px wide.
            background.setStroke(Math.max(1, dp(0.5f)), TAG_COLOR);
            chip.setBackground(background);
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        // A new limit changes which chips show and the measured height, so a new layout pass is
        // requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Width available to a line, inside the padding; it is unbounded when the parent sets no
        // limit.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        // A chip may be at most one line wide, so a chip longer than a line is measured to fit;
        // Math.max guards against padding wider than the view.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lines == 0 || (lineWidth > 0 && lineWidth + mHorizontalSpacing + w > maxWidth)) {
                // Line limit reached: the remaining chips are not counted in the size, and
                // onLayout hides them.
                if (lines == mMaxLines) {
                    break;
                }
                if (lines > 0) {
                    // The finished line's height plus the vertical gap is added only when a later
                    // line starts, so there is no gap after the last line.
                    usedHeight += lineHeight + mVerticalSpacing;
                }
                lines++;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += mHorizontalSpacing + w;
                lineHeight = Math.max(lineHeight, h);
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last line's height; with no visible chips lineHeight is 0, so the height comes
        // from the padding alone.
        usedHeight += lineHeight;

        // resolveSize fits the content size to the parent's spec: EXACTLY uses the spec's size,
        // and AT_MOST takes the smaller of the two.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit for chips, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lines = 0;
        int lineHeight = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same break rule as onMeasure, with x > left padding standing in for lineWidth > 0;
            // once full is set, no further chip opens or joins a line.
            if (!full && (lines == 0 || (x > getPaddingLeft() && x + mHorizontalSpacing + w > maxRight))) {
                // full is set on the chip that would open line mMaxLines + 1, so that chip and
                // every later one are hidden.
                if (lines == mMaxLines) {
                    full = true;
                } else {
                    if (lines > 0) {
                        y += lineHeight + mVerticalSpacing;
                    }
                    lines++;
                    x = getPaddingLeft();
                    lineHeight = 0;
                }
            } else if (!full) {
                // A chip that stays on the current line gets one gap before it.
                x += mHorizontalSpacing;
            }
            if (full) {
                // Beyond the last allowed line: not shown.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + h);
            // x now sits just past this chip; the gap is added only if the next chip stays on this
            // line.
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
