/*
 * Answers BaseAdapter's count, item and id queries from an internal list that only grows through
 * addList. Subclasses write getView and can use inflate to create rows that are not attached to
 * the parent.
 */
package top.nortador.nw.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** BaseAdapter over a list; subclasses supply getView. */
public abstract class FastBaseAdapter<T> extends BaseAdapter {
    protected final Context context;

    protected final List<T> list = new ArrayList<>();

    public FastBaseAdapter(Context context) {
        this.context = context;
    }

    protected View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public void addList(List<T> list) {
        // Appends rather than replaces and copies the caller's elements, so later changes to that
        // list do not show up here.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
