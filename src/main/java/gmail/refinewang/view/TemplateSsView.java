/*
 * A composite row view that inflates its layout into itself and fills an icon, a name label and a
 * content text from XML attributes. The constructor reads every attribute and calls setUpView
 * while the TypedArray is still open, then recycles the array in the finally block. After that,
 * setContent and getContent both work on the content TextView. getContent reads the TextView's
 * current text rather than the field, so it also returns text that was set on that child view
 * directly.
 */
package gmail.refinewang.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.nortador.nw.app.R;

public class TemplateSsView extends LinearLayout {
    private int iconResId;

    private String name;

    private String content;

    private ColorStateList contentColor;

    public TemplateSsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before setUpView, because setUpView finds the icon, name and content
        // child views by id in the inflated layout.
        inflate(context, R.layout.template_ssi, this);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TemplateSsView, 0, 0);
        try {
            // styleable indices: 0 icon, 1 content, 2 content color, 3 label
            iconResId = a.getResourceId(R.styleable.TemplateSsView_android_icon, 0);
            name = a.getString(R.styleable.TemplateSsView_name);
            content = a.getString(R.styleable.TemplateSsView_content);
            contentColor = a.getColorStateList(R.styleable.TemplateSsView_contentColor);
            setUpView();
        } finally {
            a.recycle();
        }
    }

    private void setUpView() {
        ImageView icon = (ImageView) findViewById(R.id.icon);
        // A resource id of 0 is what getResourceId returns when no icon attribute was given; the
        // ImageView is then set to GONE so it takes no space in the row.
        if (iconResId > 0) {
            icon.setImageResource(iconResId);
        } else {
            icon.setVisibility(GONE);
        }
        TextView nameText = (TextView) findViewById(R.id.name);
        nameText.setText(name);
        TextView contentText = (TextView) findViewById(R.id.content);
        contentText.setText(content);
        // getColorStateList returns null when the attribute is absent, and the content text then
        // keeps the color from the layout.
        if (contentColor != null) {
            contentText.setTextColor(contentColor);
        }
    }

    public void setContent(String content) {
        this.content = content;
        TextView contentText = (TextView) findViewById(R.id.content);
        contentText.setText(content);
    }

    public String getContent() {
        TextView contentText = (TextView) findViewById(R.id.content);
        return contentText.getText().toString();
    }
}
