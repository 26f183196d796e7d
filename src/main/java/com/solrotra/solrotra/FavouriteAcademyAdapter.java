/*
 * Shows the user's favourite schools as cards that can be dragged to reorder and removed in edit
 * mode, and keeps the server in step. The fragment passes in its lifecycle holder for network
 * calls and is told when the list becomes empty. Binding fills each card from a SchoolBean, puts a
 * badge on the first five rows and wires the tap and remove buttons. An edit flag shifts every
 * card sideways. Drags swap entries in the backing list and record the last target index, and
 * clearView sends the whole id order to the server. A deletion reaches the list only after the
 * server confirms it.
 */
package com.solrotra.solrotra;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.FavouriteBean;
import com.solrotra.solrotra.dev2.entity.NullData;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.core.RxLife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class FavouriteAcademyAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder>
 implements LoadMoreModule, ItemTouchHelperAdapter {

    /**
     * When true, every card being bound is shifted 48dp to the right. It changes only through
     * setEditing, which rebinds all rows.
     */
    private boolean editing = false;
    private FavouriteAcademyFragment fragment;
    private RxLife mRxLife;
    /**
     * Target index of the most recent onItemMove, sent with the id order in clearView. It stays 0
     * until the first move.
     */
    private int endIndex = 0;

    /**
     * The fragment is kept so the adapter can switch it to its empty state after the last
     * deletion, and mRxLife is passed to every request.
     */
    public FavouriteAcademyAdapter(FavouriteAcademyFragment fragment, RxLife mRxLife) {
        super(R.layout.dev1_item_favourite_academy);
        this.fragment = fragment;
        this.mRxLife = mRxLife;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The offset is set on every bind because recycled views keep the translationX of the row
        // they showed before. Duration 0 makes the change immediate, and getViewOrNull lets a row
        // without card_layout bind without error.
        View cardView = holder.getViewOrNull(R.id.card_layout);
        if (cardView != null) {
            if (editing) {
                // At a density of 2.0, dpToPx(48) gives 96 pixels.
                ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "translationX", dpToPx(48));
                animator.setDuration(0);
                animator.start();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "translationX", dpToPx(0));
                animator.setDuration(0);
                animator.start();
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SchoolBean item) {
        //set the held data
        if (item != null) {
            // Picasso shows only the placeholder when given a null path, so an empty image URL
            // becomes null rather than an empty request.
            Picasso.get().load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage()).placeholder(R.mipmap.bg_solrotra_placeholder).into(((RoundedImageView) holder.getView(R.id.school_logo_iv)));
            if (TextUtils.isEmpty(item.getName())) {
                holder.setText(R.id.tv_name, "");
            } else {
                holder.setText(R.id.tv_name, item.getName());
            }

            if (TextUtils.isEmpty(item.getType())) {
                holder.setText(R.id.tv_type, "");
            } else {
                holder.setText(R.id.tv_type, item.getType());
            }
        }

        // Up to three tags fill three labels by index. A missing index throws
        // IndexOutOfBoundsException and a null list throws NullPointerException; both are caught
        // and leave that label blank.
        List<String> list = item.getTags();

        try{
            if (TextUtils.isEmpty(list.get(0)) ) {
                holder.setText(R.id._985, "");
            } else {
                holder.setText(R.id._985, list.get(0));
            }
        } catch (Exception e) {
            holder.setText(R.id._985, "");
        }

        try{
            if (TextUtils.isEmpty(list.get(1)) ) {
                holder.setText(R.id._211, "");
            } else {
                holder.setText(R.id._211, list.get(1));
            }
        } catch (Exception e) {
            holder.setText(R.id._211, "");
        }

        try{
            if (TextUtils.isEmpty(list.get(2))) {
                holder.setText(R.id.level_tv, "");
            } else {
                holder.setText(R.id.level_tv, list.get(2));
            }
        } catch (Exception e) {
            holder.setText(R.id.level_tv, "");
        }
        ImageView iv = (ImageView) holder.getView(R.id.fav_position);

        // The badge follows the item's current index in the data, so only rows 0 to 4 get a
        // numbered image and the rest hide it. After a drag, clearView rebinds all rows so the
        // badges match the new order.
        int position = getItemPosition(item);
        switch (position){
            case 0:
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.fav_1);
                break;
            case 1:
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.fav_2);
                break;
            case 2:
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.fav_3);
                break;
            case 3:
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.fav_4);
                break;
            case 4:
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.fav_5);
                break;
            default:
                iv.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so that a recycled view acts on the item it now
        // shows, not on the one it showed before.
        holder.getView(R.id.card_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick_(item);
            }
        });

        holder.getView(R.id.remove_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(item);
            }
        });
    }

    /**
     * Records an event through the host activity only when it is a FavouriteActivity.
     * notifyDataSetChanged rebinds every row so onBindViewHolder applies the new offset to all
     * cards.
     */
    public void setEditing(boolean editing) {
        if (getContext() instanceof FavouriteActivity) {
            ((BaseActivity) getContext()).getMyGlobals().track("E0304点击【编辑】按钮", "按钮来源", "院校");
        }
        this.editing = editing;
        notifyDataSetChanged();
    }

    public void deleteItem(SchoolBean item) {
        // The index is looked up from the item rather than the holder position. An item already
        // gone gives -1 and is ignored.
        int position = getData().indexOf(item);
        if (position < 0) {
            return;
        }
        onItemDismiss(position);
    }

    public void onClick_(SchoolBean item) {
        if (getContext() instanceof FavouriteActivity) {
            ((BaseActivity) getContext()).getMyGlobals().track("E0307点击收藏列表", "点击类型", "院校");
        }



        // Opens the school detail screen. Null or empty name and id are sent as empty strings, so
        // the extras are never null.
        Intent sonIntent = new Intent(getContext(), SchoolActivity.class);
        sonIntent.putExtra("name", TextUtils.isEmpty(item.getName())  ? "" : item.getName());
        sonIntent.putExtra("ID", !TextUtils.isEmpty(item.getId())  ? item.getId() : "");
        getContext().startActivity(sonIntent);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps move one item and keep the others in order. Moving from 3 to 1 swaps
        // (3,2) then (2,1): the item lands at 1 and the old items 1 and 2 shift to 2 and 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getData(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getData(), i, i - 1);
            }
        }
        // Only the last target is kept, so after several moves in one drag endIndex is the final
        // drop index.
        endIndex = toPosition;
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(final int position) {
        if (getContext() instanceof FavouriteActivity) {
            ((FavouriteActivity) getContext()).getMyGlobals().track("E0305点击【删除】按钮", "按钮来源", "院校");
        }

        // The row is removed locally only after the server answers 200. On failure the list is
        // left unchanged. The item is found again at the reply, since rows removed in between
        // move it, and a row that is gone already is left alone.
        final SchoolBean item = getItem(position);
        // The current Parse user's session token and object id authenticate the call. The object
        // id is passed a second time, and the school id names the favourite to remove.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().delFavourite(ParseUser.getCurrentUser().getSessionToken(), ParseUser.getCurrentUser().getObjectId(), item.getId(), ParseUser.getCurrentUser().getObjectId()), new ResponseSolrotra<FavouriteBean>() {
            @Override
            public void onSuccess(int code, FavouriteBean data) {
                if (code == 200) {
                    LogUtils.d("Delete Favourite Success");
                    // Posts the refreshed user bean under the MeFragment tag so subscribers there
                    // can update after the removal.
                    BusUtils.post("com.solrotra.solrotra.bus.me.MeFragment", UserUtils.parse2Bean(ParseUser.getCurrentUser()));
                    int index = getData().indexOf(item);
                    if (index >= 0) {
                        getData().remove(index);
                        notifyItemRemoved(index);
                    }

                    // After the last row is removed, the fragment switches to its empty view.
                    if (getData().size() == 0) {
                        fragment.setEmpty();
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure is only logged. The row stays and nothing is retried.
                LogUtils.d("delFavourite Failed : " + msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void clearView() {
        if (getContext() instanceof FavouriteActivity) {
            ((BaseActivity) getContext()).getMyGlobals().track("E0306长按拖拽排序", "按钮来源", "院校");
        }
        // Builds the ids in the current list order, joined by commas with no trailing comma. For
        // items a, b and c it gives "a,b,c", and for an empty list it gives "".
        String ids = "";
        for (int i = 0; i < getData().size(); i++) {
            ids += getData().get(i).getId();
            if (i + 1 != getData().size()) {
                ids += ",";
            }
        }

        // Sends the full order with the "Academy" type and the last drop index. The reply is only
        // logged, and the local order stays as dragged whether or not the call succeeds.
        BaseRequest.netBean(mRxLife, SolrotraApi.api().updateFavourite(ParseUser.getCurrentUser().getSessionToken(), ParseUser.getCurrentUser().getObjectId(), ParseUser.getCurrentUser().getObjectId(), "Academy", endIndex, ids), new ResponseSolrotra<NullData>() {
            @Override
            public void onSuccess(int code, NullData data) {
                if (code == 200) {
                    LogUtils.d("Success : " + data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.d("Failed : " + msg);
            }

            @Override
            public void onStart() {

            }
        });
        // Rebinds every row so the position badges match the new order.
        notifyDataSetChanged();
    }

    /**
     * Multiplies by the screen density and rounds to the nearest pixel.
     */
    public int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
