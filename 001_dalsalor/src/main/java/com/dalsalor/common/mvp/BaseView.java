package com.dalsalor.common.mvp;

import android.content.Context;

/**
 * View side of the reflective MVP framework; activities and fragments supply the context.
 */
public interface BaseView {
    Context getContext();
}
