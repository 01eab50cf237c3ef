/*
 * A title bar that inflates its layout into itself and configures it from XML attributes: the
 * title text, an optional back area, up to two "more" images, a "more" text, a bottom divider and
 * a background color. The constructor reads all attributes, and setUpView applies them once.
 * setUpView also stores rootView and tvMore, which several setters use later, so those setters
 * depend on setUpView having run. The remaining public methods change single child views after
 * construction, such as swapping text, icons and colors or attaching click listeners.
 */
package gmail.refinewang.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import top.nortador.nw.app.R;

public class TemplateTitle extends RelativeLayout {
    private boolean canBack;

    private boolean showBottomLine;

    private String backText;

    private String titleText;

    private int moreImg;

    private int moreImg2;

    private int bgColor;

    private String moreText;

    private TextView tvMore;

    private View rootView;

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title, this);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TemplateTitle, 0, 0);
        try {
            titleText = a.getString(R.styleable.TemplateTitle_titleText);
            canBack = a.getBoolean(R.styleable.TemplateTitle_canBack, false);
            // The bottom divider is shown by default, and only an explicit false hides it.
            showBottomLine = a.getBoolean(R.styleable.TemplateTitle_showBottomLine, true);
            backText = a.getString(R.styleable.TemplateTitle_backText);
            moreImg = a.getResourceId(R.styleable.TemplateTitle_moreImg, 0);
            moreImg2 = a.getResourceId(R.styleable.TemplateTitle_moreImg2, 0);
            // 背景色
            bgColor = a.getColor(R.styleable.TemplateTitle_bgColor, 0);
            moreText = a.getString(R.styleable.TemplateTitle_moreText);
            setUpView();
        } finally {
            a.recycle();
        }
    }

    private void setUpView() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(titleText);
        LinearLayout leftLayout = (LinearLayout) findViewById(R.id.title_left);
        leftLayout.setVisibility(canBack ? VISIBLE : GONE);
        if (canBack) {
            // When the back area is enabled, the view with id empty_title is hidden.
            findViewById(R.id.empty_title).setVisibility(GONE);
            TextView txt_back = (TextView) findViewById(R.id.txt_back);
            txt_back.setText(backText);
            // The default back action casts the context to Activity and finishes it, so this click
            // only works when the view was created with an Activity context; setBackListener can
            // replace this listener.
            leftLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish(); // NOSONAR
                }
            });
        }
        if (moreImg != 0) {
            ImageView more = (ImageView) findViewById(R.id.img_more);
            more.setImageDrawable(getContext().getResources().getDrawable(moreImg)); // NOSONAR
        }
        tvMore = (TextView) findViewById(R.id.txt_more);
        tvMore.setText(moreText);
        // Only the second image has its parent container made visible, and only when moreImg2 was
        // given; otherwise the layout's own visibility for that container stays as it is.
        if (moreImg2 != 0) {
            ImageView more = (ImageView) findViewById(R.id.img_more2);
            more.setImageDrawable(getContext().getResources().getDrawable(moreImg2)); // NOSONAR
            ((View)more.getParent()).setVisibility(VISIBLE);
        }
        if (!showBottomLine) {
            findViewById(R.id.title_bottom_line).setVisibility(GONE);
        }
        rootView = findViewById(R.id.root_view);
        // For example, a bgColor of 0xFF336699 is painted directly, while 0 falls back to the
        // colorPrimaryDark resource.
        if (bgColor != 0) {
            rootView.setBackgroundColor(bgColor);
        } else {
            rootView.setBackgroundResource(R.color.colorPrimaryDark);
        }
    }

    /**
     * Paints both this layout and the inner root view, so the color shows even where rootView
     * covers the whole bar.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        rootView.setBackgroundColor(color);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(titleText);
    }

    public void setTitleAction(OnClickListener titleClickListener) {
        TextView title = (TextView) findViewById(R.id.title);
        title.setOnClickListener(titleClickListener);
    }

    public void setTitleIcon(int resId) {
        TextView title = (TextView) findViewById(R.id.title);
        // The resource goes on the left of the title text; the zeros leave the top, right and
        // bottom without drawables.
        title.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setTitleColor(int color) {
        TextView title = (TextView) findViewById(R.id.title);
        title.setTextColor(color);
    }

    public void setRootViewBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    public void setRootViewBackgroundResource(int r) {
        rootView.setBackgroundResource(r);
    }

    /**
     * Unlike setUpView, this method does not check for 0 and loads the drawable for whatever id it
     * is given.
     */
    public void setMoreImg(int img) {
        this.moreImg = img;
        ImageView more = (ImageView) findViewById(R.id.img_more);
        more.setImageDrawable(getContext().getResources().getDrawable(moreImg)); // NOSONAR
    }

    public void setMoreImgAction(OnClickListener moreImgListener) {
        ImageView moreImg = (ImageView) findViewById(R.id.img_more);
        moreImg.setOnClickListener(moreImgListener);
    }

    public void setBackImg(int r) {
        ImageView backImg = (ImageView) findViewById(R.id.back_icon);
        backImg.setImageResource(r);
    }

    public void setMoreImg2Action(OnClickListener moreImg2Listener) {
        ImageView moreImg2 = (ImageView) findViewById(R.id.img_more2);
        moreImg2.setOnClickListener(moreImg2Listener);
    }

    /**
     * tvMore is only assigned in setUpView, so this method and setMoreTextContext use the view
     * found there.
     */
    public void setMoreTextAction(OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }

    public void setMoreTextContext(String moreText) {
        tvMore.setText(moreText);
    }

    /**
     * When canBack is false, the left area is GONE and the listener is not attached; otherwise it
     * replaces the default listener that finishes the Activity.
     */
    public void setBackListener(OnClickListener listener) {
        if (canBack) {
            LinearLayout leftLayout = (LinearLayout) findViewById(R.id.title_left);
            leftLayout.setOnClickListener(listener);
        }
    }
}
