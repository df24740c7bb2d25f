/*
 * Wraps PopupWindow with a Builder that collects the content view, size mode, focus,
 * outside-touch, background and animation. build() hands the Builder to a private constructor that
 * applies all of them at once. The content view must be set before build: the constructor passes
 * it to setContentView and to the listener, and show() later reads its Context. The listener's
 * initPopupView runs once, at build time, after the other settings.
 */
package com.dalsalor.pay.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow set up through a builder; show() centres it on the window of the activity its content
 * view was inflated in.
 */
public class CustomPopupWindow extends PopupWindow {
    private View mContentView;

    private CustomPopupWindow(Builder builder) {
        mContentView = builder.contentView;
        setContentView(mContentView);
        // Each dimension is either WRAP_CONTENT or MATCH_PARENT; both wrap flags default to false,
        // so a popup built without them fills the window.
        setWidth(builder.isWidthWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(builder.isHeightWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(builder.isFocus);
        setOutsideTouchable(builder.isOutsideTouch);
        // backgroundDrawable is null unless the builder set it, and is passed on as is.
        setBackgroundDrawable(builder.backgroundDrawable);
        // -1 means no animation was chosen, so the PopupWindow's default animation style is left
        // untouched.
        if (builder.animationStyle != -1) {
            setAnimationStyle(builder.animationStyle);
        }
        if (builder.listener != null) {
            // Called last in construction, so the listener can find and wire the content view's
            // children before show().
            builder.listener.initPopupView(mContentView);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shows the popup in the centre of the activity window.
     */
    public void show() {
        // The cast needs a content view whose Context is an Activity; with any other Context it
        // throws ClassCastException.
        View parent = ((Activity) mContentView.getContext()).getWindow().getDecorView();
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public static final class Builder {
        private View contentView;
        private CustomPopupWindowListener listener;
        private boolean isHeightWrap;
        private boolean isWidthWrap;
        /**
         * Focus and outside touch both start as true.
         */
        private boolean isFocus = true;
        private boolean isOutsideTouch = true;
        private Drawable backgroundDrawable;
        private int animationStyle = -1;

        private Builder() {
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder isHeightWrap(boolean isHeightWrap) {
            this.isHeightWrap = isHeightWrap;
            return this;
        }

        public Builder isWidthWrap(boolean isWidthWrap) {
            this.isWidthWrap = isWidthWrap;
            return this;
        }

        public Builder isFocus(boolean isFocus) {
            this.isFocus = isFocus;
            return this;
        }

        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        public Builder backgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder animationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }
}
