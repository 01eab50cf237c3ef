/*
 * Address picker entry with name and code; the picker shows the name as its text.
 */
package top.nortador.nw.app.model.address;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 地址选择器数据项
 */
public class AddressBean implements IPickerViewData {
    public String name;
    public String code;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
