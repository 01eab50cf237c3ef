/*
 * Binds one dispatch row to a Dispatch model: the single TextView shows the dispatch name, and a
 * click on the LinearLayout at index 0 calls click() on the stored dispatch. setDispatch or
 * setVariable set bit 0x1, invalidateAll sets bit 0x2, and each requests a rebind. executeBindings
 * takes and clears the flags under the object lock, rewrites the text for either bit and attaches
 * the listener only for 0x2.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;

public class ItemDispatchBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private top.nortador.nw.app.model.Dispatch mDispatch;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback69;


    /**
     * Starts as all-ones, but the constructor's invalidateAll sets it to 0x2 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps two tagged views (the layout at index 0 and the text at index 1), clears their tags and
     * schedules a full bind so the click listener gets attached. Passing 0 to super registers no
     * observed fields.
     */
    public ItemDispatchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites any pending 0x1, but 0x2 alone still passes the 0x3 test that refreshes the text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.dispatch; other ids are ignored and report false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dispatch == variableId) {
            setDispatch((top.nortador.nw.app.model.Dispatch) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null dispatch is accepted and binds with a null name.
     */
    public void setDispatch(@Nullable top.nortador.nw.app.model.Dispatch Dispatch) {
        this.mDispatch = Dispatch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dispatch);
        super.requestRebind();
    }
    @Nullable
    public top.nortador.nw.app.model.Dispatch getDispatch() {
        return mDispatch;
    }

    @Override
    protected void executeBindings() {
        // The locked copy-and-clear lets a setDispatch that arrives during the pass set 0x1 again,
        // so that change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        top.nortador.nw.app.model.Dispatch dispatch = mDispatch;
        java.lang.String dispatchName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (dispatch != null) {
                    // read dispatch.name
                    dispatchName = dispatch.name;
                }
        }
        // Only a full bind sets the listener, since the listener reads the dispatch when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback69);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dispatchName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dispatch
        top.nortador.nw.app.model.Dispatch dispatch = mDispatch;
        // dispatch != null
        boolean dispatchJavaLangObjectNull = false;



        // mDispatch was read once into a local, so the null check and click() act on the same
        // object. With no dispatch the click does nothing.
        dispatchJavaLangObjectNull = (dispatch) != (null);
        if (dispatchJavaLangObjectNull) {






            dispatch.click();
        }
    }
    @NonNull
    public static ItemDispatchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDispatchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDispatchBinding>inflate(inflater, R.layout.item_dispatch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDispatchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDispatchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the root tag
        // is still checked.
        return bind(inflater.inflate(R.layout.item_dispatch, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDispatchBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag is not this layout's root tag is rejected with RuntimeException instead of
     * being bound.
     */
    @NonNull
    public static ItemDispatchBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_dispatch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDispatchBinding(bindingComponent, view);
    }

    /**
     * Always returns false, since no observable fields are tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
