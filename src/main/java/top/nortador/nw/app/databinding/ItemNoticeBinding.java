/*
 * Binds one Notice to a list row. After inflate() or bind(), the constructor caches six tagged
 * views plus the image and schedules a first pass. setNotice() marks the data dirty, and
 * executeBindings() sets the unread dot, the top mark and the three texts from the current Notice.
 * A single listener on the whole row forwards taps to the Notice that is bound at tap time.
 */
package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.Notice;

/**
 * Binds one Notice to item_notice: unread dot, top mark, title, content and time. A tap on the row
 * calls click().
 */
public class ItemNoticeBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image has only an id and no expression; it sits in slot 6 and is left for the
        // adapter to fill.
        sViewsWithIds.put(R.id.img, 6);
    }
    @NonNull
    public final ImageView img;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Read again on every pass and on every tap, never captured, so a recycled row acts on its
     * newest Notice.
     */
    @Nullable
    private Notice mNotice;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 means the notice changed and bit 2 means a full rebind that also attaches the row
     * listener. The constructor's invalidateAll replaces -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: tagged views 0 to 5 plus the image in slot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is a plain View used only for its visibility.
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.img = (ImageView) bindings[6];
        setRootTag(root);
        // Id 1 is handed back as sourceId on a tap.
        mCallback1 = new OnClickListener(this, 1);
        // Must follow the field assignments, because it schedules a pass that reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 over a pending 1 is harmless, since the text block runs for either bit.
            mDirtyFlags = 2L;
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
        // Any other variable id returns false, meaning this layout has no such variable.
        if (BR.notice == variableId) {
            setNotice((Notice) variable);
            return true;
        }
        return false;
    }

    public void setNotice(@Nullable Notice notice) {
        this.mNotice = notice;
        synchronized (this) {
            // OR keeps a pending full rebind. For example, flags of 2 after construction become 3,
            // and the next pass does both blocks.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.notice);
        super.requestRebind();
    }

    @Nullable
    public Notice getNotice() {
        return mNotice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy then clear under the lock, so a change made during binding sets a new bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Notice notice = mNotice;
        // Only a full rebind attaches the row listener; a data change alone leaves it in place.
        if ((dirtyFlags & 2L) != 0) {
            mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 3L) != 0) {
            String title = null;
            String content = null;
            String createtime = null;
            boolean read = false;
            boolean top = false;
            // With a null Notice, read is false and top is false, so the dot shows and the top
            // mark hides.
            if (notice != null) {
                title = notice.title;
                content = notice.content;
                createtime = notice.formatCreatetime();
                read = notice.isread();
                // Comparing from the literal is null-safe: a null istop, or any value but "1",
                // hides the top mark.
                top = "1".equals(notice.istop);
            }
            // The dot is shown only while the notice is unread.
            mboundView1.setVisibility(read ? View.GONE : View.VISIBLE);
            mboundView2.setVisibility(top ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(mboundView3, title);
            TextViewBindingAdapter.setText(mboundView4, content);
            TextViewBindingAdapter.setText(mboundView5, createtime);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The Notice is read at tap time; with none bound, a tap does nothing.
        Notice notice = mNotice;
        if (notice != null) {
            notice.click();
        }
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets DataBindingUtil pick the binding for item_notice.
        return DataBindingUtil.<ItemNoticeBinding>inflate(inflater, R.layout.item_notice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, then checked by bind().
        return bind(inflater.inflate(R.layout.item_notice, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root that lacks this layout's tag rather than casting its children blindly.
        if (!"layout/item_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNoticeBinding(bindingComponent, view);
    }
}
