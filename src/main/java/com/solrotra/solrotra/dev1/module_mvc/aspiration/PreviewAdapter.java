/*
 * Shows the schools picked on the preview screen as cards, each with its image, name, tags,
 * enrolment count, a lowest mark and ranking worked out from its professions, and a risk flag.
 * Drag moves (onItemMove) and deletions act on schoolBeanList, and every bind writes the row's
 * position back into the school's previewOrder. Tapping a card opens one bottom popup that is
 * built once and refilled for each school, listing that school's professions in a
 * ProfessionListAdapter with its own drag helper and edit toggle. The popup's views and the school
 * it shows live in fields shared across these methods, and getContext() must be a
 * PreviewAdmissionActivity, which handles removals and event tracking.
 */
package com.solrotra.solrotra.dev1.module_mvc.aspiration;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solrotra.solrotra.ItemTouchHelperAdapter;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SimpleItemTouchHelperCallback;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.popup.FillProfessionBean;
import com.solrotra.solrotra.dev2.utils.TagUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.dialogpopupview.BasePopupView;
import com.solrotra.common.widget.dialogpopupview.BottomPopupView;
import com.solrotra.common.widget.dialogpopupview.CustomViewListener;
import com.solrotra.common.widget.dialogpopupview.OnDismissListener;
import com.solrotra.common.widget.dialogpopupview.ViewBuilder;
import com.solrotra.core.rxhttp.core.RxLife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * The drag callbacks from ItemTouchHelperAdapter reorder and remove entries of schoolBeanList by
 * adapter position.
 */
public class PreviewAdapter extends BaseQuickAdapter<FillSchoolBean, BaseViewHolder> implements ItemTouchHelperAdapter, LoadMoreModule {
    /**
     * edit shifts every school card sideways; editing is the separate edit state of the profession
     * list inside the popup, reset whenever the popup closes.
     */
    private boolean edit = false;
    private List<FillSchoolBean> schoolBeanList;
    private boolean editing = false;
    private Button bt_edit;
    private ItemTouchHelper itemTouchHelper;
    //bottom popup
    private FillSchoolBean bottomSchool;
    /**
     * Inflated popup layout, kept so later clicks can refill the same view rather than build
     * another popup.
     */
    private View customPopupView;
    private ProfessionListAdapter mAdapter;
    private RecyclerView rv_profession;
    private int bottomPosition;
    private BottomPopupView bottomPopupView;
    private TextView tv_schoolAdmitNumber, tv_schoolAdmit, tv_fillCount, tv_professionCount,
            tv_schoolType, tv_schoolName;
    private RoundedImageView iv_school;
    private LinearLayout ll_school_tag;
    private RadioButton rb_obey;
    private MultiStateView msv_profession;
    private RxLife mRxLife;

    @BindView(R.id.cl_bottom)
    ConstraintLayout cl_bottom;
    @BindView(R.id.tv_Chong)
    TextView tv_Chong;
    @BindView(R.id.tv_wen)
    TextView tv_wen;
    @BindView(R.id.tv_bao)
    TextView tv_bao;

