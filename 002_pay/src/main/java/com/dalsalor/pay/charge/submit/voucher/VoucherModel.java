/*
 * Holds no state or behaviour; the voucher fragment passes null instead.
 */
package com.dalsalor.pay.charge.submit.voucher;

public class VoucherModel implements VoucherContract.Model{

}
