/*
 * Implements ITestModel and IBaseModel with a test method whose body does nothing.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.mvp.model.impl.IBaseModel;
import com.DrameLio.qidian.mvp.model.impl.ITestModel;

public class TestModel implements ITestModel, IBaseModel {
    @Override
    public void test() {
    }
}
