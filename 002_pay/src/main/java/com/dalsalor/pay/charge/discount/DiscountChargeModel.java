/*
 * Empty model for the discount charge screen; it holds no state.
 */
package com.dalsalor.pay.charge.discount;

public class DiscountChargeModel implements DiscountChargeContract.Model {

    public DiscountChargeModel() {
    }

}
