/*
 * Empty model for the charge screen; it adds nothing beyond the contract.
 */
package com.dalsalor.pay.charge.post;

public class PostChargeModel implements PostChargeContract.Model {
}
