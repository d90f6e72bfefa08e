/*
 * Declares a single no-argument void method named test.
 */
package com.DrameLio.qidian.mvp.model.impl;

/**
 * description:用来测试
 */
public interface ITestModel {

    void test();

}
