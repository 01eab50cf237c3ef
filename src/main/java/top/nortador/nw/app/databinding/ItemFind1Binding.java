/*
 * Binds one Article to a feed item layout. The constructor pulls eleven views out of the inflated
 * tree and creates four numbered click callbacks, then marks everything dirty. setArticle sets
 * dirty bit 1 and asks for a rebind. invalidateAll sets bit 2. executeBindings takes the mask and,
 * when either bit is set, writes the date, mp, content with its visibility, and the collect icon
 * and label. Only the bit-2 pass attaches the listeners. Each listener's id goes through
 * _internalCallbackOnClick to an action on whichever Article is current when the click happens.
 */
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

import top.nortador.nw.app.BR;
import top.nortador.nw.app.R;
import top.nortador.nw.app.model.Article;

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
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.item_thumb, 7);
        ItemFind1Binding.sViewsWithIds.put(R.id.img_bg, 8);
        ItemFind1Binding.sViewsWithIds.put(R.id.video, 9);
        ItemFind1Binding.sViewsWithIds.put(R.id.recyclerView, 10);
    }

    public ItemFind1Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // The count of 11 is the highest slot index used below (10) plus one.
        final Object[] bindings = mapBindings(bindingComponent, view, 11, ItemFind1Binding.sIncludes, ItemFind1Binding.sViewsWithIds);
        this.imgBg = (ImageView)bindings[8];
        this.itemDatetime = (TextView)bindings[2];
        this.itemDatetime.setTag(null);
        this.itemMp = (TextView)bindings[1];
        this.itemMp.setTag(null);
        this.itemThumb = (CircleImageView)bindings[7];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag(null);
        (this.mboundView3 = (TextView)bindings[3]).setTag(null);
        (this.mboundView4 = (TextView)bindings[4]).setTag(null);
        (this.mboundView5 = (TextView)bindings[5]).setTag(null);
        (this.mboundView6 = (TextView)bindings[6]).setTag(null);
        this.recyclerView = (RecyclerView)bindings[10];
        this.video = (ImageView)bindings[9];
        this.setRootTag(view);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 is the
        // root item, 2 is collect, 3 is copy and 4 is share. The field names do not follow this
        // order; mCallback65 carries id 1.
        this.mCallback67 = new OnClickListener(this, 3);
        this.mCallback68 = new OnClickListener(this, 4);
        this.mCallback65 = new OnClickListener(this, 1);
        this.mCallback66 = new OnClickListener(this, 2);
        // This leaves mDirtyFlags at 2 and requests a rebind. The first executeBindings therefore
        // fills the views and attaches listeners even before any Article is set. With a null
        // Article the text setters receive nulls, and the content view stays VISIBLE because
        // contentEmpty defaults to false.
        this.invalidateAll();
    }

    @NonNull
    public static ItemFind1Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind1Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so the layout's own root is what bind checks and
        // maps.
        return bind(inflater.inflate(R.layout.item_find_1, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFind1Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind1Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFind1Binding>inflate(inflater, R.layout.item_find_1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFind1Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFind1Binding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root tag shows which layout produced the view. A view from any other layout throws
        // here instead of being mapped into the wrong slots.
        if ("layout/item_find_1_0".equals(view.getTag())) {
            return new ItemFind1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // Every case reads mArticle at click time. A click that arrives after setArticle(null)
        // does nothing instead of throwing.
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
                    article.copy();
                    break;
                }
                break;
            }
            case 4: {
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
        // The mask is read and cleared together under the lock. A setArticle that runs alongside
        // either lands before the swap and is handled in this pass, or sets bit 1 again for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Article article = this.mArticle;
        String content = null;
        String date = null;
        String mp = null;
        String collectText = null;
        Drawable drawable = null;
        int contentVisibility = 0;
        // Mask 0x3 covers bit 1 (Article replaced) and bit 2 (invalidateAll). A pass with neither
        // bit set computes nothing.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            int collect;
            boolean contentEmpty;
            if (article != null) {
                contentEmpty = article.isContentEmpty();
                content = article.content;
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
            // Empty content takes the view out of the layout entirely.
            contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
            // Any positive collect count counts as collected. For example, collect = 3 picks
            // ic_find_collected and the first of the two fixed labels, while 0 or a negative value
            // picks ic_find_collect and the second label.
            final boolean collected = collect > 0;
            if (collected) {
                dirtyFlags = dirtyFlags | 0x8L | 0x80L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x4L | 0x40L;
            }
            int collectIconId;
            if (collected) {
                collectIconId = R.drawable.ic_find_collected;
            }
            else {
                collectIconId = R.drawable.ic_find_collect;
            }
            // The icon is resolved against mboundView4, the same TextView that shows it above its
            // label.
            drawable = getDrawableFromResource(this.mboundView4, collectIconId);
            if (collected) {
                collectText = "\u5df2\u6536\u85cf";
            }
            else {
                collectText = "\u6536\u85cf";
            }
        }
        // All text, visibility and icon writes happen together, so the content view's text and
        // visibility always come from the same Article.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.itemDatetime, date);
            TextViewBindingAdapter.setText(this.itemMp, mp);
            TextViewBindingAdapter.setText(this.mboundView3, content);
            this.mboundView3.setVisibility(contentVisibility);
            TextViewBindingAdapter.setDrawableTop(this.mboundView4, drawable);
            TextViewBindingAdapter.setText(this.mboundView4, collectText);
        }
        // The listeners are fixed objects that look up mArticle only when clicked. Attaching them
        // once on the bit-2 pass is enough, so a plain setArticle does not register them again.
        if ((dirtyFlags & 0x2L) != 0x0L) {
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
        // A nonzero mask means a rebind is still pending. This includes the moment right after
        // construction.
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
        // Returning false means changes inside an Article never trigger a rebind. Changing an
        // Article in place will not refresh the views until setArticle or invalidateAll is called
        // again.
        return false;
    }

    public void setArticle(@Nullable final Article article) {
        this.mArticle = article;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new Article. requestRebind then schedules
        // executeBindings instead of running it in this call.
        this.notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only BR.article is accepted. Any other id returns false. A value that is not an Article
        // under this id throws ClassCastException at the cast.
        if (BR.article == variableId) {
            this.setArticle((Article)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
