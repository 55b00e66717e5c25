/*
 * A horizontal LinearLayout with two equally weighted NumberPickers, filled from a string-array
 * resource that the constructor splits into a provinces array and a parallel citys array of
 * arrays. Index i of provinces matches row i of citys, and getSheng and getShi use the two
 * pickers' current values as indexes into them. Changing the first picker reloads the second with
 * that row, and a change on either picker reports the pair to the testCity listener, if setCity
 * gave one.
 */
package com.android.caidkj.hangjs.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.android.caidkj.hangjs.R;

/**
 * 省、市两级选择，数据为R.array.own_city_data（每项为“省:市,市”）
 */
public class CityPicker extends LinearLayout {
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private String[] provinces;
    private String[][] citys;
    private testCity cityListener;

    public interface testCity {
        void cityAll(String sheng, String shi);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] data = getResources().getStringArray(R.array.own_city_data);
        provinces = new String[data.length];
        citys = new String[data.length][];
        for (int i = 0; i < data.length; i++) {
            // Every entry must contain ':', or item[1] throws and the view cannot be built.
            // Example: "A:x,y" gives provinces[i] = "A" and citys[i] = {"x", "y"}.
            String[] item = data[i].split(":");
            provinces[i] = item[0];
            citys[i] = item[1].split(",");
        }
        provincePicker = addPicker();
        cityPicker = addPicker();
        setValues(provincePicker, provinces);
        // Row 0 matches the province picker's starting value of 0.
        setValues(cityPicker, citys[0]);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // 换省后城市从第一个开始
                setValues(cityPicker, citys[newVal]);
                // Runs after the city picker is reloaded, so the listener gets the new province
                // paired with its first city.
                onCityChange();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onCityChange();
            }
        });
    }

    private NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(getContext());
        // Keeps the picker's inner text field from taking focus, so values are chosen by
        // scrolling.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // With wrapping off the wheel stops at the first and last entries.
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void setValues(NumberPicker picker, String[] values) {
        // Clearing the displayed array first means the range can change without the old array
        // having to fit it, for example going from a 5-city row to an 8-city row.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    private void onCityChange() {
        if (cityListener != null) {
            cityListener.cityAll(getSheng(), getShi());
        }
    }

    private String getSheng() {
        return provinces[provincePicker.getValue()];
    }

    private String getShi() {
        // The column index stays in range because each province change reloads the city picker's
        // max for that row.
        return citys[provincePicker.getValue()][cityPicker.getValue()];
    }

    /**
     * 当前选择的省和市，中间两个空格
     */
    public String getCity_string() {
        return getSheng() + "  " + getShi();
    }

    public void setCity(testCity cityListener) {
        this.cityListener = cityListener;
    }
}
