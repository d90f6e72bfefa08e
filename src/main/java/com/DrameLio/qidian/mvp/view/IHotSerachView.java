/*
 * Declares nothing beyond IBaseView, so implementing IBaseView's members satisfies it.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

public interface IHotSerachView extends IBaseView {
}
