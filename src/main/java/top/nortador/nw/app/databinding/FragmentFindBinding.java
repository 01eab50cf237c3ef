/*
 * Looks up the find screen's five id'd views once, so callers reach them as final fields instead
 * of searching the view tree. Nothing is written to those views. The dirty flag only moves from 1,
 * set by invalidateAll, to 0, cleared by executeBindings. Instances come from the static inflate
 * overloads, which all end in DataBindingUtil or bind. bind refuses any root not tagged as this
 * layout.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.nortador.nw.app.R;

/**
 * Holds the id'd views of R.layout.fragment_find (FindFragment) plus its root. No variables are
 * bound.
 */
public class FragmentFindBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns. The constructor casts
        // slots 1 to 5 by these numbers, so moving a view to another slot here means changing its
        // cast as well.
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.btn_find1, 2);
        sViewsWithIds.put(R.id.btn_find2, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }
    @NonNull
    public final TextView btnFind1;
    @NonNull
    public final TextView btnFind2;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView search;
    @NonNull
    public final ViewPager viewpager;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 marks a full rebind as pending. The field initializer runs before the constructor
     * body, so the -1 is overwritten by invalidateAll before it is ever read.
     */
    private long mDirtyFlags = -1L;

    public FragmentFindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: slot 0 is the root LinearLayout, and slots 1 to 5 are the views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag on the root, which held the layout marker that bind checked, so the
        // view's tag is free for other use.
        this.mboundView0.setTag(null);
        this.imgBack = (ImageView) bindings[1];
        this.btnFind1 = (TextView) bindings[2];
        this.btnFind2 = (TextView) bindings[3];
        this.search = (ImageView) bindings[4];
        this.viewpager = (ViewPager) bindings[5];
        // Links the root view to this binding so DataBindingUtil can look the binding up from the
        // view later.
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
        // Accepts and ignores every variable id, always reporting it as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag, so hasPendingBindings turns false; no view receives a
            // value.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFindBinding>inflate(inflater, R.layout.fragment_find, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new root through bind's
        // tag check.
        return bind(inflater.inflate(R.layout.fragment_find, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies this layout. A view from another layout, or one with no tag,
        // ends in a RuntimeException that shows the tag found.
        if (!"layout/fragment_find_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFindBinding(bindingComponent, view);
    }
}
