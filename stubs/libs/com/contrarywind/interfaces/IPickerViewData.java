// Stand-in for Android-PickerView's wheelview (com.contrarywind), not the real library.
package com.contrarywind.interfaces;

/**
 * An option item that gives the text the picker shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
