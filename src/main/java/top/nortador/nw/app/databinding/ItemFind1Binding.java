package top.nortador.nw.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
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

import gmail.refinewang.view.CircleImageView;

import top.nortador.nw.app.R;
import top.nortador.nw.app.model.Article;

/**
 * Binding for item_find_1. It shows one Article's date, mp, content and collect state, and sends
 * four clicks back to that Article. Each listener reads mArticle when the click happens, so
 * listeners stay valid across setArticle calls without being attached again.
 */
public class ItemFind1Binding extends ViewDataBinding implements OnClickListener.Listener {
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
    public final CircleImageView itemThumb;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView video;
    @Nullable
    private final View.OnClickListener mCallback67;
    @Nullable
    private final View.OnClickListener mCallback68;
    @Nullable
    private final View.OnClickListener mCallback65;
    @Nullable
    private final View.OnClickListener mCallback66;
    @Nullable
    private Article mArticle;
    private long mDirtyFlags;

    static {
        // There are no included layouts. Slots 7 to 10 are found by id and carry no binding
        // expressions, so they are only exposed as fields.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.item_thumb, 7);
        ItemFind1Binding.sViewsWithIds.put(R.id.img_bg, 8);
        ItemFind1Binding.sViewsWithIds.put(R.id.video, 9);
        ItemFind1Binding.sViewsWithIds.put(R.id.recyclerView, 10);
    }

    public ItemFind1Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        super(bindingComponent, view, 0);
        // Every bit reads as dirty until invalidateAll at the end of the constructor replaces this
        // with 2.
        this.mDirtyFlags = -1L;
        // There are 11 slots in total: tagged bound views 0 to 6 plus id-mapped views 7 to 10. The
        // casts below rely on these indexes matching the numbers in sViewsWithIds.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 11, ItemFind1Binding.sIncludes, ItemFind1Binding.sViewsWithIds);
        this.imgBg = (ImageView)mapBindings[8];
        this.itemDatetime = (TextView)mapBindings[2];
        // This clears the binding tag that mapBindings used to locate the view.
        this.itemDatetime.setTag(null);
        this.itemMp = (TextView)mapBindings[1];
        this.itemMp.setTag(null);
        this.itemThumb = (CircleImageView)mapBindings[7];
        (this.mboundView0 = (LinearLayout)mapBindings[0]).setTag(null);
        (this.mboundView3 = (TextView)mapBindings[3]).setTag(null);
        (this.mboundView4 = (TextView)mapBindings[4]).setTag(null);
        (this.mboundView5 = (TextView)mapBindings[5]).setTag(null);
        (this.mboundView6 = (TextView)mapBindings[6]).setTag(null);
        this.recyclerView = (RecyclerView)mapBindings[10];
        this.video = (ImageView)mapBindings[9];
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(view);
        // The second argument is the id passed back to _internalCallbackOnClick, and it must match
        // a case there. Id 1 is the root item, 2 collect, 3 copy and 4 share.
        this.mCallback67 = new OnClickListener(this, 3);
        this.mCallback68 = new OnClickListener(this, 4);
        this.mCallback65 = new OnClickListener(this, 1);
        this.mCallback66 = new OnClickListener(this, 2);
        // Sets bit 2 and schedules the first pass, which attaches the listeners and binds whatever
        // article is set, possibly null.
        this.invalidateAll();
    }

    @NonNull
    public static ItemFind1Binding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind1Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // The layout is inflated with no parent, so no parent layout params are applied to the
        // root.
        return bind(layoutInflater.inflate(R.layout.item_find_1, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemFind1Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind1Binding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.<ItemFind1Binding>inflate(layoutInflater, R.layout.item_find_1, viewGroup, b, dataBindingComponent);
    }

    @NonNull
    public static ItemFind1Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind1Binding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only the root of item_find_1 carries this tag. Any other view throws, including the root
        // of item_find_2.
        if ("layout/item_find_1_0".equals(view.getTag())) {
            return new ItemFind1Binding(dataBindingComponent, view);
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
                    mArticle3.copy();
                    break;
                }
                break;
            }
            case 4: {
                final Article mArticle4 = this.mArticle;
                if (mArticle4 == null) {
                    b = false;
                }
                if (b) {
                    mArticle4.share();
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Flags are read and cleared under the lock. A setArticle that runs during this pass sets
        // a new bit and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Article mArticle = this.mArticle;
        String content = null;
        String date = null;
        String mp = null;
        String collectText = null;
        Drawable drawable = null;
        int contentVisibility = 0;
        // Bit 1 means the article changed and bit 2 means a full invalidate. Either one recomputes
        // every article-derived value.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            int collect;
            boolean contentEmpty;
            if (mArticle != null) {
                contentEmpty = mArticle.isContentEmpty();
                content = mArticle.content;
                mp = mArticle.mp;
                collect = mArticle.collect;
                date = mArticle.date;
            }
            else {
                // With no article, the content view stays visible, the collect icon and label show
                // the uncollected state, and all text fields get null.
                collect = 0;
                contentEmpty = false;
            }
            if (contentEmpty) {
                mDirtyFlags |= 0x20L;
            }
            else {
                mDirtyFlags |= 0x10L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so empty content takes the view out of the
            // layout entirely.
            contentVisibility = contentEmpty ? 8 : 0;
            // Any positive collect value counts as collected. For example, 1 gives the collected
            // icon and label, while 0 or a negative value gives the uncollected ones.
            final boolean b = collect > 0;
            if (b) {
                mDirtyFlags = mDirtyFlags | 0x8L | 0x80L;
            }
            else {
                mDirtyFlags = mDirtyFlags | 0x4L | 0x40L;
            }
            int n3;
            if (b) {
                n3 = R.drawable.ic_find_collected;
            }
            else {
                n3 = R.drawable.ic_find_collect;
            }
            // The drawable is resolved through mboundView4's context and placed above that same
            // view's text.
            drawable = getDrawableFromResource(this.mboundView4, n3);
            if (b) {
                collectText = "\u5df2\u6536\u85cf";
            }
            else {
                collectText = "\u6536\u85cf";
            }
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.itemDatetime, date);
            TextViewBindingAdapter.setText(this.itemMp, mp);
            TextViewBindingAdapter.setText(this.mboundView3, content);
            this.mboundView3.setVisibility(contentVisibility);
            TextViewBindingAdapter.setDrawableTop(this.mboundView4, drawable);
            TextViewBindingAdapter.setText(this.mboundView4, collectText);
        }
        // The listeners depend only on this binding and not on the article's value, so they are
        // attached on a full invalidate but not on each setArticle.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.mboundView0.setOnClickListener(this.mCallback65);
            this.mboundView4.setOnClickListener(this.mCallback66);
            this.mboundView5.setOnClickListener(this.mCallback67);
            this.mboundView6.setOnClickListener(this.mCallback68);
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
            // Bit 2 alone is enough, because executeBindings treats it as covering both the
            // article values and the listeners.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Article fields are not observed, so changing them never triggers a rebind; only
        // setArticle does.
        return false;
    }

    /**
     * Null is accepted. Clicks then do nothing and the views show the uncollected, null-text
     * state.
     */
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
