/*
 * Binds the header rows of the recommendation tree. Each RecommendTitleNode shows a profession's
 * name, category text and image, a profession-type badge, its first course choice with a
 * percentage, and a favourite star. Tapping the row opens ProfessionActivity with the profession
 * id. Tapping the star adds or removes a favourite through the API and updates the star on
 * success. Tapping the arrow toggles expansion with payload 110, and the payload overload of
 * convert then animates only the arrow. A full bind sets the arrow's angle directly instead.
 */
package com.solrotra.solrotra.dev2.module_mvc.screen.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.SPStaticUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.FavouriteBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectVos;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.RecommendBean;
import com.solrotra.solrotra.dev2.module_mvc.screen.adapter.entity.RecommendTitleNode;
import com.solrotra.solrotra.dev2.utils.ProfessionImageUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Providers
 */
public class RecommendTitleProvider extends BaseNodeProvider {
    /**
     * Proportions below 0.5% keep one decimal so they don't round to "0%".
     * RecommendContentProvider uses it too.
     */
    public static final double JIAO_SHAO = 0.005;
    /**
     * This is view type 1; RecommendContentProvider uses 2 for the child rows.
     */
    public static final int KEY_SELECTION_TITLE = 1;
    /**
     * ProfessionActivity receives the profession id under this Intent extra key.
     */
    public static final String KEY_PROFESSION_ID = "profession_id";
    /**
     * This field is reassigned on every convert call, so it only holds the list of the row bound
     * most recently. setArrowSpin reads its own local copy instead.
     */
    private List<CourseSelectVos> courseSelectVos = null;


    @Override
    public void convert(final BaseViewHolder helper, final BaseNode item) {
        RecommendTitleNode entity = (RecommendTitleNode) item;
        if (entity == null || entity.getData() == null) {
            return;
        }

        RecommendBean data = entity.getData();

        // The name is final because the row click listener captures it for its tracking event. It
        // is also used for both the icon text and the title.
        final String name = TextUtils.isEmpty(data.getName()) ? "" : data.getName();
        // getStudy_category drives the category image lookup below, while getSubject_category
        // drives the tv_2 text.
        String subject_category = TextUtils.isEmpty(data.getStudy_category()) ? "" : data.getStudy_category();
        helper.setText(R.id.tv_icon, name);
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_2, TextUtils.isEmpty(data.getSubject_category()) ? "" : getContext().getString(R.string.profession_type_s, data.getSubject_category()));
        helper.setImageResource(R.id.iv, R.drawable.dev2_pull_down);

        //加载学科类名图片
        ImageView iv_category = (ImageView) helper.getView(R.id.iv_1);
        // The image resource comes from ProfessionImageUtils.getResId for the category, and the
        // default profession drawable is the placeholder.
        Picasso.get().load((ProfessionImageUtils.getResId(subject_category)))
                .placeholder(R.mipmap.dev2_profession_def)
                .into(iv_category);

