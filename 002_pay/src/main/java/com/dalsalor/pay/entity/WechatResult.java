package com.dalsalor.pay.entity;

/**
 * Reply of the in-app WeChat (Heepay) order: the parameters the Heepay plugin is started with.
 */
public class WechatResult {
    private int code;
    private String msg;
    private Params data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Params getData() {
        return data;
    }

    public static class Params {
        private String tokenId;
        private String agentId;
        private String orderId;

        public String getTokenId() {
            return tokenId;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
