// Stand-in for FlowTagLayout (com.hhl.library): the adapter's views in wrapping rows, single-check selection.
package com.hhl.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;

    private int mode;
    private ListAdapter adapter;
    private OnTagSelectListener listener;
    private final List<Integer> selected = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagCheckedMode(int mode) {
        this.mode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        reload();
    }

    private void reload() {
        removeAllViews();
        selected.clear();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int pos = i;
            View v = adapter.getView(i, null, this);
            addView(v);
            if (adapter instanceof OnInitSelectedPosition && ((OnInitSelectedPosition) adapter).isSelectedPosition(i)) {
                selected.add(i);
                v.setSelected(true);
            }
            v.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    tap(pos);
                }
            });
        }
    }

    private void tap(int pos) {
        // Only single mode changes the selection here, while the library's multi mode, value 2,
        // toggles each tapped tag on its own.
        if (mode == FLOW_TAG_CHECKED_SINGLE) {
            // Tapping the selected tag unselects it; any other tap selects that one alone.
            boolean was = selected.contains(pos);
            selected.clear();
            if (!was) selected.add(pos);
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(selected.contains(i));
        }
        if (listener != null) listener.onItemSelect(this, new ArrayList<>(selected));
    }

    // Places the children in rows no wider than maxWidth; returns the height used.
    private int flow(int maxWidth, boolean place) {
        int x = 0, y = 0, rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (x > 0 && x + w > maxWidth) {
                y += rowH;
                x = rowH = 0;
            }
            if (place) {
                int l = getPaddingLeft() + x + lp.leftMargin, t = getPaddingTop() + y + lp.topMargin;
                c.layout(l, t, l + c.getMeasuredWidth(), t + c.getMeasuredHeight());
            }
            x += w;
            rowH = Math.max(rowH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        return y + rowH;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pad = getPaddingLeft() + getPaddingRight();
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - pad;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            widest = Math.max(widest, c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        int width = maxWidth == Integer.MAX_VALUE ? widest : maxWidth;
        setMeasuredDimension(resolveSize(width + pad, widthMeasureSpec),
                resolveSize(flow(width, false) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
