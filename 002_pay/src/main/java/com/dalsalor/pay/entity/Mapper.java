/*
 * Generic one-method conversion of the implementing object into a T.
 */
package com.dalsalor.pay.entity;

public interface Mapper<T> {
    T transform();
}
