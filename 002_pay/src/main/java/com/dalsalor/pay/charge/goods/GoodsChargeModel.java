/*
 * Empty model for the goods charge contract, with no state or logic.
 */
package com.dalsalor.pay.charge.goods;

public class GoodsChargeModel implements GoodsChargeContract.Model {}
