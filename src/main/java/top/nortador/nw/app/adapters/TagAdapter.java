/*
 * Renders ITag items as tag views and keeps the selection as an insertion-ordered map keyed by
 * adapter position. check() replaces the whole selection, put() adds one position, and
 * getCheckedTags() turns the stored positions back into items through getItem, keyed by tag id.
 * isSelectedPosition lets the tag layout read the same map when it sets up its initial selection.
 */
package top.nortador.nw.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hhl.library.OnInitSelectedPosition;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import top.nortador.nw.app.R;

public class TagAdapter<T extends TagAdapter.ITag> extends FastBaseAdapter<T> implements OnInitSelectedPosition {

    /**
     * Only key presence matters here; no reader looks at the values, so check() stores null.
     */
    Map<Integer, Object> mChecked;

    public TagAdapter(Context context) {
        super(context);
        mChecked = new LinkedHashMap<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.item_tag, parent);
        TextView text = (TextView) view.findViewById(R.id.tv_tag);
        ITag tagInfo = getItem(position);
        text.setText(tagInfo.getTagName());
        return view;
    }

    /**
     * Clearing first means a null or empty list deselects everything; repeated positions collapse
     * into one key.
     */
    public void check(List<Integer> positions) {
        mChecked.clear();
        if (positions != null) {
            for (Integer position : positions) {
                mChecked.put(position, null);
            }
        }
    }

    public boolean isChecked() {
        return !mChecked.isEmpty();
    }

    public void put(Integer position, ITag value) {
        mChecked.put(position, value);
    }

    public void checkedAll() {
        // 不需要任何操作的
    }

    public Map<String, ITag> getCheckedTags() {
        LinkedHashMap<String, ITag> checkedTags = new LinkedHashMap<>();
        for (Map.Entry<Integer, Object> entry : mChecked.entrySet()) {
            ITag item = getItem(entry.getKey());
            // Items that share a tag id end up as one entry, and that entry keeps the place where
            // the id first appeared.
            checkedTags.put(item.getTagId(), item);
        }
        return checkedTags;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return mChecked.containsKey(position);
    }

    public interface ITag {
        String getTagId();

        String getTagName();

        boolean isChecked();
    }
}
