// Stand-in for BigImageViewPager's ImagePreview (not served by any registry): a full-screen preview of an image list
// starting at the given index. It shows a swipeable pager of the images (loaded over HTTP with progress reported to
// the progress listener, the thumbnail first when it differs), an "n/total" indicator, optional close and download
// buttons (download saves the original under the app's pictures folder), tap-to-close and fling-to-close, and calls
// the click, long-click and page listeners. Settings apply to the next start().
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnDownloadClickListener;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {

    /** The built-in progress layout: a progress bar with a percentage text. */
    public static final int PROGRESS_THEME_CIRCLE_TEXT = -1;

    public enum LoadStrategy {
        Default, AlwaysOrigin, AlwaysThumb, NetworkAuto, Auto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private int index;
    private boolean showCloseButton;
    private int closeIconResId;
    private boolean showDownButton = true;
    private int downIconResId;
    private boolean enableClickClose = true;
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private boolean enableDragCloseIgnoreScale;
    private boolean showIndicator = true;
    private boolean showErrorToast;
    private int progressLayoutId = PROGRESS_THEME_CIRCLE_TEXT;
    private OnOriginProgressListener progressListener;
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private String folderName = "Download";
    private int zoomTransitionDuration = 200;
    private int indicatorShapeResId;
    private int errorPlaceHolder;
    private OnBigImagePageChangeListener pageChangeListener;
    private OnBigImageClickListener clickListener;
    private OnBigImageLongClickListener longClickListener;
    private OnDownloadClickListener downloadClickListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> list) {
        this.imageInfoList = list == null ? new ArrayList<ImageInfo>() : list;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        this.showCloseButton = show;
        return this;
    }

    public ImagePreview setCloseIconResId(int resId) {
        this.closeIconResId = resId;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    public ImagePreview setDownIconResId(int resId) {
        this.downIconResId = resId;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enable) {
        this.enableClickClose = enable;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enable) {
        this.enableUpDragClose = enable;
        return this;
    }

    public ImagePreview setEnableDragCloseIgnoreScale(boolean ignore) {
        this.enableDragCloseIgnoreScale = ignore;
        return this;
    }

    public ImagePreview setShowIndicator(boolean show) {
        this.showIndicator = show;
        return this;
    }

    public ImagePreview setShowErrorToast(boolean show) {
        this.showErrorToast = show;
        return this;
    }

    public ImagePreview setProgressLayoutId(int layoutId, OnOriginProgressListener listener) {
        this.progressLayoutId = layoutId;
        this.progressListener = listener;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy strategy) {
        this.loadStrategy = strategy;
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /**
     * Stored but never read in this stub: pages are plain ImageViews with no pinch or double-tap
     * zoom, so this duration and the drag-close scale setting have no effect, unlike the library,
     * whose images can be zoomed.
     */
    public ImagePreview setZoomTransitionDuration(int duration) {
        this.zoomTransitionDuration = duration;
        return this;
    }

    public ImagePreview setIndicatorShapeResId(int resId) {
        this.indicatorShapeResId = resId;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int resId) {
        this.errorPlaceHolder = resId;
        return this;
    }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public ImagePreview setBigImageClickListener(OnBigImageClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public ImagePreview setBigImageLongClickListener(OnBigImageLongClickListener listener) {
        this.longClickListener = listener;
        return this;
    }

    public ImagePreview setDownloadClickListener(OnDownloadClickListener listener) {
        this.downloadClickListener = listener;
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private int appId(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** Opens the preview. */
    public void start() {
        if (context == null) {
            throw new IllegalArgumentException("You must call 'setContext(Context context)' first!");
        }
        if (imageInfoList.isEmpty()) {
            throw new IllegalArgumentException("Do you forget to call 'setImageInfoList(List<ImageInfo> imageInfoList)' ?");
        }
        if (index < 0 || index >= imageInfoList.size()) {
            throw new IllegalArgumentException("index out of range!");
        }
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        // The preview here is a full-screen Dialog built over the given context, whereas the
        // library opens its own preview Activity.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(dp(12), dp(4), dp(12), dp(4));
        if (indicatorShapeResId != 0) {
            indicator.setBackgroundResource(indicatorShapeResId);
        }
        indicator.setVisibility(showIndicator && imageInfoList.size() > 1 ? View.VISIBLE : View.GONE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        ((FrameLayout.LayoutParams) indicator.getLayoutParams()).topMargin = dp(24);
        if (showCloseButton) {
            ImageView close = new ImageView(context);
            // With no icon resource set, this button and the download button stay blank 40dp tap
            // areas in this stub, while the library falls back to icons of its own.
            if (closeIconResId != 0) {
                close.setImageResource(closeIconResId);
            }
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            root.addView(close, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.BOTTOM | Gravity.START));
        }
        if (showDownButton) {
            ImageView down = new ImageView(context);
            if (downIconResId != 0) {
                down.setImageResource(downIconResId);
            }
            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = pager.getCurrentItem();
                    if (downloadClickListener != null) {
                        downloadClickListener.onClick(activity, v, position);
                        if (downloadClickListener.isInterceptDownload()) {
                            return;
                        }
                    }
                    download(imageInfoList.get(position).getOriginUrl());
                }
            });
            root.addView(down, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.BOTTOM | Gravity.END));
        }
        // Only a quick, mostly vertical fling closes the preview here, and the image does not
        // follow the finger while dragging, unlike the library's drag-to-close.
        final GestureDetector flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityY) < Math.abs(velocityX) * 2) {
                    return false;
                }
                if ((velocityY > 0 && enableDragClose) || (velocityY < 0 && enableUpDragClose)) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfoList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                FrameLayout page = new FrameLayout(context);
                final ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                View progressLayout = createProgressLayout(page);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(activity, v, position);
                        }
                        if (enableClickClose) {
                            dialog.dismiss();
                        }
                    }
                });
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return longClickListener != null && longClickListener.onLongClick(activity, v, position);
                    }
                });
                image.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        flingDetector.onTouchEvent(event);
                        return false;
                    }
                });
                load(imageInfoList.get(position), image, progressLayout);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + imageInfoList.size());
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        pager.setCurrentItem(index, false);
        indicator.setText((index + 1) + "/" + imageInfoList.size());
        dialog.setContentView(root);
        dialog.show();
    }

    private View createProgressLayout(FrameLayout page) {
        View layout;
        if (progressLayoutId != PROGRESS_THEME_CIRCLE_TEXT && progressLayoutId != 0) {
            layout = LayoutInflater.from(context).inflate(progressLayoutId, page, false);
        } else {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setId(appId("sh_progress_view"));
            box.addView(bar, new LinearLayout.LayoutParams(dp(120), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setId(appId("sh_progress_text"));
            box.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout = box;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        page.addView(layout, lp);
        return layout;
    }

    private interface ProgressCallback {
        void onProgress(int percent);
    }

    /**
     * Every page load and every download fetches the bytes again over HTTP with no memory or disk
     * cache, unlike the library, which loads through Glide and can reuse cached images.
     */
    private static byte[] fetch(String url, ProgressCallback callback) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try (InputStream in = conn.getInputStream()) {
            int total = conn.getContentLength();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            long done = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (callback != null && total > 0) {
                    callback.onProgress((int) (done * 100 / total));
                }
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    private void load(final ImageInfo info, final ImageView image, final View progressLayout) {
        final String thumb = info.getThumbnailUrl();
        // The strategy only chooses which URLs to fetch. NetworkAuto never looks at the network
        // type here, while the library picks by Wi-Fi or mobile data. Default fetches the original
        // straight after the thumbnail, while the library shows the thumbnail and leaves the
        // original to its view-original button.
        final String origin = loadStrategy == LoadStrategy.AlwaysThumb && thumb != null ? thumb : info.getOriginUrl();
        final boolean thumbFirst = loadStrategy != LoadStrategy.AlwaysOrigin && thumb != null && !thumb.equals(origin);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (thumbFirst) {
                        final Bitmap small = decode(fetch(thumb, null));
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (small != null) {
                                    image.setImageBitmap(small);
                                }
                            }
                        });
                    }
                    final Bitmap bitmap = decode(fetch(origin, new ProgressCallback() {
                        @Override
                        public void onProgress(final int percent) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressListener != null) {
                                        progressListener.progress(progressLayout, percent);
                                    }
                                }
                            });
                        }
                    }));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressLayout.setVisibility(View.GONE);
                            if (progressListener != null) {
                                progressListener.finish(progressLayout);
                            }
                            if (bitmap != null) {
                                image.setImageBitmap(bitmap);
                            } else {
                                showError(image);
                            }
                        }
                    });
                } catch (Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressLayout.setVisibility(View.GONE);
                            showError(image);
                        }
                    });
                }
            }
        }).start();
    }

    private static Bitmap decode(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void showError(ImageView image) {
        if (errorPlaceHolder != 0) {
            image.setImageResource(errorPlaceHolder);
        }
        if (showErrorToast) {
            Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void download(final String url) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    byte[] bytes = fetch(url, null);
                    File dir = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folderName);
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IllegalStateException("cannot create " + dir);
                    }
                    String name = fileNameOf(url);
                    File file = new File(dir, name);
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(bytes);
                    }
                    message = "已保存到 " + file.getAbsolutePath();
                } catch (Exception e) {
                    message = "保存失败";
                }
                final String text = message;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private static String fileNameOf(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        return name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name;
    }
}
