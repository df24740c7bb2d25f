/* Stand-in for the Heepay payment plugin's HeepayPlugin (com.heepay.plugin.api), not served by any registry here: only the members this module calls. It takes no payment. */
package com.heepay.plugin.api;

import android.app.Activity;

/**
 * Heepay (WeChat) checkout without the Heepay plugin: no payment screen is started and nothing is
 * paid, so the caller's onActivityResult never gets a Heepay result.
 */
public final class HeepayPlugin {

    private HeepayPlugin() {
    }

    /**
     * Starts no payment; params ("tokenId,agentId,orderId,30") are not used.
     */
    public static void pay(Activity activity, String params) {
    }
}
