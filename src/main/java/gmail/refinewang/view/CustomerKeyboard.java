/*
 * Builds twelve TextView keys in the constructor, as four weighted rows of three, and routes every
 * tap through its own onClick. Each key's tag is its index into KEYS, and onClick uses that index
 * both to fetch the digit text and to recognise the blank and delete cells.
 */
package gmail.refinewang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Numeric keyboard built in code: 1-9, 0 and delete in a 3x4 grid. Keys go to the
 * CustomerKeyboardClickListener (Java so that implementers may take the number as String or String?).
 */
public class CustomerKeyboard extends LinearLayout implements View.OnClickListener {
    /**
     * Row-major order, index = row * 3 + column, so 9 is the blank bottom-left cell and 11 is the
     * delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private CustomerKeyboardClickListener listener;

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
        // 54dp converted to pixels; for example, density 2.0 gives 108 px per key.
        int height = (int) (54 * getResources().getDisplayMetrics().density);
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                TextView key = new TextView(context);
                key.setText(KEYS[r * 3 + c]);
                key.setTag(r * 3 + c);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(22);
                key.setTextColor(Color.BLACK);
                key.setBackgroundColor(Color.WHITE);
                key.setOnClickListener(this);
                // Zero width with weight 1 splits each row into three equal keys, and the 1px gaps
                // let the grey background show through as grid lines.
                LayoutParams lp = new LayoutParams(0, height, 1);
                lp.setMargins(1, 1, 1, 0);
                row.addView(key, lp);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int i = (Integer) v.getTag();
        // Taps are dropped while no listener is set, and the blank cell never reports anything.
        if (listener == null || i == 9) {
            return;
        }
        if (i == 11) {
            listener.delete();
        } else {
            listener.click(KEYS[i]);
        }
    }

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }
}
