/*
 * Drives the profile-editing popups and pickers of an EditActivity and hands each result to one
 * OnSelectListener. The constructor loads a province list from the province.json asset into three
 * parallel lists (province, city and area), which the area picker later reads by the same indexes.
 * The name and introduction popups, the bottom date picker and the three-level area picker each
 * report back through the listener; results are dropped while no listener is set. The activity is
 * held only through a weak reference, so the helper does not keep it alive.
 */
package com.DrameLio.qidian.activity.helper;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.EditActivity;
import com.DrameLio.qidian.bean.ProvinceJson;
import com.DrameLio.qidian.util.LoadAssetsUtils;
import com.DrameLio.qidian.view.popup.EditNamePopup;
import com.DrameLio.qidian.view.popup.EditPopup;
import com.DrameLio.qidian.view.popup.ThumbPopup;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

public class EditActivityHelper {
    /**
     * Every show method and the data load reach the activity through get().
     */
    WeakReference<EditActivity> activityReference;

    public interface OnSelectListener {
        void onName(String name);

        void onIntroduction(String introduction);

        void onDateSelect(Date date);

        void onProviceSelect(String ProviceStr, String cityStr, String areaStr);
    }

     /**
      * Stays null until setOnSelectListener is called, and every callback below checks it before
      * use.
      */
     OnSelectListener selectListener;

    public EditActivityHelper(EditActivity activity) {
        this.activityReference = new WeakReference<EditActivity>(activity);
        // Java runs the field initializers before this body, so the option lists already exist
        // when initProvinceData fills them.
        initProvinceData();
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void showHeadIcon() {
        ThumbPopup thumbPopup = new ThumbPopup();
        thumbPopup.show(activityReference.get().getSupportFragmentManager(), "headicon");
    }

    public void showName(String name) {
        Bundle bundle = new Bundle();
        // Arguments the popup reads: a max_count of 7, a rule line, the current name as prefilled
        // content, and a hint.
        bundle.putInt("max_count", 7);
        bundle.putString("content_rule", "支持中英文、数字");
        bundle.putString("content", name);
        bundle.putString("content_hint", "请输入昵称");
        EditNamePopup editPopup = new EditNamePopup();
        editPopup.setArguments(bundle);
        editPopup.show(activityReference.get().getSupportFragmentManager(), "eidtpop");
        // The listener is attached right after show. The popup calls it with the entered text,
        // which is passed on to onName.
        editPopup.setOnEditPopupListener(new EditPopup.OnEditPopupListener() {
            @Override
            public void getEditTextMsg(String msg) {
                if (selectListener != null) {
                    selectListener.onName(msg);
                }
            }
        });
    }

    public void showIntroduction(String introduction) {
        Bundle bundle = new Bundle();
        // Same flow as showName, but with a plain EditPopup, a max_count of 60, empty rule text
        // and onIntroduction as the target.
        bundle.putInt("max_count", 60);
        bundle.putString("content_rule", "");
        bundle.putString("content", introduction);
        bundle.putString("content_hint", "请输入个性签名");
        EditPopup editPopup = new EditPopup();
        editPopup.setArguments(bundle);
        editPopup.show(activityReference.get().getSupportFragmentManager(), "eidtpop");
        editPopup.setOnEditPopupListener(new EditPopup.OnEditPopupListener() {
            @Override
            public void getEditTextMsg(String msg) {
                if (selectListener != null) {
                    selectListener.onIntroduction(msg);
                }
            }
        });
    }

    /**
     * 日期选择
     */
    public void showTimePicker() {
        TimePickerView pvTime = new TimePickerBuilder(activityReference.get(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (selectListener != null) {
                    selectListener.onDateSelect(date);
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .isDialog(true)
                .build();

        // When the picker has built a dialog, its content is stretched to full width and pinned to
        // the bottom with a slide animation; otherwise this restyling is skipped.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        // Preselects the current date and time when the picker opens.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


    /**
     * 地区选择
     */

    public void showAreaPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activityReference.get(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                // The three indexes walk the parallel lists: options1 picks the province, options2
                // picks its city, and options3 picks that city's area. For example, 0, 1, 0 gives
                // the first province, its second city and that city's first area.
                if (selectListener != null) {
                    selectListener.onProviceSelect(options1Items.get(options1).getPickerViewText(),
                            options2Items.get(options1).get(options2),
                            options3Items.get(options1).get(options2).get(options3));
                }

            }
        })

                .setTitleText("城市选择")
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // The three lists must share one shape: options2Items.get(i) lists the cities of province
        // i, and options3Items.get(i).get(c) lists the areas of its city c.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Replaced by the parsed list in initProvinceData, while the other two lists are appended to
     * in step with it.
     */
    private ArrayList<ProvinceJson> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void initProvinceData() {
        String province_str = LoadAssetsUtils.getJson(activityReference.get(), "province.json");
        ArrayList<ProvinceJson> provinceJsons = parseData(province_str);
        options1Items = provinceJsons;
        // For each province, builds a list of city names and a matching list of area lists, then
        // appends both so that index i stays aligned with options1Items.
        for (int i = 0; i < provinceJsons.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < provinceJsons.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                CityList.add(provinceJsons.get(i).getCityList().get(c).getName());//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (provinceJsons.get(i).getCityList().get(c).getArea() == null
                        || provinceJsons.get(i).getCityList().get(c).getArea().size() == 0) {
                    // Example: cities A with areas x and y, and B with none, give this province
                    // the area lists [[x, y], [""]].
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(provinceJsons.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Parses a JSON array of province objects one element at a time with Gson.
     */
    private ArrayList<ProvinceJson> parseData(String result) {//Gson 解析
        ArrayList<ProvinceJson> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceJson entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceJson.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            // Any failure is printed and the entries parsed so far are returned. Malformed or
            // empty JSON therefore yields a shorter or empty list, and the pickers show fewer
            // provinces.
            e.printStackTrace();
        }
        return detail;
    }
}
