/*
 * Binds R.layout.fragment_category to five typed view fields plus its root, with nothing to
 * evaluate. The factories either inflate the layout or bind an existing tagged view, and the
 * constructor maps the tree once. The dirty-flag methods only keep ViewDataBinding's rebind cycle
 * satisfied.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.nortador.nw.app.R;

/**
 * Holds the id'd views of R.layout.fragment_category (CategoryFragment) plus its root. No
 * variables are bound.
 */
public class FragmentCategoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 5 for the id'd views; slot 0 belongs to the root, and each number must
        // match a cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_search, 1);
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.p_img, 3);
        sViewsWithIds.put(R.id.lbl_title, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    @NonNull
    public final TextView lblTitle;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ImageView pImg;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at first; the constructor's invalidateAll leaves 1L, and executeBindings
     * clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root plus the five mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag that bind checked, since mapping is finished; binding the
        // same root again therefore fails that check.
        this.mboundView0.setTag(null);
        this.tvSearch = (TextView) bindings[1];
        this.listView = (RecyclerView) bindings[2];
        this.pImg = (ImageView) bindings[3];
        this.lblTitle = (TextView) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        // Attaches this binding to the root so that DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as set without storing it, since the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; only the pending flag is reset.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class from the layout id through DataBinderMapper.
        return DataBindingUtil.<FragmentCategoryBinding>inflate(inflater, R.layout.fragment_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the layout parameters of the root element are dropped before
        // binding.
        return bind(inflater.inflate(R.layout.fragment_category, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the exact marker tag and is refused here,
        // before any cast could fail.
        if (!"layout/fragment_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCategoryBinding(bindingComponent, view);
    }
}
