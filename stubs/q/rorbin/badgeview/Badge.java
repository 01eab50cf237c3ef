// Stand-in for BadgeView's Badge interface (q.rorbin:badgeview).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /**
     * Only six methods; the library's Badge interface declares many more.
     */
    Badge bindTarget(View target);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    void hide(boolean animate);
}
