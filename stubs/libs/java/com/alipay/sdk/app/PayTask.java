/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk), not served by any registry here: only the members this module calls. It takes no payment. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay checkout without the Alipay SDK: no payment is ever made, and every call answers as if
 * the user had cancelled.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers resultStatus "6001" (cancelled by the user), memo saying so and an empty result;
     * nothing is paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
