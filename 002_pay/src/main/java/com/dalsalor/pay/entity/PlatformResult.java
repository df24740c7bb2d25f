package com.dalsalor.pay.entity;

import com.dalsalor.common.db.entity.Platform;

import java.util.List;

/**
 * All recharge platforms, stored locally by the screens that ask for them.
 */
public class PlatformResult {
    private List<Platform> data;

    public List<Platform> getData() {
        return data;
    }
}
