package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.nortador.nw.app.R;
import top.nortador.nw.app.model.Article;

/**
 * Binding for item_find_2. It shows one Article's date, mp, content, read count and collect icon,
 * and sends three clicks back to that Article. Listeners read mArticle at click time, so
 * setArticle does not need to attach them again.
 */
public class ItemFind2Binding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final TextView itemDatetime;
    @NonNull
    public final TextView itemMp;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @Nullable
    private final View.OnClickListener mCallback52;
    @Nullable
    private final View.OnClickListener mCallback54;
    @Nullable
    private final View.OnClickListener mCallback53;
    @Nullable
    private Article mArticle;
    private long mDirtyFlags;

    static {
        // There are no included layouts. Only img_bg, in slot 7, is found by id, and it has no
        // binding expressions.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.img_bg, 7);
    }

    public ItemFind2Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        super(bindingComponent, view, 0);
        // Every bit reads as dirty until invalidateAll at the end of the constructor replaces this
        // with 2.
        this.mDirtyFlags = -1L;
        // There are 8 slots: tagged bound views 0 to 6 plus img_bg in slot 7. The casts below
        // depend on these indexes.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 8, ItemFind2Binding.sIncludes, ItemFind2Binding.sViewsWithIds);
        this.imgBg = (ImageView)mapBindings[7];
        this.itemDatetime = (TextView)mapBindings[2];
        // This clears the binding tag that mapBindings used to locate the view.
        this.itemDatetime.setTag(null);
        this.itemMp = (TextView)mapBindings[1];
        this.itemMp.setTag(null);
        (this.mboundView0 = (LinearLayout)mapBindings[0]).setTag(null);
        (this.mboundView3 = (TextView)mapBindings[3]).setTag(null);
        (this.mboundView4 = (TextView)mapBindings[4]).setTag(null);
        (this.mboundView5 = (ImageView)mapBindings[5]).setTag(null);
        (this.mboundView6 = (ImageView)mapBindings[6]).setTag(null);
        this.setRootTag(view);
        // The id must match a case in _internalCallbackOnClick: 1 is the root item, 2 collect and
        // 3 share.
        this.mCallback52 = new OnClickListener(this, 1);
        this.mCallback54 = new OnClickListener(this, 3);
        this.mCallback53 = new OnClickListener(this, 2);
        // Sets bit 2 and schedules the first pass, which attaches the listeners.
        this.invalidateAll();
    }

    @NonNull
    public static ItemFind2Binding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind2Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.item_find_2, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemFind2Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind2Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.<ItemFind2Binding>inflate(layoutInflater, R.layout.item_find_2, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static ItemFind2Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind2Binding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only the root of item_find_2 carries this tag. Any other view throws, including the root
        // of item_find_1.
        if ("layout/item_find_2_0".equals(view.getTag())) {
            return new ItemFind2Binding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        boolean b = true;
        // A click while no article is set is ignored.
        switch (n) {
            case 1: {
                final Article mArticle = this.mArticle;
                if (mArticle == null) {
                    b = false;
                }
                if (b) {
                    mArticle.clickItem();
                    break;
                }
                break;
            }
            case 2: {
                final Article mArticle2 = this.mArticle;
                if (mArticle2 == null) {
                    b = false;
                }
                if (b) {
                    mArticle2.clickCollect();
                    break;
                }
                break;
            }
            case 3: {
                final Article mArticle3 = this.mArticle;
                if (mArticle3 == null) {
                    b = false;
                }
                if (b) {
                    mArticle3.share();
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Flags are read and cleared under the lock, so an article set during this pass causes
        // another pass instead of being dropped.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Article mArticle = this.mArticle;
        String readnum = null;
        String readText = null;
        String content = null;
        String date = null;
        String mp = null;
        Drawable drawable = null;
        int contentVisibility = 0;
        // Bit 1 is an article change and bit 2 a full invalidate. Either one recomputes all the
        // values below.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            int collect;
            boolean contentEmpty;
            if (mArticle != null) {
                contentEmpty = mArticle.isContentEmpty();
                content = mArticle.content;
                readnum = mArticle.readnum;
                mp = mArticle.mp;
                collect = mArticle.collect;
                date = mArticle.date;
            }
            else {
                // With no article, the content view stays visible and the icon shows the
                // uncollected state.
                collect = 0;
                contentEmpty = false;
            }
            if (contentEmpty) {
                mDirtyFlags |= 0x20L;
            }
            else {
                mDirtyFlags |= 0x10L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE.
            contentVisibility = contentEmpty ? 8 : 0;
            // The label is appended to readnum as is. For example, "120" becomes "120" followed by
            // the label, and a null readnum, including when no article is set, becomes the text
            // "null" followed by the label.
            readText = readnum + "\u9605\u8bfb";
            // Any positive collect value selects the collected icon; zero and negative values
            // select the uncollected one.
            final boolean b = collect > 0;
            if (b) {
                mDirtyFlags |= 0x8L;
            }
            else {
                mDirtyFlags |= 0x4L;
            }
            int n3;
            if (b) {
                n3 = R.drawable.ic_find_collected;
            }
            else {
                n3 = R.drawable.ic_find_collect;
            }
            // The drawable is resolved through mboundView5's context, and the same view both shows
            // it and handles the collect click.
            drawable = getDrawableFromResource(this.mboundView5, n3);
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.itemDatetime, date);
            TextViewBindingAdapter.setText(this.itemMp, mp);
            TextViewBindingAdapter.setText(this.mboundView3, content);
            this.mboundView3.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, readText);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, drawable);
        }
        // Listeners do not depend on the article's value, so they are attached only on a full
        // invalidate.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.mboundView0.setOnClickListener(this.mCallback52);
            this.mboundView5.setOnClickListener(this.mCallback53);
            this.mboundView6.setOnClickListener(this.mCallback54);
        }
    }

    @Nullable
    public Article getArticle() {
        return this.mArticle;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone makes the next pass rebind both the article values and the listeners.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Article fields are not observed, so only setArticle triggers a rebind.
        return false;
    }

    public void setArticle(@Nullable final Article mArticle) {
        this.mArticle = mArticle;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 2 is the article variable's id, the same one setVariable accepts.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean variable = true;
        // Only id 2 is handled. Returning false tells the caller this layout has no such variable.
        if (2 == n) {
            this.setArticle((Article)o);
        }
        else {
            variable = false;
        }
        return variable;
    }
}
