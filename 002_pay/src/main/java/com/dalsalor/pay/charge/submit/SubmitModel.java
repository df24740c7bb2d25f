package com.dalsalor.pay.charge.submit;

/**
 * Empty model; SubmitActivity passes null in its place.
 */
public class SubmitModel implements SubmitContract.Model {
}
