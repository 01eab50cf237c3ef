/*
 * Binds one Article to a feed row that has a top and a bottom layout: category 1 shows the top
 * layout, category 2 the bottom one, and any other value hides both. Both layouts receive the same
 * mp, date and content. The content texts are hidden when the article reports empty content, and
 * the collect icon and collect text switch to their collected look when collect is above 0. Six
 * click listeners, built with fixed source ids, pass taps back to the bound article. As in
 * ItemAddressBinding, setArticle and invalidateAll set bits in mDirtyFlags (0x1 article changed,
 * 0x2 full refresh) and request a rebind, and executeBindings takes and clears those bits under
 * the lock before writing to the views.
 */
package top.nortador.nw.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemArticleBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three resource ids to slots 16, 17 and 18, past the 16 tagged slots; these views are
     * found by id and receive no bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(top.nortador.nw.app.R.id.item_thumb, 16);
        sViewsWithIds.put(top.nortador.nw.app.R.id.img_bg, 17);
        sViewsWithIds.put(top.nortador.nw.app.R.id.recycler_view, 18);
    }
    @NonNull
    public final android.widget.ImageView imgBg;
    @NonNull
    public final android.widget.ImageView imgBg2;
    @NonNull
    public final android.widget.TextView itemMp;
    @NonNull
    public final android.widget.TextView itemMp2;
    @NonNull
    public final gmail.refinewang.view.CircleImageView itemThumb;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout topLayout;
    @NonNull
    private final android.widget.TextView dateBottom;
    @NonNull
    private final android.widget.TextView contentBottom;
    @NonNull
    private final android.widget.TextView readNumText;
    @NonNull
    private final android.widget.ImageView collectIcon;
    @NonNull
    private final android.widget.ImageView shareIcon;
    @NonNull
    private final android.widget.TextView dateTop;
    @NonNull
    private final android.widget.TextView contentTop;
    @NonNull
    private final android.widget.TextView collectText;
    @NonNull
    private final android.widget.TextView copyText;
    @NonNull
    private final android.widget.TextView shareText;
    @NonNull
    private final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Read during binding and again at click time; while null, both layouts are hidden and every
     * click does nothing.
     */
    @Nullable
    private top.nortador.nw.app.model.Article mArticle;

    /**
     * Each listener keeps the source id it is given in the constructor, and
     * _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener shareTextListener;
    @Nullable
    private final android.view.View.OnClickListener copyTextListener;
    @Nullable
    private final android.view.View.OnClickListener collectTextListener;
    @Nullable
    private final android.view.View.OnClickListener shareIconListener;
    @Nullable
    private final android.view.View.OnClickListener collectIconListener;
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public ItemArticleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots: 0 to 15 are views carrying binding tags, 16 to 18 the id-only views
        // listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Filled from an id slot, so, unlike the tagged views, its tag is left untouched; the same
        // holds for itemThumb and recyclerView.
        this.imgBg = (android.widget.ImageView) bindings[17];
        this.imgBg2 = (android.widget.ImageView) bindings[9];
        this.imgBg2.setTag(null);
        this.itemMp = (android.widget.TextView) bindings[2];
        this.itemMp.setTag(null);
        this.itemMp2 = (android.widget.TextView) bindings[10];
        this.itemMp2.setTag(null);
        this.itemThumb = (gmail.refinewang.view.CircleImageView) bindings[16];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (android.widget.LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.dateBottom = (android.widget.TextView) bindings[11];
        this.dateBottom.setTag(null);
        this.contentBottom = (android.widget.TextView) bindings[12];
        this.contentBottom.setTag(null);
        this.readNumText = (android.widget.TextView) bindings[13];
        this.readNumText.setTag(null);
        this.collectIcon = (android.widget.ImageView) bindings[14];
        this.collectIcon.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[15];
        this.shareIcon.setTag(null);
        this.dateTop = (android.widget.TextView) bindings[3];
        this.dateTop.setTag(null);
        this.contentTop = (android.widget.TextView) bindings[4];
        this.contentTop.setTag(null);
        this.collectText = (android.widget.TextView) bindings[5];
        this.collectText.setTag(null);
        this.copyText = (android.widget.TextView) bindings[6];
        this.copyText.setTag(null);
        this.shareText = (android.widget.TextView) bindings[7];
        this.shareText.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[8];
        this.bottomLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[18];
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // listeners
        shareTextListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // The ids must match the switch: 1 collectText, 2 copyText, 3 shareText, 4 imgBg2, 5
        // collectIcon, 6 shareIcon.
        copyTextListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        collectTextListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        collectIconListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        shareIconListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // The full-refresh bit makes the first executeBindings fill every view and attach all six
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, dropping a pending 0x1 bit, but 0x2 still passes the
                // 0x3 test, so the article is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the article variable is known here; any other id returns false, and a non-Article
        // value fails the cast.
        if (top.nortador.nw.app.BR.article == variableId) {
            setArticle((top.nortador.nw.app.model.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setArticle(@Nullable top.nortador.nw.app.model.Article Article) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, then requests the view update.
        notifyPropertyChanged(top.nortador.nw.app.BR.article);
        super.requestRebind();
    }
    @Nullable
    public top.nortador.nw.app.model.Article getArticle() {
        return mArticle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps a setArticle that arrives
            // during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        top.nortador.nw.app.model.Article article = mArticle;
        java.lang.String articleDateB = null;
        java.lang.String articleReadnumText = null;
        android.graphics.drawable.Drawable collectIconDrawable = null;
        android.graphics.drawable.Drawable collectTextDrawable = null;
        java.lang.String collectTextText = null;
        java.lang.String articleMpB = null;
        java.lang.String articleContentB = null;
        int topLayoutVisibility = 0;
        int contentVisibility = 0;
        int bottomLayoutVisibility = 0;

        // True for a new article (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String articleReadnum = null;
                int articleCollectInt1 = 0;
                int articleCategory = 0;
                boolean articleContentEmpty = false;

                // With no article, the defaults apply: category 0 hides both layouts, content
                // counts as not empty so the content views stay visible, and collect 0 gives the
                // uncollected look.
                if (article != null) {
                    // read article.category
                    articleCategory = article.category;
                    // read article.isContentEmpty()
                    articleContentEmpty = article.isContentEmpty();
                    // read article.content
                    articleContentB = article.content;
                    // read article.readnum
                    articleReadnum = article.readnum;
                    // read article.mp
                    articleMpB = article.mp;
                    // read article.collect
                    articleCollectInt1 = article.collect;
                    // read article.date
                    articleDateB = article.date;
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(articleContentEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read article.category == 1
                boolean articleCategoryIntInt1 = (articleCategory) == (1);
                // read article.category == 2
                boolean articleCategoryIntInt2 = (articleCategory) == (2);
                // read article.isContentEmpty() ? View.GONE : View.VISIBLE
                contentVisibility = ((articleContentEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read article.readnum + "阅读"
                articleReadnumText = articleReadnum + "阅读";
                // read article.collect > 0
                boolean articleCollect1 = (articleCollectInt1) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(articleCategoryIntInt1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(articleCategoryIntInt2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(articleCollect1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

                // read article.category == 1 ? View.VISIBLE : View.GONE
                topLayoutVisibility = ((articleCategoryIntInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read article.category == 2 ? View.VISIBLE : View.GONE
                bottomLayoutVisibility = ((articleCategoryIntInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read article.collect > 0 ? R.drawable.ic_find_collected : R.drawable.ic_find_collect
                collectTextDrawable = ((articleCollect1) ? (getDrawableFromResource(collectText, top.nortador.nw.app.R.drawable.ic_find_collected)) : (getDrawableFromResource(collectText, top.nortador.nw.app.R.drawable.ic_find_collect)));
                // read article.collect > 0 ? "已收藏" : "收藏"
                collectTextText = ((articleCollect1) ? ("已收藏") : ("收藏"));
                // read article.collect > 0 ? R.drawable.ic_find_collected : R.drawable.ic_find_collect
                collectIconDrawable = ((articleCollect1) ? (getDrawableFromResource(collectIcon, top.nortador.nw.app.R.drawable.ic_find_collected)) : (getDrawableFromResource(collectIcon, top.nortador.nw.app.R.drawable.ic_find_collect)));
        }
        // Listeners are attached only on a full refresh; a new article leaves them in place, since
        // they read mArticle when tapped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgBg2.setOnClickListener(itemClickListener);
            this.collectIcon.setOnClickListener(collectIconListener);
            this.shareIcon.setOnClickListener(shareIconListener);
            this.collectText.setOnClickListener(collectTextListener);
            this.copyText.setOnClickListener(copyTextListener);
            this.shareText.setOnClickListener(shareTextListener);
        }
        // Example: category 2, isContentEmpty true, collect 3 sets topLayout and both content
        // texts to GONE, bottomLayout to VISIBLE, and gives collectIcon and collectText the
        // ic_find_collected drawable and the collected label.
        if ((dirtyFlags & 0x3L) != 0) {

            // mp, date and content are written to both layouts on every pass, so only the
            // visibility values decide which one the user sees.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemMp, articleMpB);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemMp2, articleMpB);
            this.topLayout.setVisibility(topLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateBottom, articleDateB);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentBottom, articleContentB);
            this.contentBottom.setVisibility(contentVisibility);
            // Holds readnum followed by the fixed suffix literal, for example readnum "120" is
            // shown as 120 and then the suffix.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readNumText, articleReadnumText);
            // This drawable, like collectText's, was loaded through the view's own resources with
            // getDrawableFromResource.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.collectIcon, collectIconDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTop, articleDateB);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentTop, articleContentB);
            this.contentTop.setVisibility(contentVisibility);
            // collectText shows the same collected or uncollected drawable as collectIcon, placed
            // above its text.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.collectText, collectTextDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.collectText, collectTextText);
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Two pairs of views share an action: ids 1 and 5 both call clickCollect, and ids 3 and 6
        // both call share.
        switch(sourceId) {
            case 1: {
                // article
                top.nortador.nw.app.model.Article article = mArticle;
                // article != null
                boolean articleJavaLangObjectNull = false;



                // The article is read at click time, so a tap after a rebind acts on the newly
                // bound article, and a null article makes the tap do nothing.
                articleJavaLangObjectNull = (article) != (null);
                if (articleJavaLangObjectNull) {


                    article.clickCollect();
                }
                break;
            }
            case 2: {
                // article
                top.nortador.nw.app.model.Article article = mArticle;
                // article != null
                boolean articleJavaLangObjectNull = false;



                articleJavaLangObjectNull = (article) != (null);
                if (articleJavaLangObjectNull) {


                    // Reached only from copyText, the one view that calls copy.
                    article.copy();
                }
                break;
            }
            case 3: {
                // article
                top.nortador.nw.app.model.Article article = mArticle;
                // article != null
                boolean articleJavaLangObjectNull = false;



                articleJavaLangObjectNull = (article) != (null);
                if (articleJavaLangObjectNull) {


                    article.share();
                }
                break;
            }
            case 4: {
                // article
                top.nortador.nw.app.model.Article article = mArticle;
                // article != null
                boolean articleJavaLangObjectNull = false;



                articleJavaLangObjectNull = (article) != (null);
                if (articleJavaLangObjectNull) {


                    // Reached only from imgBg2, the view given itemClickListener.
                    article.clickItem();
                }
                break;
            }
            case 5: {
                // article
                top.nortador.nw.app.model.Article article = mArticle;
                // article != null
                boolean articleJavaLangObjectNull = false;



                articleJavaLangObjectNull = (article) != (null);
                if (articleJavaLangObjectNull) {


                    article.clickCollect();
                }
                break;
            }
            case 6: {
                // article
                top.nortador.nw.app.model.Article article = mArticle;
                // article != null
                boolean articleJavaLangObjectNull = false;



                articleJavaLangObjectNull = (article) != (null);
                if (articleJavaLangObjectNull) {


                    article.share();
                }
                break;
            }
        }
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemArticleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemArticleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate item_article under the given parent, attaching it only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<top.nortador.nw.app.databinding.ItemArticleBinding>inflate(inflater, top.nortador.nw.app.R.layout.item_article, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemArticleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemArticleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through the tag
        // check in bind.
        return bind(inflater.inflate(top.nortador.nw.app.R.layout.item_article, null, false), bindingComponent);
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemArticleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static top.nortador.nw.app.databinding.ItemArticleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact tag, such as the root of another layout, raises a
        // RuntimeException instead of being bound.
        if (!"layout/item_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new top.nortador.nw.app.databinding.ItemArticleBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
