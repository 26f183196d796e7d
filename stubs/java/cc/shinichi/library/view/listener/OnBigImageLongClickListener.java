// Stand-in for BigImageViewPager's OnBigImageLongClickListener (not served by any registry): told of a long press on
// an image; returning true consumes it.
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

public interface OnBigImageLongClickListener {

    boolean onLongClick(Activity activity, View view, int position);
}
