/*
 * Model side of the pay-type contract; it adds no members.
 */
package com.dalsalor.pay.charge.submit.paytype;

public class PayTypeModel implements PayTypeContract.Model{
}
