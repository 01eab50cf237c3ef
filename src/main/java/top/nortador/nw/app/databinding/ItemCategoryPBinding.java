/*
 * Binds one category row to a GoodsCategory: the row's TextView shows the category name, and the
 * category's selected flag picks the text background, the text color and whether the ImageView is
 * shown. setCategory or setVariable store the model and set bit 0x1, invalidateAll sets bit 0x2,
 * and both request a rebind. executeBindings later takes and clears those flags under the object
 * lock and pushes the values into the views. A click on the RelativeLayout at index 0 calls
 * click() on whichever category is stored at that moment.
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

public class ItemCategoryPBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no id-only views, so
     * mapBindings finds every view by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // variables
    @Nullable
    private top.nortador.nw.app.model.GoodsCategory mCategory;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback46;


    /**
     * Bit 0x1 means the category changed, and bit 0x2 means a full rebind that also attaches the
     * click listener. The starting all-ones value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves the three tagged views at indices 0 to 2, clears their tags, then schedules the
     * first full bind. Passing 0 to super registers no observed fields, which is why onFieldChange
     * has nothing to handle.
     */
    public ItemCategoryPBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new OnClickListener(this, 1);
        // Without this first invalidation the listener would never be attached, because bit 0x2 is
        // set only by invalidateAll.
        invalidateAll();
    }

    /**
     * This assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because 0x2
     * alone already passes every 0x3 test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set; executeBindings clears them.
     */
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
     * Accepts only the BR.category id and returns false for every other id. A value of another
     * type for that id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.category == variableId) {
            setCategory((top.nortador.nw.app.model.GoodsCategory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the lock is taken, then the flag is set, then observers are
     * notified and a rebind is requested. Null is allowed and binds as an unselected row with a
     * null name.
     */
    public void setCategory(@Nullable top.nortador.nw.app.model.GoodsCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Nullable
    public top.nortador.nw.app.model.GoodsCategory getCategory() {
        return mCategory;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setCategory that arrives during
        // this pass therefore sets 0x1 again and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryName = null;
        int categorySelectedViewVISIBLEViewGONE = 0;
        int categorySelectedWhiteTran = 0;
        int categorySelectedColorPrColor9 = 0;
        boolean categorySelected_ = false;
        top.nortador.nw.app.model.GoodsCategory category = mCategory;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null category leaves the name null and selected false, so the row is reset
                // rather than failing.
                if (category != null) {
                    // read category.name
                    categoryName = category.name;
                    // read category.isSelected
                    categorySelected_ = category.isSelected;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(categorySelected_) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                        // read category.isSelected ? View.VISIBLE : View.GONE
                        categorySelectedViewVISIBLEViewGONE = ((categorySelected_) ? (View.VISIBLE) : (View.GONE));
                        // read category.isSelected ? @color/white : @color/tran
                        categorySelectedWhiteTran = ((categorySelected_) ? (getColorFromResource(mboundView1, R.color.white)) : (getColorFromResource(mboundView1, R.color.tran)));
                        // read category.isSelected ? @color/color_pr : @color/color_9
                        categorySelectedColorPrColor9 = ((categorySelected_) ? (getColorFromResource(mboundView1, R.color.color_pr)) : (getColorFromResource(mboundView1, R.color.color_9)));
                }
        // The listener is set only on full binds, because it reads the category itself at click
        // time and need not change when the model does.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback46);
        }
        // The 0x3 mask covers both a model change and a full bind, so either one refreshes all
        // four view properties.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, categoryName);
            // The color int is wrapped in a ColorDrawable because setBackground takes a drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, android.databinding.adapters.Converters.convertColorToDrawable(categorySelectedWhiteTran));
            this.mboundView1.setTextColor(categorySelectedColorPrColor9);
            this.mboundView2.setVisibility(categorySelectedViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // category
        top.nortador.nw.app.model.GoodsCategory category = mCategory;
        // category != null
        boolean categoryJavaLangObjectNull = false;



        // mCategory was read once into a local, so the null check and click() act on the same
        // object even if setCategory runs concurrently. The source id is not consulted, and with
        // no category the click does nothing.
        categoryJavaLangObjectNull = (category) != (null);
        if (categoryJavaLangObjectNull) {






            category.click();
        }
    }
    @NonNull
    public static ItemCategoryPBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryPBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCategoryPBinding>inflate(inflater, R.layout.item_category_p, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCategoryPBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind so the root tag is
     * still checked.
     */
    @NonNull
    public static ItemCategoryPBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_category_p, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCategoryPBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects a view whose tag does not name this layout's root, throwing RuntimeException with
     * the tag found.
     */
    @NonNull
    public static ItemCategoryPBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_category_p_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryPBinding(bindingComponent, view);
    }

    /**
     * Always returns false, since no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
