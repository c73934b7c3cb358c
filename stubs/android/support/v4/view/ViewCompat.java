package android.support.v4.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/** support-v4 ViewCompat 的替代：Maven Central 上的 support 库（r7）没有 setBackground，这里只有该成员。 */
public class ViewCompat {
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
