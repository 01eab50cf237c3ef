// Stand-in for Android-PickerView 3.x OptionsPickerView: a dialog of up to three linked NumberPickers.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private boolean cyclic1, cyclic2, cyclic3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }
    }

    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    private static void fill(NumberPicker p, List<?> items, boolean cyclic) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object o = items.get(i);
            String s = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
            texts[i] = s == null ? "" : s;
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(texts.length - 1);
        p.setDisplayedValues(texts);
        p.setValue(0);
        p.setWrapSelectorWheel(cyclic);
    }

    public void show() {
        Context c = builder.context;
        final LinearLayout row = new LinearLayout(c);
        final NumberPicker p1 = new NumberPicker(c), p2 = new NumberPicker(c), p3 = new NumberPicker(c);
        row.addView(p1, new LinearLayout.LayoutParams(0, -2, 1));
        fill(p1, options1, builder.cyclic1);
        if (options2 != null) {
            row.addView(p2, new LinearLayout.LayoutParams(0, -2, 1));
            fill(p2, options2.isEmpty() ? null : options2.get(0), builder.cyclic2);
        }
        if (options3 != null) {
            row.addView(p3, new LinearLayout.LayoutParams(0, -2, 1));
            fill(p3, options3.isEmpty() || options3.get(0).isEmpty() ? null : options3.get(0).get(0), builder.cyclic3);
        }
        // Choosing in one column refills the columns after it.
        NumberPicker.OnValueChangeListener linked = new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int a = p1.getValue();
                if (picker == p1 && options2 != null)
                    fill(p2, a < options2.size() ? options2.get(a) : null, builder.cyclic2);
                if (options3 != null) {
                    List<List<T>> cities = a < options3.size() ? options3.get(a) : null;
                    int b = p2.getValue();
                    fill(p3, cities != null && b < cities.size() ? cities.get(b) : null, builder.cyclic3);
                }
            }
        };
        p1.setOnValueChangedListener(linked);
        p2.setOnValueChangedListener(linked);
        new AlertDialog.Builder(c).setTitle(builder.title).setView(row)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onOptionsSelect(p1.getValue(), p2.getValue(), p3.getValue(), row);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
