/*
 * One province for a picker: its name is the row text, and each city lists its own name and area
 * names.
 */
package com.DrameLio.qidian.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省份（assets/province.json）：[{"name":省,"city":[{"name":市,"area":[区,...]}]}]
 */

public class ProvinceJson implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The picker library calls this to get the text of the province row.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