    /**
     * The same list goes to the base adapter and is kept as schoolBeanList, which binding, moving
     * and removal index by position.
     */
    public PreviewAdapter(List<FillSchoolBean> schoolBeanList, RxLife rxLife) {
        super(R.layout.dev1_item_rv_fill_2, schoolBeanList);
        this.schoolBeanList = schoolBeanList;
        this.mRxLife = rxLife;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base class runs convert first, so the text set below replaces what convert wrote for
        // the same views.
        super.onBindViewHolder(holder, position);
        View v = holder.getView(R.id.card_layout);
        // Duration 0 makes the offset jump rather than animate; both branches set it because a
        // recycled card keeps its last translation.
        if (edit) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationX", ((PreviewAdmissionActivity) getContext()).getMyGlobals().dpToPx(48));
            animator.setDuration(0);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationX", ((PreviewAdmissionActivity) getContext()).getMyGlobals().dpToPx(0));
            animator.setDuration(0);
            animator.start();
        }
        // Count of professions already chosen for this school, read again on every bind so
        // refreshProfessionCount updates it.
        holder.setText(R.id.tv_selected_count, "已选" + schoolBeanList.get(position).getFillProfessionList().size());
        holder.setText(R.id.tv_pos, String.valueOf(position + 1));
        // Saves the 0-based row position on the school, so after a drag and the full rebind in
        // clearView each bean holds its new place.
        schoolBeanList.get(position).setPreviewOrder(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, FillSchoolBean item) {
        Picasso.get().load(item.getImage()).placeholder(R.mipmap.icon_solrotra_circle).into((ImageView) helper.getView(R.id.iv_school));
        //学校名称
        helper.setText(R.id.tv_schoolName, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tv_selected_count, "已选" + item.getFillProfessionList().size());
        LinearLayout ll_school_tag = helper.getView(R.id.ll_school_tag);
        TagUtils.setTagMultiColor(ll_school_tag, R.layout.dev2_tag_fill,
                item.getTags(), null, 20, 6);
        helper.setText(R.id.tv_schoolAdmitNumber, "2020年计划录取" + item.getEnrollmentNumber() + "人");
        // Both figures come from the school's professions, not from the school bean; see
        // getLowestMark and getLowestRanking.
        helper.setText(R.id.tv_schoolAdmit, "2020年录取最低分/位次：" + getLowestMark(item.getFillProfessionList()) + "/" + getLowestRanking(item.getFillProfessionList()));
        String risk = item.getRisk();
        //记录冲稳保
        switch (risk) {
            // default sits with "冲", so any risk value other than "稳" or "保" shows the ambitious
            // flag.
            default:
            case "冲":
                Picasso.get().load(R.mipmap.flag_ambitious).into((ImageView) helper.getView(R.id.iv_school_type));
                break;
            case "稳":
                Picasso.get().load(R.mipmap.flag_steady).into((ImageView) helper.getView(R.id.iv_school_type));
                break;
            case "保":
                Picasso.get().load(R.mipmap.flag_conservative).into((ImageView) helper.getView(R.id.iv_school_type));
                break;
        }
        helper.setText(R.id.tv_schoolType, TextUtils.isEmpty(item.getType()) ? "" : item.getType());

        //item 点击弹出选择专业
        helper.getView(R.id.card_layout).setOnClickListener(view -> {
            // Remembered for the retry button; bottomPosition is looked up from the item, not
            // taken from the bound position.
            bottomSchool = item;
            bottomPosition = getItemPosition(item);

            // The popup is built on the first click only; its layout callback fills it for that
            // item, and later clicks refill the saved view through the else branch.
            if (bottomPopupView == null) {
                bottomPopupView = new ViewBuilder(getContext())
                        .setLayoutRes(R.layout.dev1_bottom_pop_fill, new CustomViewListener() {
                            @Override
                            public void onLayout(View view) {
                                customPopupView = view;
                                setPopupCustomView(view, item);
                            }
                        })
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                // Closing the popup detaches drag from the profession list and
                                // turns its edit mode off, so the next school opens in normal
                                // mode.
                                itemTouchHelper.attachToRecyclerView(null);
                                if (bt_edit != null) {
                                    editing = false;
                                    bt_edit.setText("编辑");
                                    mAdapter.setEditing(editing);
                                }
                            }
                        })
                        .setOutSideCancelable(true)
                        .build();
            } else {
                setPopupCustomView(customPopupView, item);
            }
            bottomPopupView.show();
            ((PreviewAdmissionActivity) getContext()).getMyGlobals().track("L0705-点击院校列表", "", "");
        });

