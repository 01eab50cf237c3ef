/*
 * Routes data binding's runtime lookups through one DataBinderMapperImpl per mapper instance and
 * returns its answers unchanged: binding one view or a view array to its layout's binding class,
 * turning a layout tag into a layout id, and naming a BR id.
 */
package android.databinding;

import android.view.View;

/**
 * Stands in for the per-app class that data binding 1.3.1 generated: its DataBindingUtil does
 * new DataBinderMapper() and calls these four methods. Each call goes to the committed
 * DataBinderMapperImpl, created on first use so that constructing the Impl does not recurse.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion, which 1.3.1's ViewDataBinding reads. */
    public static final int TARGET_MIN_SDK = 16;
    /**
     * Typed as DataBinderMapper, which compiles only because DataBinderMapperImpl extends it; the
     * field is null until the first lookup.
     */
    private DataBinderMapper impl;

    private DataBinderMapper impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
