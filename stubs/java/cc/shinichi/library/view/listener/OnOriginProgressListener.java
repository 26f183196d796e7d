// Stand-in for BigImageViewPager's OnOriginProgressListener (not served by any registry): the loading progress (0-100)
// of an original image, shown in the progress layout.
package cc.shinichi.library.view.listener;

import android.view.View;

public interface OnOriginProgressListener {

    void progress(View progressLayout, int progress);

    void finish(View progressLayout);
}
