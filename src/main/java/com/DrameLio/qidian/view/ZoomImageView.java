/*
 * Declares a class with no fields, methods or supertype other than Object.
 */
package com.DrameLio.qidian.view;

public class ZoomImageView {
}
