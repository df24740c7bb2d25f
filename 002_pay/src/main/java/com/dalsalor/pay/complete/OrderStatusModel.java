/*
 * Empty model; the presenter requests order details directly, not through it.
 */
package com.dalsalor.pay.complete;

public class OrderStatusModel implements OrderStatusContract.Model {
}
