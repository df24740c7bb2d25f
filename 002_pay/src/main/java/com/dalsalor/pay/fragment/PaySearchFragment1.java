/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalsalor.pay.fragment;

public class PaySearchFragment1 {
}
