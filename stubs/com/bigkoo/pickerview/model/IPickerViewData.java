// Stand-in for Android-PickerView 3.x IPickerViewData: the text an item shows in the picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
