/*
 * Loads an image into an ImageView with Picasso, choosing the source by the form of the path.
 * Content URIs go to the default Picasso as a Uri. Video URLs go to a lazily built Picasso that
 * carries a VideoRequestHandler, and anything else is loaded as a local file.
 */
package com.solrotra.solrotra.dev2.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.utils.pictureselector.VideoRequestHandler;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoUtils {

    /**
     * Built once with the application context and reused by every later video load.
     */
    private static Picasso sVideoPicasso;

    private void clearCache(Activity mContext) {
        if (PermissionChecker.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // 有存储权限，清除缓存文件
            PictureFileUtils.deleteAllCacheDirFile(mContext);
        } else {
            // 申请存储权限
            PermissionChecker.requestPermissions(mContext, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    public static void loadImage(Context mContext, String glide_url, ImageView image) {
        // A new handler is created on every call, but only the one from the first video load is
        // registered; later ones only supply SCHEME_VIDEO.
        VideoRequestHandler handler = new VideoRequestHandler();
        if (PictureMimeType.isContent(glide_url)) {
            Picasso.get().load(Uri.parse(glide_url)).placeholder(R.drawable.dev2_ic_avatar_r).into(image);
        } else {
            if (PictureMimeType.isUrlHasVideo(glide_url)) {
                // A single shared Picasso instance is built once with the handler registered, so the
                // request prefixed with its scheme reaches it.
                if (sVideoPicasso == null) {
                    sVideoPicasso = new Picasso.Builder(mContext.getApplicationContext())
                            .addRequestHandler(handler)
                            .build();
                }
                sVideoPicasso.load(handler.SCHEME_VIDEO + ":" + glide_url).placeholder(R.drawable.dev2_ic_avatar_r).into(image);
            } else {
                Picasso.get().load(new File(glide_url)).placeholder(R.drawable.dev2_ic_avatar_r).into(image);
            }
        }
    }
}
