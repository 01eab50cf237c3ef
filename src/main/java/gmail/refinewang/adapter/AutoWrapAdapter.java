/*
 * Base adapter that holds an optional item list and leaves view creation, binding and item count
 * to subclasses; the list comes from the constructor or setDatas.
 */
package gmail.refinewang.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class AutoWrapAdapter<T> {

    protected List<T> datas;

    public AutoWrapAdapter(List<T> list) {
        datas = list;
    }

    public AutoWrapAdapter() {
    }

    /**
     * Returns null while no list is set; an out-of-range position still throws from List.get.
     */
    public T getItem(int position) {
        if (datas != null) {
            return datas.get(position);
        }
        return null;
    }

    public abstract View createView(Context context, int viewType);

    public abstract void onBindView(View itemView, int position);

    public abstract int getItemCount();

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }
}
