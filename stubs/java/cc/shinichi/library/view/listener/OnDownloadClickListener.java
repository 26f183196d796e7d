// Stand-in for BigImageViewPager's OnDownloadClickListener (not served by any registry): told of a tap on the
// download button; isInterceptDownload() true skips the built-in download.
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

public abstract class OnDownloadClickListener {

    public abstract void onClick(Activity activity, View view, int position);

    public abstract boolean isInterceptDownload();
}
