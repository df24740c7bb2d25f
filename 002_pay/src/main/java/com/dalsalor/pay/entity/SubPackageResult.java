package com.dalsalor.pay.entity;

/**
 * Reply of the package requests: data is the download URL, or empty while the package is not built.
 */
public class SubPackageResult extends BaseResult {
}
