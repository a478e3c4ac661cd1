/*
 * Returns the display width in pixels, read from the context's resource display metrics.
 */
package pop.wifi.hackprank.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UtilsDevice {

    /**
     * 获取屏幕的宽度px
     *
     * @param context 上下文
     * @return 屏幕宽px
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
}
