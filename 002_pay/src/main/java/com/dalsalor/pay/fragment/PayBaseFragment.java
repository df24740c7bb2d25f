/*
 * Base for the pay-screen fragments, tying them to PayFragmentPresenter through
 * PayFragmentContract.View and declaring the parameter, account and voucher hooks that each
 * subclass must fill in. initPlatform loads every stored Platform into a map keyed by its id as a
 * string. The map stays null until initPlatform runs. isPostCharge tests a platform id against a
 * fixed set, and postEvent forwards an event string to the hosting PayActivity.
 */
package com.dalsalor.pay.fragment;

import android.os.Message;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.manager.PlatformManager;
import com.dalsalor.common.mvp.MVPBaseFragment;
import com.dalsalor.pay.PayActivity;
import com.dalsalor.pay.entity.GamePayMessage;

import java.util.HashMap;
import java.util.List;

public abstract class PayBaseFragment extends MVPBaseFragment<PayFragmentContract.View, PayFragmentPresenter>
    implements PayFragmentContract.View {
    protected HashMap<String, Platform> mPlatformMap;
    protected PlatformManager platformManager;

    public abstract boolean checkParams();
    public abstract GamePayMessage getPayParams();
    public abstract void refreshVoucher();

    public abstract void setData(Message msg);
    public abstract void setAccount(String account);
    public abstract void clearInputAccount();
    public abstract void setAmount(String amount);
    public abstract void resetParams();
    public abstract void getdiscount(String channelAccount, String channel, String channelName);

    protected void initPlatform() {
        mPlatformMap = new HashMap<>();
        mPlatformMap.clear();
        platformManager = new PlatformManager();
        List<Platform> platforms = platformManager.loadAll();
        for (Platform platform : platforms) {
            // The key is built by concatenation, so id 8 maps to "8", the same string form
            // isPostCharge takes.
            mPlatformMap.put("" + platform.getId(), platform);
        }
    }

    /**
     * Returns true only for the exact strings "1", "8", "11", "12" and "13", so "08" or " 8" gives
     * false; a null pid throws NullPointerException.
     */
    protected boolean isPostCharge(String pid) {
        if (pid.equals("1") || pid.equals("8") || pid.equals("11") || pid.equals("12") || pid.equals("13")
            ) {
            return   true;
        }
        return false;
    }
    protected void postEvent(String ev) {
        // The cast throws ClassCastException if the host is not a PayActivity; getActivity is null
        // once the fragment is detached, and the null check then skips the event.
        PayActivity pa = (PayActivity) getActivity();
        if (pa != null) {
            pa.postEvent(ev);
        }
    }
}