        String profession_type = data.getProfession_type();
        // Visibility is set in both branches because a recycled row may still carry the opposite
        // state from a previous item.
        if (TextUtils.isEmpty(profession_type)) {
            helper.getView(R.id.tv_zy1_k1).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_zy1_k1).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_zy1_k1, profession_type);
        }

        // The header shows only the first entry of the list. A null or empty list leaves tv_first
        // and tv_p empty.
        helper.setText(R.id.tv_first, "");
        helper.setText(R.id.tv_p, "");
        courseSelectVos = data.getCourseSelectVos();
        if (courseSelectVos != null && !courseSelectVos.isEmpty()) {
            CourseSelectVos vos = courseSelectVos.get(0);
            if (vos != null) {
                String preferred = TextUtils.isEmpty(vos.getFirst_choice()) ? "" : getContext().getString(R.string.preferred_s, vos.getFirst_choice());
                String re = !TextUtils.isEmpty(vos.getRe_choice()) ? getContext().getString(R.string.re_elect_s, vos.getRe_choice()) : "";
                helper.setText(R.id.tv_first, preferred + "　" + re);
                //比例过小时保留一位小数，避免展示 0%
                String format;
                // For example, a proportion of 0.0049 is below the threshold and shows "0.5"
                // followed by the percentage string. A proportion of 0.376 takes the else branch
                // and shows "38".
                if (vos.getProportion() < JIAO_SHAO) {
                    format = String.format("%.1f", vos.getProportion() * 100) + getContext().getString(R.string.percentage);
                } else {
                    format = String.format("%.0f", vos.getProportion() * 100) + getContext().getString(R.string.percentage);
                }
                helper.setText(R.id.tv_p, format);

            }
        }

        // Only the value 1 counts as favourited. Any other value shows the empty star, and a tap
        // on it will try to add a favourite.
        int favouriteProfession = data.getFavouriteProfession();
        ImageView iv_star = (ImageView) helper.getView(R.id.iv_star);
        if (favouriteProfession == 1) {
            iv_star.setImageResource(R.drawable.dev2_star);
        } else {
            iv_star.setImageResource(R.drawable.dev2_unstar_card);
        }
        // fvourite reads the bean's favourite flag when the star is tapped, not the value shown at
        // bind time, so it follows updates made by earlier taps.
        iv_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fvourite(getContext(), helper, item);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProfessionActivity.class);
                // The click re-reads the id from the captured item, which is the same node that
                // entity refers to.
                intent.putExtra(KEY_PROFESSION_ID, ((RecommendTitleNode) item).getData().get_id());
                getContext().startActivity(intent);
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).getMyGlobals().track("C0408-点击选科查询结果-专业列表", "专业名称", name);
                }
            }
        });

        //点击箭头展开或收起，payload 110 用于刷新箭头动画
        helper.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so it reflects any shift caused by
                // earlier expansions. The final argument, 110, makes the rebind go to the payload
                // overload of convert.
                getAdapter().expandOrCollapse(helper.getAdapterPosition(), true, true, 110);
            }
        });
        // A full bind sets the arrow without animation so that a recycled row shows the correct
        // angle immediately.
        setArrowSpin(helper, item, false);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode item, @NotNull List<?> payloads) {
        // Only an Integer payload equal to 110 does anything here. Other payloads are ignored, and
        // this overload never rebinds the texts.
        for (Object object : payloads) {
            if (object instanceof Integer) {
                int payload = (int) object;
                if (payload == 110) {
                    setArrowSpin(helper, item, true);
                }
            }
        }
    }

    private void setArrowSpin(BaseViewHolder helper, BaseNode data, boolean isAnimate) {
        RecommendTitleNode entity = (RecommendTitleNode) data;
        // The list is read from this node rather than from the courseSelectVos field, which may
        // belong to another row.
        List<CourseSelectVos> courseSelectVos = entity.getData().getCourseSelectVos();
        ImageView imageView = helper.getView(R.id.iv);
        if (entity.isExpanded()) {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(250).setInterpolator(new DecelerateInterpolator()).rotation(180f).start();
            } else {
                imageView.setRotation(180f);
            }
            // The triangle background changes only when there are two or more choices. With zero
            // or one, iv_z_bg keeps whatever background it already has.
            if (courseSelectVos != null) {
                int size = courseSelectVos.size();
                if (size > 1) {
                    helper.setBackgroundResource(R.id.iv_z_bg, R.drawable.dev2_bg_recommend_triangle_);
                }
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(250).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                imageView.setRotation(0f);
            }

            //扭转背景
            if (courseSelectVos != null) {
                int size = courseSelectVos.size();
                if (size > 1) {
                    helper.setBackgroundResource(R.id.iv_z_bg, R.drawable.dev2_bg_recommend_triangle);
                }
            }

        }

    }


    /**
     * This method returns immediately when the context is not a BaseActivity, because the request
     * needs that activity's lifecycle holder and its dialogs.
     */
    private void fvourite(final Context context, final BaseViewHolder helper, BaseNode item) {

        if (!(context instanceof BaseActivity)) {
            return;
        }
        final BaseActivity finalActivity = (BaseActivity) context;
        final RecommendBean selection = ((RecommendTitleNode) item).getData();
        final String id = selection.get_id();
        // The current flag picks the request: any value other than 1 sends addFavourite, and 1
        // sends delFavourite.
        int favouriteProfession = selection.getFavouriteProfession();
        final ImageView iv_star = helper.getView(R.id.iv_star);

        ParseUser user = UserUtils.getUser();
        // The favourite_change preference is set before the request is sent, so it stays true even
        // when the request fails.
        SPStaticUtils.put("favourite_change", true);

        if (favouriteProfession != 1) {

            //未收藏：添加收藏
            BaseRequest.netBean(finalActivity.getRxLife(),
                    SolrotraApi.api().addFavourite(user.getSessionToken(), user.getObjectId(), "Profession", id, user.getObjectId()),
                    new ResponseSuccess<FavouriteBean>() {
                        @Override
                        public void onSuccess(int code, FavouriteBean bean) {
                            // The flag and the star change only when the response reports
                            // isFavourite true; any other response leaves the row as it was.
                            if (bean != null && bean.isFavourite()) {
                                selection.setFavouriteProfession(1);
                                iv_star.setImageResource(R.drawable.dev2_star);
                                finalActivity.showToastDialog(getContext().getString(R.string.fav_success));
                                finalActivity.getMyGlobals().track("C0409-点击收藏按钮", "收藏结果", "收藏成功");
                            }
                        }

                        @Override
                        public void onFailed(int failedCode, String message) {
                            super.onFailed(failedCode, message);
                            // A failed add shows a toast, whereas a failed removal further down
                            // shows a dialog through the activity.
                            SolrotraToast.showMiddleToast(getContext().getString(R.string.fav_faile), false);
                        }
                    });
        } else {

            //已收藏：取消收藏
            BaseRequest.netBean(finalActivity.getRxLife(),
                    SolrotraApi.api().delFavourite(user.getSessionToken(), user.getObjectId(), id, user.getObjectId()),
                    new ResponseSuccess<FavouriteBean>() {
                        @Override
                        public void onSuccess(int code, FavouriteBean bean) {
                            // The removal branch also needs isFavourite true in the response
                            // before it resets the flag to 0 and shows the empty star.
                            if (bean != null && bean.isFavourite()) {
                                selection.setFavouriteProfession(0);
                                iv_star.setImageResource(R.drawable.dev2_unstar_card);
                                finalActivity.showToastDialog(getContext().getString(R.string.unfav_success));
                                finalActivity.getMyGlobals().track("C0409-点击收藏按钮", "收藏结果", "取消收藏成功");
                            }
                        }

                        @Override
                        public void onFailed(int failedCode, String message) {
                            super.onFailed(failedCode, message);
                            finalActivity.showToastDialog(getContext().getString(R.string.unfav_faile));
                        }
                    });
        }
    }

    @Override
    public int getItemViewType() {
        return KEY_SELECTION_TITLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dev2_rv_item_screen_course;
    }
}
