/*
 * Binds occupation list rows: each item's type picks one of three row layouts, and convert fills
 * the shared views and wires the row click to the detail page. The follow button is drawn by
 * setFavourView. Its click goes through fvourite, which adds or removes a favourite on the server
 * and, on success, flips the item's flag and redraws the same button. A user who is not logged in
 * is sent to log in and the host activity is flagged, which makes OccupationListFragment reload
 * page 0 on resume. Both clicks act only when the context is OccupationListActivity.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.entity.FavouriteBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

/**
 * 首页的 职业百科(职业目录)列表
 */
public class OccupationMultipleAdapter extends BaseMultiItemQuickAdapter<OccupationBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Each item's type value selects one of these three layouts: DEF, NEW or FREE.
     */
    public OccupationMultipleAdapter() {
        // convert binds the same view ids for every type, so each of the three layouts has to
        // contain all of them.
        addItemType(OccupationBean.DEF, R.layout.dev2_item_occupation_def);
        addItemType(OccupationBean.NEW, R.layout.dev2_item_occupation_new);
        addItemType(OccupationBean.FREE, R.layout.dev2_item_occupation_free);
    }

    @Override
    protected void convert(BaseViewHolder holder, OccupationBean item) {
        LogUtils.v( "查看职业列表的标签= "+item.getTitle()+" "+item.getType());
        // 通用配置
        holder.setText(R.id.tv_name, item.getTitle());
        setFavourView(holder, item);
        // Picasso rejects an empty path, so an empty image is turned into null, which leaves only
        // the placeholder in the view.
        Picasso.get().load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage())
                .placeholder(R.mipmap.bg_solrotra_placeholder)
                .into((ImageView) holder.getView(R.id.riv_video));
        // Rows are recycled, so every branch here and below sets visibility and text explicitly;
        // otherwise a previous item's video marker, duration or labels would still show.
        if (!item.isHaveVideo()) {
            holder.setVisible(R.id.iv_play, false);
            holder.setVisible(R.id.tv_time, false);
        }else {
            holder.setVisible(R.id.iv_play, true);
            // 视频时长
            if (TextUtils.isEmpty(item.getPart_duration())) {
                holder.setText(R.id.tv_time, "");
                holder.setVisible(R.id.tv_time, false);
            }else {
                holder.setText(R.id.tv_time, item.getPart_duration());
                holder.setVisible(R.id.tv_time, true);
            }
        }
        // 描述
        holder.setText(R.id.tv_describe, item.getDes());
        // 行业（和业务是一样的）
        holder.setText(R.id.tv_industry, item.getBusiness());
        if (!TextUtils.isEmpty(item.getBusiness())) {
            holder.setText(R.id.tv_industry, item.getBusiness());
            holder.setVisible(R.id.tv_industry, true);
        }else {
            holder.setText(R.id.tv_industry, "");
            holder.setVisible(R.id.tv_industry, false);
        }
        // 平均薪资
        if (!TextUtils.isEmpty(item.getCompensation())) {
            holder.setText(R.id.tv_compensation, "平均薪资: "+item.getCompensation());
            holder.setVisible(R.id.tv_compensation, true);
        }else {
            holder.setText(R.id.tv_compensation, "");
            holder.setVisible(R.id.tv_compensation, false);
        }
        // 标签（以空格分隔）
        if (!TextUtils.isEmpty(getKeywords(item))) {
            holder.setText(R.id.tv_tags, getKeywords(item));
            holder.setVisible(R.id.tv_tags, true);
        }else{
            holder.setText(R.id.tv_tags, "");
            holder.setVisible(R.id.tv_tags, false);
        }

        // 跳转到详情页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof OccupationListActivity) {
                    OccupationListActivity activity = (OccupationListActivity) getContext();
                    OccupationActivity.start(getContext(), item);
                    activity.getMyGlobals().track("I0103-点击职业列表", "职业名称", item.getTitle());
                }
            }
        });
    }

    /** 将标签List集合转换为String */
    private String getKeywords(OccupationBean item) {
        // Example: tags [a, b, c] give "a b c"; the separator is added only while i < size-1, so
        // there is no trailing space.
        if (item.getTags() == null || item.getTags().isEmpty())
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < item.getTags().size(); i++) {
            stringBuilder.append(item.getTags().get(i));
            if ((item.getTags().size()-1) > i)
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * Chooses add or delete from the item's current favouriteStatus, so one button toggles both
     * ways; the item and button change only after the server reports success.
     */
    private void fvourite(Context context, BaseViewHolder holder, OccupationBean occupation) {
        if (context instanceof OccupationListActivity) {
            OccupationListActivity activity = (OccupationListActivity) context;
            // 未登录时先去登录
            if (!UserUtils.isLogin()) {
                // The activity flag makes the fragment reload the list on resume after login, and
                // nothing is sent to the server for this click.
                activity.getMyGlobals().userLogin();
                activity.setGotoLogin(true);
                return;
            }
            ParseUser user = UserUtils.getUser();
            String id = occupation.getId();
            if (!occupation.isFavouriteStatus()) {
                // On success, the item's flag and this holder's button are updated in place, with
                // no adapter-wide refresh.
                BaseRequest.netBean(activity.getRxLife(),
                        SolrotraApi.api().addFavourite(user.getSessionToken(), user.getObjectId(), "Occupation", id, user.getObjectId()),
                        new ResponseSuccess<FavouriteBean>() {
                            @Override
                            public void onSuccess(int code, FavouriteBean bean) {
                                if (bean != null && bean.isFavourite()) {
                                    occupation.setFavouriteStatus(true);
                                    setFavourView(holder, occupation);
                                    SolrotraToast.showMiddleToast(R.string.fav_success,false);
                                }
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                super.onFailed(code, message);
                                SolrotraToast.showMiddleToast(getContext().getString(R.string.fav_faile), false);
                            }
                        });
            } else {
                BaseRequest.netBean(activity.getRxLife(),
                        SolrotraApi.api().delFavourite(user.getSessionToken(), user.getObjectId(), id, user.getObjectId()),
                        new ResponseSuccess<FavouriteBean>() {
                            @Override
                            public void onSuccess(int code, FavouriteBean bean) {
                                // 取消收藏成功时，isFavourite 同样为 true
                                if (bean != null && bean.isFavourite()) {
                                    occupation.setFavouriteStatus(false);
                                    setFavourView(holder, occupation);
                                    SolrotraToast.showMiddleToast(R.string.unfav_success,false);
                                }
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                super.onFailed(code, message);
                                SolrotraToast.showMiddleToast(R.string.unfav_faile, false);
                            }
                        });
            }
        }
    }

    /**
     * Called on every bind and after every successful toggle; the listener is set again each time
     * so it refers to this holder and item.
     */
    private void setFavourView(BaseViewHolder holder, OccupationBean occupation) {
        // 区分两个状态
        TextView favourView = holder.getView(R.id.tv_favour);
        if(occupation.isFavouriteStatus()) {
            favourView.setText(getContext().getString(R.string.followed));
            favourView.setTextColor(ContextCompat.getColor(getContext(), R.color.fourth));
            favourView.setBackgroundResource(R.drawable.dev2_bg_favour);
        }else {
            favourView.setText(getContext().getString(R.string._follow));
            favourView.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
            favourView.setBackgroundResource(R.drawable.dev2_bg_unfavour);
        }
        favourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fvourite(getContext(), holder, occupation);
            }
        });
}
}