//删除某个关心院校
        helper.getView(R.id.remove_btn).setOnClickListener(view -> {
            Log.d("DEBUG", "Remove Btn Clicked");
            deleteItem(item);
        });
    }

    //大专业列表
    private void initProfessionAdapter(FillSchoolBean fillSchoolBean) {
        // 把previewOrder为0的放最后面
        List<FillProfessionBean> fillProfessionBeans = fillSchoolBean.getFillProfessionList();
        // Reorders the list in place: beans with previewOrder 0 move to the end in their current
        // order, the rest sort ascending, then all are renumbered from 1. Example: orders 2, 0, 1
        // become the beans ordered 1, 2, 0, renumbered 1, 2, 3.
        List<FillProfessionBean> listNew = new ArrayList<FillProfessionBean>();
        for (int i = 0; i < fillProfessionBeans.size(); i++) {
            if (fillProfessionBeans.get(i).getPreviewOrder() == 0) {
                listNew.add(fillProfessionBeans.get(i));
            }
        }
        for (FillProfessionBean professionBean : listNew) {
            fillProfessionBeans.remove(professionBean);
        }
        //根据order对其他专业重新排序
        Collections.sort(fillProfessionBeans, new Comparator<FillProfessionBean>() {
            @Override
            public int compare(FillProfessionBean o1, FillProfessionBean o2) {
                // Ascending by previewOrder; Collections.sort is stable, so equal orders keep
                // their relative positions.
                return o1.getPreviewOrder() > o2.getPreviewOrder() ? 1 : o1.getPreviewOrder() < o2.getPreviewOrder() ? -1 : 0;
            }
        });
        fillProfessionBeans.addAll(listNew);
        // After renumbering no bean keeps order 0, so opening the same school again changes
        // nothing.
        int order = 0;
        for (FillProfessionBean bean : fillProfessionBeans) {
            order = order + 1;
            bean.setPreviewOrder(order);
        }

        if (rv_profession != null) {
            // A fresh adapter and touch helper are made on every fill, since the popup view is
            // reused across schools.
            mAdapter = new ProfessionListAdapter(fillSchoolBean.getFillProfessionList(), this, fillSchoolBean);
            rv_profession.setAdapter(mAdapter);
            rv_profession.setLayoutManager(new LinearLayoutManager(rv_profession.getContext()));
            rv_profession.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter, null);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(rv_profession);
        }
    }

    /**
     * Only a non-null profession list updates the count, rebuilds the list and switches the state
     * view to content; otherwise the state view stays as it was.
     */
    private void getAcademyProfessionalGroup(FillSchoolBean fillSchoolBean) {
        if (null != fillSchoolBean.getFillProfessionList()) {
            tv_professionCount.setText(getContext().getString(R.string.popup_profession_count, fillSchoolBean.getFillProfessionList() == null ? 0 : fillSchoolBean.getFillProfessionList().size()));
            initProfessionAdapter(fillSchoolBean);
            msv_profession.setViewState(MultiStateView.ViewState.CONTENT);
        }
    }

    /**
     * Takes the smallest mark but treats 0 as unset, so a 0 is replaced by the next value.
     * Example: marks 0, 550, 530 give 0, then 550, then 530; an empty list gives "0".
     */
    private String getLowestMark(List<FillProfessionBean> fillProfessionBeans) {
        int lowestMark = 0;
        for (FillProfessionBean bean : fillProfessionBeans) {
            int thisLowestMark = bean.getLowestMark();
            if (lowestMark == 0 || lowestMark > thisLowestMark) {
                lowestMark = thisLowestMark;
            }
        }
        return String.valueOf(lowestMark);
    }

    /**
     * Keeps the largest ranking number, again treating 0 as unset. Example: rankings 1200, 0, 800
     * stay at 1200 after the first; an empty list gives "0".
     */
    private String getLowestRanking(List<FillProfessionBean> fillProfessionBeans) {
        int lowestRanking = 0;
        for (FillProfessionBean bean : fillProfessionBeans) {
            int thisLowestRanking = bean.getRanking();
            if (lowestRanking == 0 || lowestRanking < thisLowestRanking) {
                lowestRanking = thisLowestRanking;
            }
        }
        return String.valueOf(lowestRanking);
    }

    private void initMsvProfession() {
        // requireNonNull throws a NullPointerException with this message if the state view has no
        // error view.
        Objects.requireNonNull(msv_profession.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空").findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state, then reloads whichever school the popup last
                // showed.
                msv_profession.setViewState(MultiStateView.ViewState.LOADING);
                getAcademyProfessionalGroup(bottomSchool);
            }
        });
    }

    /**
     * Views are looked up again on every call and all listeners are replaced, so the reused popup
     * always acts on the item passed in here.
     */
    private void setPopupCustomView(View view, FillSchoolBean item) {
        ll_school_tag = view.findViewById(R.id.ll_school_tag);
        tv_schoolType = view.findViewById(R.id.tv_schoolType);
        iv_school = view.findViewById(R.id.iv_school);
        tv_schoolName = view.findViewById(R.id.tv_schoolName);
        tv_schoolAdmitNumber = view.findViewById(R.id.tv_schoolAdmitNumber);
        tv_schoolAdmit = view.findViewById(R.id.tv_schoolAdmit);
        tv_fillCount = view.findViewById(R.id.tv_fillCount);
        tv_professionCount = view.findViewById(R.id.tv_professionCount);
        rb_obey = view.findViewById(R.id.rb_obey);
        msv_profession = view.findViewById(R.id.msv_profession);
        rv_profession = view.findViewById(R.id.rv_profession);
        initMsvProfession();
        Picasso.get().load(item.getImage()).placeholder(R.mipmap.icon_solrotra_circle).into(iv_school);
        tv_schoolName.setText(item.getName());
        tv_schoolType.setText(item.getType());
        TagUtils.setTagMultiColor(ll_school_tag, R.layout.dev2_tag_fill, item.getTags(), null, 20, 6);
        tv_schoolAdmitNumber.setText(getContext().getString(R.string.enrollment,
                TextUtils.isEmpty(item.getEnrollmentYear()) ? "" : item.getEnrollmentYear(), item.getEnrollmentNumber()));
        tv_schoolAdmit.setText(getContext().getString(R.string
                .lowestRanking, TextUtils.isEmpty(item.getLowestRankingYear()) ? "" : item.getLowestRankingYear(), item.getLowestMark(), item.getRanking()));
        rb_obey.setChecked(item.isObey());//是否服从调剂
        rb_obey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.v(rb_obey.isChecked() + " 是否选中= " + item.isObey());
                // The new state is the opposite of the stored isObey, not the button's own state,
                // because clicking a checked RadioButton cannot uncheck it; this makes it work as
                // a toggle.
                if (item.isObey()) {
                    rb_obey.setChecked(false);
                } else {
                    rb_obey.setChecked(true);
                }
                item.setObey(rb_obey.isChecked());
                LogUtils.d(rb_obey.isChecked() + " 是否选中= " + item.isObey());
            }
        });

        getAcademyProfessionalGroup(item);
        bt_edit = view.findViewById(R.id.bt_edit);
        // Flips editing between true and false and passes it to the profession adapter; the label
        // shows the action the next click will take.
        bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editing) {
                    editing = true;
                    bt_edit.setText("取消");
                } else {
                    editing = false;
                    bt_edit.setText("编辑");
                }
                mAdapter.setEditing(editing);
                    ((PreviewAdmissionActivity) getContext()).getMyGlobals().track("L0702-点击【编辑】按钮",
                            "按钮来源", "专业列表");
            }
        });
    }

    /**
     * Rebinds every row so each card's chosen count is read again from its profession list.
     */
    public void refreshProfessionCount() {
        notifyDataSetChanged();
    }


    /**
     * Sets the card offset flag, then rebinds every row so onBindViewHolder applies the new
     * translation.
     */
    public void setEditing(boolean editing) {
        this.edit = editing;
        notifyDataSetChanged();
    }



    /**
     * Adjacent swaps shift the rows in between by one. Example: moving 0 to 2 swaps (0,1) then
     * (1,2), so A, B, C becomes B, C, A.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(schoolBeanList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(schoolBeanList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public void removeProfession(FillSchoolBean schoolBean,
                                 FillProfessionBean professionBean) {
        ((PreviewAdmissionActivity) getContext()).removeProfession(schoolBean, professionBean);
    }

    /**
     * The activity removes the school first; the adapter then drops it at its current index in
     * schoolBeanList.
     */
    public void deleteItem(FillSchoolBean schoolBean) {
        //在父Activity删除学校
        ((PreviewAdmissionActivity) getContext()).removeSchool(schoolBean);
        onItemDismiss(schoolBeanList.indexOf(schoolBean));
    }

    @Override
    public void onItemDismiss(int position) {
        ((PreviewAdmissionActivity) getContext()).getMyGlobals().track("L0703-点击【删除】按钮","按钮来源","院校列表");
        // The list changes before notifyItemRemoved so the RecyclerView sees the shorter list when
        // it animates.
        schoolBeanList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Runs when a drag ends; the full rebind renumbers the position labels and previewOrder of
     * every moved row.
     */
    @Override
    public void clearView() {
        ((PreviewAdmissionActivity) getContext()).getMyGlobals().track("L0704-长按拖拽排序","按钮来源","院校列表");
        notifyDataSetChanged();
    }
}
