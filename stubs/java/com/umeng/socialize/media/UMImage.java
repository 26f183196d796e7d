// Stand-in for Umeng share's UMImage (not served by any registry): an image to share, from a URL, a file or a
// drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UMImage {

    private final Context context;
    private String url;
    private File file;
    private int resId;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public UMImage(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public int getResId() {
        return resId;
    }

    /** The image as a Uri (web URL, file or android.resource), or null. */
    public Uri toUri() {
        if (url != null) {
            return Uri.parse(url);
        }
        if (file != null) {
            return Uri.fromFile(file);
        }
        if (resId != 0) {
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
        }
        return null;
    }
}
