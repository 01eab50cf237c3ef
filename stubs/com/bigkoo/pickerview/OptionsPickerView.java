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

        /**
         * The size is ignored here, while the library's Builder uses it for the wheel text size.
         */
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

    // A column that refills the columns after it when its value changes, by the user or by setValue.
    private class Column extends NumberPicker {
        Column(Context context) {
            super(context);
            setOnValueChangedListener(new OnValueChangeListener() {
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refill(Column.this);
                }
            });
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            refill(this);
        }
    }

    private Column p1, p2, p3;

    private void refill(Column changed) {
        if (p3 == null) return;
        int a = p1.getValue();
        if (changed == p1 && options2 != null)
            fill(p2, a < options2.size() ? options2.get(a) : null, builder.cyclic2);
        if (changed != p3 && options3 != null) {
            List<List<T>> second = a < options3.size() ? options3.get(a) : null;
            int b = p2.getValue();
            fill(p3, second != null && b < second.size() ? second.get(b) : null, builder.cyclic3);
        }
    }

    public void show() {
        Context c = builder.context;
        final LinearLayout row = new LinearLayout(c);
        p1 = p2 = p3 = null;
        final Column c1 = new Column(c), c2 = new Column(c), c3 = new Column(c);
        row.addView(c1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (options2 != null) row.addView(c2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (options3 != null) row.addView(c3, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        p1 = c1;
        p2 = c2;
        p3 = c3;
        fill(c1, options1, builder.cyclic1);
        // Shown as a platform AlertDialog with OK and Cancel buttons, while the library pops its
        // own wheel view up from the bottom of the screen.
        new AlertDialog.Builder(c).setTitle(builder.title).setView(row)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onOptionsSelect(c1.getValue(), c2.getValue(), c3.getValue(), row);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
