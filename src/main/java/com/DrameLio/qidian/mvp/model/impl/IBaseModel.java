/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.DrameLio.qidian.mvp.model.impl;

public interface IBaseModel {
}
