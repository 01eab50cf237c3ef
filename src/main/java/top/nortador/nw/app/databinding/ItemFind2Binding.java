/*
 * Binds one Article to a feed item layout that shows a read count and a collect icon. The
 * constructor maps eight views and creates three numbered click callbacks, then marks everything
 * dirty. setArticle sets dirty bit 1, and invalidateAll sets bit 2. executeBindings takes the mask
 * and, when either bit is set, writes the date, mp, content with its visibility, a read-count line
 * and the collect icon. Only the bit-2 pass attaches the listeners. They route by id to clickItem,
 * clickCollect or share on the Article that is current when the click happens.
 */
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

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.Article;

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
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.img_bg, 7);
    }

    public ItemFind2Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // The count of 8 is the highest slot index used below (7) plus one.
        final Object[] bindings = mapBindings(bindingComponent, view, 8, ItemFind2Binding.sIncludes, ItemFind2Binding.sViewsWithIds);
        this.imgBg = (ImageView)bindings[7];
        this.itemDatetime = (TextView)bindings[2];
        this.itemDatetime.setTag(null);
        this.itemMp = (TextView)bindings[1];
        this.itemMp.setTag(null);
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag(null);
        (this.mboundView3 = (TextView)bindings[3]).setTag(null);
        (this.mboundView4 = (TextView)bindings[4]).setTag(null);
        (this.mboundView5 = (ImageView)bindings[5]).setTag(null);
        (this.mboundView6 = (ImageView)bindings[6]).setTag(null);
        this.setRootTag(view);
        // The source ids are 1 for the root item, 2 for the collect icon (mboundView5) and 3 for
        // share (mboundView6). The field names do not follow this order.
        this.mCallback52 = new OnClickListener(this, 1);
        this.mCallback54 = new OnClickListener(this, 3);
        this.mCallback53 = new OnClickListener(this, 2);
        // This sets the mask to 2 and requests a rebind, so the first pass fills the views and
        // attaches the three listeners even while mArticle is still null.
        this.invalidateAll();
    }

    @NonNull
    public static ItemFind2Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_find_2, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFind2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFind2Binding>inflate(inflater, R.layout.item_find_2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFind2Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind2Binding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root tag shows which layout produced the view. A view from a different layout throws
        // instead of being mapped into the wrong slots.
        if ("layout/item_find_2_0".equals(view.getTag())) {
            return new ItemFind2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // mArticle is read in each case at click time. A click with no Article set does nothing.
        boolean articleNotNull = true;
        switch (sourceId) {
            case 1: {
                final Article article = this.mArticle;
                if (article == null) {
                    articleNotNull = false;
                }
                if (articleNotNull) {
                    article.clickItem();
                    break;
                }
                break;
            }
            case 2: {
                final Article article = this.mArticle;
                if (article == null) {
                    articleNotNull = false;
                }
                if (articleNotNull) {
                    article.clickCollect();
                    break;
                }
                break;
            }
            case 3: {
                final Article article = this.mArticle;
                if (article == null) {
                    articleNotNull = false;
                }
                if (articleNotNull) {
                    article.share();
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is read and zeroed in one locked step. A concurrent setArticle is either
        // handled by this pass or leaves bit 1 set for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Article article = this.mArticle;
        String readnum = null;
        String readText = null;
        String content = null;
        String date = null;
        String mp = null;
        Drawable drawable = null;
        int contentVisibility = 0;
        // Mask 0x3 means the Article was replaced (bit 1) or everything was invalidated (bit 2). A
        // pass with neither bit set writes nothing.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            int collect;
            boolean contentEmpty;
            if (article != null) {
                contentEmpty = article.isContentEmpty();
                content = article.content;
                readnum = article.readnum;
                mp = article.mp;
                collect = article.collect;
                date = article.date;
            }
            else {
                collect = 0;
                contentEmpty = false;
            }
            if (contentEmpty) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
            contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
            // The read count is joined to a fixed suffix. For example, readnum "120" becomes "120"
            // directly followed by that suffix.
            readText = readnum + "\u9605\u8bfb";
            // Any positive collect count selects ic_find_collected. Zero or a negative value
            // selects ic_find_collect. For example, collect = 1 shows the collected icon.
            final boolean collected = collect > 0;
            if (collected) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
            int collectIconId;
            if (collected) {
                collectIconId = R.drawable.ic_find_collected;
            }
            else {
                collectIconId = R.drawable.ic_find_collect;
            }
            // The icon is resolved against mboundView5, which is the ImageView that shows it and
            // also receives collect clicks.
            drawable = getDrawableFromResource(this.mboundView5, collectIconId);
        }
        // Text, visibility, read count and icon are written together, so the views always show a
        // single Article's state.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.itemDatetime, date);
            TextViewBindingAdapter.setText(this.itemMp, mp);
            TextViewBindingAdapter.setText(this.mboundView3, content);
            this.mboundView3.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, readText);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, drawable);
        }
        // Listeners look up mArticle only when clicked. That is why they are attached only on the
        // bit-2 pass and not again after each setArticle.
        if ((dirtyFlags & 0x2L) != 0x0L) {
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
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning false means changing fields of the held Article never refreshes the views.
        // Only setArticle or invalidateAll does.
        return false;
    }

    public void setArticle(@Nullable final Article article) {
        this.mArticle = article;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // This tells observers of this binding about the new Article. requestRebind then schedules
        // executeBindings instead of running it immediately.
        this.notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only BR.article is accepted, and any other id returns false. A value under this id that
        // is not an Article throws ClassCastException at the cast.
        if (BR.article == variableId) {
            this.setArticle((Article)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
