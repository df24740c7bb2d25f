package com.dalsalor.common.monitor;

/**
 * Actions of the pay screen sent as "action" by PayPresenter.postEvent.
 */
public class Event {
    public static final String ENTER = "enter";
    public static final String CHOOSE = "choose";
    public static final String CHANNEL = "channel";
    public static final String PAY = "pay";
    public static final String SEARCH = "search";
    public static final String ACCOUNT = "account";
    public static final String MONEY = "money";
}
