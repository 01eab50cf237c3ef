// Stand-in for BadgeView's QBadgeView: a red circle with the number, drawn over the bound target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private int number, gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QBadgeView(Context context) {
        super(context);
        offsetX = offsetY = dp(1);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    // Puts the target and this view into one frame in the target's place.
    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, lp);
        }
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored; the library's QBadgeView plays a hide animation when it is
        // true.
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero and negative numbers both draw nothing here, while the library hides the badge only
        // at zero and draws a plain dot for a negative number.
        if (number <= 0) return;
        String text = number > 99 ? "99+" : String.valueOf(number);
        paint.setTextSize(dp(10));
        float r = Math.max(dp(8), paint.measureText(text) / 2 + dp(4));
        int h = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int v = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = h == Gravity.RIGHT ? getWidth() - offsetX - r : h == Gravity.LEFT ? offsetX + r : getWidth() / 2f;
        float cy = v == Gravity.TOP ? offsetY + r : v == Gravity.BOTTOM ? getHeight() - offsetY - r : getHeight() / 2f;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
