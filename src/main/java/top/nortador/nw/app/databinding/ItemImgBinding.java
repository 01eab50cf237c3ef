/*
 * Wraps the image item layout so its thumb ImageView is reached as a field, found once by id in
 * the constructor. The binding holds no data: the only state is the dirty flag, which
 * invalidateAll sets to 1 and executeBindings sets back to 0. Callers build it with inflate, or
 * with bind on a view whose tag marks this layout.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import top.nortador.nw.app.R;

/**
 * Holds the thumbnail of R.layout.item_img plus its root. No variables are bound.
 */
public class ItemImgBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // thumb goes to slot 1; slot 0 is always the root.
        sViewsWithIds.put(R.id.thumb, 1);
    }
    @NonNull
    public final ImageView thumb;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Overwritten with 1 by the constructor's invalidateAll, and then 0 once the first pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemImgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root FrameLayout and the thumb.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The marker tag on the root has already been checked by bind, so it is cleared here.
        this.mboundView0.setTag(null);
        this.thumb = (ImageView) bindings[1];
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
        // No variables exist, so every id is accepted and dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observed field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass writes nothing, so clearing the flag is all it does.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemImgBinding>inflate(inflater, R.layout.item_img, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is created without a parent, and bind then verifies its marker tag.
        return bind(inflater.inflate(R.layout.item_img, null, false), bindingComponent);
    }

    @NonNull
    public static ItemImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without the item_img marker tag cannot be bound and causes a RuntimeException.
        if (!"layout/item_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemImgBinding(bindingComponent, view);
    }
}
