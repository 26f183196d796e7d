/*
 * Picasso calls canHandleRequest to route "video:" URIs here. load then takes the rest of the URI
 * as a path or an http/https address. A remote video gets a frame from MediaMetadataRetriever with
 * empty headers, and a local file a mini thumbnail from ThumbnailUtils. A missing frame or a
 * retriever failure becomes an IOException, so Picasso treats the load as failed.
 */
package com.solrotra.solrotra.dev2.utils.pictureselector;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.util.HashMap;

/**
 * Picasso request handler for "video:<path or url>": loads a frame of the video as its thumbnail.
 */
public class VideoRequestHandler extends RequestHandler {
    public String SCHEME_VIDEO = "video";

    @Override
    public boolean canHandleRequest(Request data) {
        // Only the scheme is compared; requests with any other scheme are left to Picasso's other
        // handlers.
        return SCHEME_VIDEO.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // For the URI "video:/sdcard/a.mp4" this part is "/sdcard/a.mp4", and that is the path
        // tested below.
        String path = request.uri.getSchemeSpecificPart();
        Bitmap bitmap;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path, new HashMap<String, String>());
                bitmap = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                // Runtime failures from the retriever are wrapped, because load may only declare
                // IOException.
                throw new IOException("no frame in " + path, e);
            } finally {
                // The retriever is released on both success and failure.
                retriever.release();
            }
        } else {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        if (bitmap == null) {
            throw new IOException("no thumbnail for " + path);
        }
        // The source is reported as DISK for local and remote videos alike.
        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}
