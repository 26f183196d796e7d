/*
 * Shows a school's scenery pictures from a list of image URLs and opens a full-screen preview when
 * one is tapped. convert loads each URL into its row with Picasso. On a click it passes the whole
 * list and the tapped position to setImagePreview, which configures the ImagePreview singleton and
 * starts it. getImageInfoList turns each URL into an original and thumbnail pair for that preview.
 * The preview needs a SchoolActivity as its context, reached through getActivity.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._1synopsis;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnDownloadClickListener;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SceneryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Kept from the constructor so a tap can pass every picture to the preview, not just the
     * tapped one.
     */
    private List<String> imageList;

    public SceneryAdapter(List<String> data) {
        super(R.layout.dev2_item_school_scenery, data);

        this.imageList = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, String img) {
        // If starting the load throws, the error is logged, any request still tied to this view is
        // cancelled and the placeholder is shown instead.
        try {
            Picasso.get()
                    .load(img)
                    .placeholder(R.mipmap.bg_solrotra_placeholder)
                    .into((ImageView) holder.getView(R.id.iv_));
        } catch (Exception e) {
            LogUtils.e("图片数据出错= " + e);
            ImageView imageView = holder.getView(R.id.iv_);
            Picasso.get().cancelRequest(imageView);
            imageView.setImageResource(R.mipmap.bg_solrotra_placeholder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout position is the start index, so it matches the list index only while
                // rows map one to one onto imageList.
                setImagePreview(imageList, holder.getLayoutPosition());

                if (getContext() instanceof SchoolActivity) {
                    ((SchoolActivity) getContext()).getMyGlobals().track("G0309-点击院校风光图片", "", "");
                }
            }
        });
    }

    /**
     * pos picks the first picture shown; for example, tapping the third row passes 2.
     */
    public void setImagePreview(List<String> images, int pos) {
        // The default strategy is kept and passed to setLoadStrategy below.
        ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;
        // All settings go onto the shared ImagePreview instance in one chain and take effect at
        // start. setContext throws a NullPointerException with the given message when the
        // adapter's context is not a SchoolActivity, so no preview opens then. The close and
        // download buttons are hidden, while a tap, a swipe down or a swipe up closes the preview.
        ImagePreview.getInstance()
                // ↓↓↓自定义参数↓↓↓
                // 是否显示上面的关闭按钮；
                .setShowCloseButton(false)
                // 如果修改了关闭按钮，下面设置为Drawable资源id
                .setCloseIconResId(R.drawable.ic_action_close)
                // 是否显示下面的下载按钮
                .setShowDownButton(false)
                // 如果修改了下载按钮，下面设置为Drawable资源id
                .setDownIconResId(R.drawable.icon_download_new)
                // 是否支持点击关闭
                .setEnableClickClose(true)
                // 是否支持下滑手势返回
                .setEnableDragClose(true)
                // 是否支持上滑手势返回
                .setEnableUpDragClose(true)
                // 下滑关闭时是否忽略缩放
                .setEnableDragCloseIgnoreScale(false)
                // 是否显示指示器
                .setShowIndicator(true)
                // 是否显示大图失败提示
                .setShowErrorToast(true)
                .setContext(Objects.requireNonNull(getActivity(), "查看大图时 SchoolActivity 为空"))
                .setIndex(pos)
                // 自定义进度条样式
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {
                    @Override
                    public void progress(View progressLayout, int progress) {
                        // Progress arrives as a percentage, so a value of 45 sets the bar to 45
                        // and the text to "45%".
                        LogUtils.d("progress: " + progress);
                        ProgressBar progressBar = progressLayout.findViewById(R.id.sh_progress_view);
                        TextView textView = progressLayout.findViewById(R.id.sh_progress_text);
                        progressBar.setProgress(progress);
                        textView.setText(progress + "%");
                    }

                    @Override
                    public void finish(View progressLayout) {
                        LogUtils.d("查看大图，finish: ");
                    }
                })
                .setImageInfoList(getImageInfoList(images))
                // 加载策略
                .setLoadStrategy(loadStrategy)
                // 设置原图下载的存放目录
                .setFolderName("BigImageView")
                // 设置缩放动画的持续时间
                .setZoomTransitionDuration(300)
                // 设置指示器背景shape
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                // 自定义错误显示背景图
                .setErrorPlaceHolder(R.drawable.load_failed)
                // 设置图片切换监听
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    // The page, click and long-press listeners only log, so they add no behaviour
                    // to the preview.
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        LogUtils.d("查看大图，onPageScrolled: ");
                    }

                    @Override
                    public void onPageSelected(int position) {
                        LogUtils.d("查看大图，onPageSelected: ");
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        LogUtils.d("查看大图，onPageScrollStateChanged: ");
                    }
                })
                // 设置图片点击监听
                .setBigImageClickListener(new OnBigImageClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                        LogUtils.d("查看大图，onClick: ");
                    }
                })
                // 设置图片长按监听
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        LogUtils.d("查看大图，onLongClick: ");
                        // Returning false leaves the long press unhandled by this listener.
                        return false;
                    }
                })
                // 设置图片下载点击监听
                .setDownloadClickListener(new OnDownloadClickListener() {
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                        LogUtils.d("查看大图，onClick: position = " + position);
                    }
                    // 是否拦截掉默认的下载任务
                    @Override
                    public boolean isInterceptDownload() {
                        // Returning false keeps the library's default download task, though the
                        // download button is hidden above.
                        return false;
                    }
                })
                .start();  // 启动
    }


    // 生成预览所需的图片信息列表
    private List<ImageInfo> getImageInfoList(List<String> image) {
        // An empty input gives an empty list, and a null entry fails at the contains check.
        List<ImageInfo> myImageInfoList = new ArrayList<>();
        for (String img : image) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(img);
            // URLs containing this host marker get "-400" appended for the thumbnail, so
            // ".../a.jpg" becomes ".../a.jpg-400". Any other URL serves as both thumbnail and
            // original.
            if (img.contains("16fan.com")) {
                imageInfo.setThumbnailUrl(img.concat("-400"));
            } else {
                imageInfo.setThumbnailUrl(img);
            }

            myImageInfoList.add(imageInfo);
        }
        return myImageInfoList;
    }

    /**
     * Returns null unless the context is a SchoolActivity, which makes setImagePreview's
     * requireNonNull throw.
     */
    private SchoolActivity getActivity() {
        if (getContext() instanceof SchoolActivity) {
            return (SchoolActivity) getContext();
        }
        return null;
    }
}
