/*
 * Serializable base class; subclasses become Serializable simply by extending it.
 */
package com.DrameLio.qidian.bean;

import java.io.Serializable;

/**
 BaseSerializable接口类
 */

public class BaseSerializable implements Serializable{

	private static final long serialVersionUID = 5857827860078501431L;

}
