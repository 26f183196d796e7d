/*
 * Drives the home screen's multi-row list. Each entry in the supplied list carries a layout
 * resource id as its view type, and that id picks both the holder class to inflate and the setter
 * that binds the entry's data. Rows include image carousels, a grid of function buttons, section
 * headers and nested horizontal or vertical lists. Clicks usually record a tracking event through
 * the hosting MainActivity's globals and then open another screen, several of them only after a
 * login check. Nested lists share the outer list's recycled view pool, and their scroll offsets
 * are saved on recycle and restored on the next bind, keyed by view type. While the recommend
 * header is attached, the adapter is registered on the event bus, and the header's icon spins
 * while a refresh is pending.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.solrotra.solrotra.Article;
import com.solrotra.solrotra.ExpertActivity;
import com.solrotra.solrotra.InterestTestActivity;
import com.solrotra.solrotra.InterestTestResultActivity;
import com.solrotra.solrotra.InterviewActivity;
import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.MyGlobals;
import com.solrotra.solrotra.NewsActivity;
import com.solrotra.solrotra.PersonalityTestActivity;
import com.solrotra.solrotra.PersonalityTestResultActivity;
import com.solrotra.solrotra.ProfessionActivity;
import com.solrotra.solrotra.ProvideInfoActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectQuizActivity;
import com.solrotra.solrotra.SelectSubjectActivity;
import com.solrotra.solrotra.ServiceRecommendationActivity;
import com.solrotra.solrotra.SurveyActivity;
import com.solrotra.solrotra.dev1.college_entrance.CollegeEntranceAssistantActivity;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.AdmissionActivity;
import com.solrotra.solrotra.dev1.module_mvc.aspiration.CompleteProfileActivity2;
import com.solrotra.solrotra.dev1.module_mvc.partner.PartnerActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.module_mvc.library.LibraryActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.QnaFragment;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.BannerBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.ContentTopViewBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.HomeFunctionBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.HomeItemBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.MockScoreBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.QnaBean;
import com.solrotra.solrotra.dev2.module_mvc.main.home.rv.Banner2CLAdapter;
import com.solrotra.solrotra.dev2.module_mvc.main.home.rv.Banner2NetImageAdapter;
import com.solrotra.solrotra.dev2.module_mvc.main.home.rv.MyAdapter;
import com.solrotra.solrotra.dev2.module_mvc.main.home.rv.PartnerAdapter;
import com.solrotra.solrotra.dev2.module_mvc.main.home.rv.QnaAdapter;
import com.solrotra.solrotra.dev2.module_mvc.main.home.rv.RecommendAdapter;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.BannerVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.EmptyViewHolder;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.EvenVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.HomeTlVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.HotTitleVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.HotVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.MyTitleVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.MyVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.NewTitleVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.NewVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.PartnerTitleVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.PartnerVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.QnaTitleVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.QnaVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.RecommendTitleVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.RecommendVH;
import com.solrotra.solrotra.dev2.module_mvc.main.home.vh.TLHomeVH;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.OccupationListActivity;
import com.solrotra.solrotra.dev2.module_mvc.school.FilterActivity;
import com.solrotra.solrotra.dev2.utils.TagUtils;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.solrotra.dev2.web.WebActivity;
import com.solrotra.solrotra.dev2.widget.ContentTopView;
import com.solrotra.solrotra.dev3.main.home.rv.Banner2LocalAdapter;
import com.solrotra.solrotra.dev3.main.home.vh.MemberVH;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are overwritten on each view creation or bind, so they hold the latest holder
 * or view of each kind rather than one value per row; one instance therefore serves a single home
 * list.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // ---------------------- 字段  ----------------------

    /**
     * 上下文
     */
    private Context context;

    /**
     * 轮播图
     */
    private Banner<BannerBean, Banner2NetImageAdapter> banner;

    /**
     * Carousel of the even row, replaced on every bind of that row; its clicks send mock-score
     * entries to admission screens and every other entry to an in-app web page.
     */
    private Banner<BannerBean, Banner2CLAdapter> evenBanner;

    /**
     * Carousel of the member row, replaced on every bind; any click opens the member screen for a
     * logged-in user and otherwise starts login.
     */
    private Banner<BannerBean, Banner2LocalAdapter> memberBanner;

    /**
     * value是滑动状态，key是layout_id
     */
    private ArrayMap<String, Parcelable> scrollStates;

    /**
     * Row models in display order, held by reference. The item count, the view types and every
     * bound value are read from this list, so a caller that edits it must notify the adapter in
     * the usual RecyclerView way.
     */
    private List<HomeItemBean> dataList;

    /**
     * 共享的RV池
     */
    private RecyclerView.RecycledViewPool parentPool;

    /**
     * Recommend header from its latest bind. startRotate and clearRotate act on its subtitle image
     * and do nothing while this is still null.
     */
    private ContentTopView ctv_recommend;

    /**
     * 是否执行旋转动画中
     */
    private boolean changeRecommend = false;

    /**
     * Loaded from R.anim.rotate_360 on the first startRotate and reused after that; clearRotate
     * does nothing until it exists.
     */
    private Animation rotateRecommend;

    /**
     * Request queue for the interest-test check, created on first use and reused after.
     */
    private RequestQueue interestRequestQueue;

    // ---------------------- 方法  ----------------------

    public HomeAdapter(List<HomeItemBean> dataList) {
        // Starts empty and is filled by onViewRecycled. Because getStatesId turns a row into its
        // view type, rows of the same type share one entry, so two partner rows would overwrite
        // each other's saved offset.
        this.scrollStates = new ArrayMap<>();
        // The caller's list is stored, not copied, so later changes the caller makes are what
        // getItemCount and the bind methods see.
        this.dataList = dataList;
    }

    /**
     * One adapter position per entry in dataList; an empty list shows no rows at all.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * getItemViewType returns a layout resource id, so each branch compares against a layout id
     * and inflates that same layout. For example, a row whose view type is
     * R.layout.home_dev2_rv_hot_item becomes a HotVH built over that layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each creation refreshes the shared context. String formatting, the rotation animation
        // and getActivity all read it later, so binding relies on at least one holder having been
        // created first.
        context = parent.getContext();
        // The parent's pool is captured so the nested lists built in the bind methods recycle
        // through the same pool. When the parent is not a RecyclerView, parentPool keeps whatever
        // value it had before.
        if (parent instanceof RecyclerView) {
            parentPool = ((RecyclerView) parent).getRecycledViewPool();
        }

        int layoutId;
        View view;
        if (viewType == R.layout.home_dev2_rv_banner) {
            layoutId = viewType;
            // attachToRoot is false so the RecyclerView adds the view itself, while the layout's
            // root still gets layout params suited to the parent.
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new BannerVH(view);

        } else if (viewType == R.layout.home_dev2_rv_tl) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new TLHomeVH<HomeFunctionBean>(view);

        } else if (viewType == R.layout.home_dev2_rv_even) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new EvenVH(view);

        } else if (viewType == R.layout.home_dev2_rv_member) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new MemberVH(view);

        } else if (viewType == R.layout.home_dev2_rv_qna_title) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new QnaTitleVH(view);

        } else if (viewType == R.layout.home_dev2_rv_qna_item) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new QnaVH(view);

        } else if (viewType == R.layout.home_dev2_rv_recommend_title) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new RecommendTitleVH(view);

        } else if (viewType == R.layout.home_dev2_rv_recommend_item) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new RecommendVH(view);

        } else if (viewType == R.layout.home_dev2_rv_hot_title) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new HotTitleVH(view);

        } else if (viewType == R.layout.home_dev2_rv_hot_item) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new HotVH(view);

        } else if (viewType == R.layout.home_dev2_rv_new_title) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new NewTitleVH(view);

        } else if (viewType == R.layout.home_dev2_rv_new_item) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new NewVH(view);

        } else if (viewType == R.layout.home_dev2_rv_my_title) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new MyTitleVH(view);

        } else if (viewType == R.layout.home_dev2_rv_my_vh) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new MyVH(view);

        } else if (viewType == R.layout.home_dev2_rv_partner_title) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new PartnerTitleVH(view);

        } else if (viewType == R.layout.home_dev2_rv_partner_vh) {
            layoutId = viewType;
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new PartnerVH(view);

        } else {
            // An unrecognised view type still yields a holder, here a bare View; a holder that
            // matches no bind branch is later set GONE.
            view = new View(context);
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The saved nested-list state is looked up before dispatch. getStatesId maps the holder's
        // layout position to that row's view type, and an out-of-range position yields the empty
        // key.
        String statesId = getStatesId(holder.getLayoutPosition());
        Parcelable parcelable = scrollStates.get(statesId);
        // Only the recommend, my and partner branches use the looked-up state. The other setters
        // take the row model or cast its data to the type its view type implies, so each entry's
        // data must match its view type.
        HomeItemBean itemBean = dataList.get(position);
        if (holder instanceof BannerVH) {
            setBannerVH((BannerVH) holder, itemBean);

        } else if (holder instanceof TLHomeVH) {
            // This cast matches onCreateViewHolder, which creates TLHomeVH only with
            // HomeFunctionBean as its type argument.
            setTransformersFunction((TLHomeVH<HomeFunctionBean>) holder, itemBean);

        } else if (holder instanceof EvenVH) {
            setEvenVH((EvenVH) holder, itemBean);

        } else if (holder instanceof MemberVH) {
            setMemberVH((MemberVH) holder, itemBean);

        } else if (holder instanceof QnaTitleVH) {
            setQnaTitle((QnaTitleVH) holder, itemBean);

        } else if (holder instanceof QnaVH) {
            setQnaVH((QnaVH) holder, (List<QnaBean>) itemBean.getData());

        } else if (holder instanceof RecommendTitleVH) {
            setRecommendTitleVH((RecommendTitleVH) holder, (ContentTopViewBean) itemBean.getData());

        } else if (holder instanceof RecommendVH) {
            setRecommendVH((RecommendVH) holder, statesId, parcelable, (List<OccupationBean>) itemBean.getData());

        } else if (holder instanceof HotTitleVH) {
            setHotTitleVH((HotTitleVH) holder, (ContentTopViewBean) itemBean.getData());

        } else if (holder instanceof HotVH) {
            setHotVH((HotVH) holder, (OccupationBean) itemBean.getData());

        } else if (holder instanceof NewTitleVH) {
            setNewTitle((NewTitleVH) holder, itemBean);

        } else if (holder instanceof NewVH) {
            setNewVH((NewVH) holder, itemBean);

        } else if (holder instanceof MyTitleVH) {
            setMyTitleVH((MyTitleVH) holder, itemBean);

        } else if (holder instanceof MyVH) {
            setMyVH((MyVH) holder, parcelable, itemBean);
            LogUtils.e("滑动状态 恢复状态，键" + statesId + "，值" + parcelable);

        }else if (holder instanceof PartnerTitleVH) {
            setPartnerTitleVH((PartnerTitleVH) holder,  itemBean);

        } else if (holder instanceof PartnerVH) {
            setPartnerVH((PartnerVH) holder, statesId, parcelable, itemBean);

        } else {
            // A holder that reaches no branch is collapsed with GONE so it takes no space in the
            // list.
            holder.itemView.setVisibility(View.GONE);
            LogUtils.e("没有匹配到的VH");
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Hands back the row's layout resource id. onCreateViewHolder inflates it directly, and
        // getStatesId turns it into the scroll-state key, so view types also act as state keys.
        return dataList.get(position).getViewType();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Before the holder is reused, the scroll state of any nested list it contains is saved,
        // so the next bind of the same row type can put the list back where it was.
        super.onViewRecycled(holder);
        // The key is taken from the holder's layout position; if that position is no longer inside
        // dataList, getStatesId returns the empty string and the state is stored under that key.
        String statesId = getStatesId(holder.getLayoutPosition());

        LogUtils.v("滑动状态");

        // Each of the three lookups checks a different id, and findViewById returns null when the
        // item view lacks it. Only item views that contain rv_recommend, rv_my or rv_partner
        // therefore save anything.
        View viewRecommend = holder.itemView.findViewById(R.id.rv_recommend);
        if (viewRecommend != null && viewRecommend instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) viewRecommend).getLayoutManager();
            LogUtils.d("滑动状态 横RV != null");
            if (layoutManager != null) {
                // onSaveInstanceState captures the layout manager's current scroll offset, and put
                // replaces any earlier state under the same key.
                Parcelable parcelable = layoutManager.onSaveInstanceState();
                scrollStates.put(statesId, parcelable);
                LogUtils.i("滑动状态 保存状态，键" + statesId + "，值" + parcelable);
            }
        }

        View viewMy = holder.itemView.findViewById(R.id.rv_my);
        if (viewMy != null && viewMy instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) viewMy).getLayoutManager();
            LogUtils.d("滑动状态 横RV != null");
            if (layoutManager != null) {
                Parcelable parcelable = layoutManager.onSaveInstanceState();
                scrollStates.put(statesId, parcelable);
                LogUtils.i("滑动状态 保存状态，键" + statesId + "，值" + parcelable);
            }
        }

        View viewPartner = holder.itemView.findViewById(R.id.rv_partner);
        if (viewPartner != null && viewPartner instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) viewPartner).getLayoutManager();
            LogUtils.d("滑动状态 横RV != null");
            if (layoutManager != null) {
                Parcelable parcelable = layoutManager.onSaveInstanceState();
                scrollStates.put(statesId, parcelable);
                LogUtils.i("滑动状态 保存状态，键" + statesId + "，值" + parcelable);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Event-bus registration follows the recommend header: it is registered when the header
        // attaches and unregistered when it detaches below, so the adapter is subscribed while
        // that header is on screen.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof RecommendTitleVH) {
            LogUtils.d("轮播文本 开始= ");
            BusUtils.register(this);
            LogUtils.v("执行旋转动画-事件总线，注册");
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof RecommendTitleVH) {
            LogUtils.d("轮播文本 开始= ");
            // The rotation is cleared before unregistering so the subtitle icon does not keep
            // spinning after its header has scrolled away.
            clearRotate();
            BusUtils.unregister(this);
            LogUtils.v("执行旋转动画-事件总线，注销");
        }
    }

    /**
     * Fills the newest-occupations header. TextUtils.isEmpty turns a null or empty title or
     * subtitle into an empty string, but the row's data itself must be a non-null
     * ContentTopViewBean.
     */
    private void setNewTitle(NewTitleVH holder, HomeItemBean item) {
        ContentTopView ctv_new = holder.ctv_new;
        final ContentTopViewBean itemBean = (ContentTopViewBean) item.getData();
        if (ctv_new != null) {
            ctv_new.setTitleText(TextUtils.isEmpty(itemBean.getTitleText()) ? "" : itemBean.getTitleText());
            ctv_new.setSubtitleText(TextUtils.isEmpty(itemBean.getSubTitleText()) ? "" : itemBean.getSubTitleText());
            ctv_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getActivity returns null unless the creating context is a MainActivity.
                    // requireNonNull turns that case into a NullPointerException carrying this
                    // message, so tracking and navigation never run without a MainActivity.
                    Objects.requireNonNull(getActivity(), "点击最新职业更多 MainActivity 不能为空").getMyGlobals()
                            .track("C0111-点击最新职业【查看更多】按钮", "", "");
                    // Opens the occupation list with the MainActivity checked just above as the
                    // intent's context.
                    ActivityUtils
                            .startActivity(new Intent(getActivity(), OccupationListActivity.class));
                }
            });
        }
    }

    /**
     * Loads the function grid from the row's HomeFunctionBean list, creating a HomeTlVH over
     * dev2_item_home_function for each cell.
     */
    private void setTransformersFunction(TLHomeVH<HomeFunctionBean> holder, HomeItemBean item) {
        List<HomeFunctionBean> data = (List<HomeFunctionBean>) item.getData();
        TransformersLayout<HomeFunctionBean> tl_function = holder.tl;
        // The holder's layout must be non-null. The click listener is added before load, and each
        // click turns its index into the title of that entry in the layout's own data list.
        Objects.requireNonNull(tl_function, "金刚区图不能为空").addOnTransformersItemClickListener(new OnTransformersItemClickListener() {

            @Override
            public void onItemClick(int i) {
                // Example: a click on index 2 reads getDataList().get(2).getTitle(); if that title
                // matches one of setFunctionClick's cases the matching screen opens, and otherwise
                // nothing happens.
                HomeAdapter.this.setFunctionClick(tl_function, tl_function.getDataList().get(i).getTitle());
            }
        }).load(data, new TransformersHolderCreator<HomeFunctionBean>() {

            @Override
            public Holder<HomeFunctionBean> createHolder(View view) {
                return new HomeTlVH(view);
            }

            @Override
            public int getLayoutId() {
                return R.layout.dev2_item_home_function;
            }
        });
    }

    /**
     * Binds the my-list header in the same way as the other headers; its click records event C0113
     * and opens ProfessionActivity.
     */
    private void setMyTitleVH(MyTitleVH holder, HomeItemBean item) {
        final ContentTopViewBean itemBean = (ContentTopViewBean) item.getData();
        ContentTopView ctv_my = holder.ctv_my;
        if (ctv_my != null) {
            ctv_my.setTitleText(TextUtils.isEmpty(itemBean.getTitleText()) ? "" : itemBean.getTitleText());
            ctv_my.setSubtitleText(TextUtils.isEmpty(itemBean.getSubTitleText()) ? "" : itemBean.getSubTitleText());
            ctv_my.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Objects.requireNonNull(getActivity(), "埋点(C0113)时上下文为空").getMyGlobals()
                            .track("C0113-点击我的大学【查看更多】按钮", "", "");
                    Intent intent = new Intent(getActivity(), ProfessionActivity.class);
                    // Passes history=home, just as the function grid does when it opens the same
                    // screen.
                    intent.putExtra("history", "home");
                    ActivityUtils.startActivity(intent);
                }
            });
        }
    }

    /**
     * Binds the partner header; its click records event C0115 and opens PartnerActivity.
     */
    private void setPartnerTitleVH(PartnerTitleVH holder, HomeItemBean item) {
        final ContentTopViewBean itemBean = (ContentTopViewBean) item.getData();
        ContentTopView ctv_partner = holder.ctv_partner;
        if (ctv_partner != null) {
            ctv_partner.setTitleText(TextUtils.isEmpty(itemBean.getTitleText()) ? "" : itemBean.getTitleText());
            ctv_partner.setSubtitleText(TextUtils.isEmpty(itemBean.getSubTitleText()) ? "" : itemBean.getSubTitleText());
            ctv_partner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Objects.requireNonNull(getActivity(), "埋点(C0115)时Activity为空").getMyGlobals()
                            .track("C0115-点击合伙伙伴【查看更多】按钮", "", "");
                    // Unlike the other headers, this intent is built from
                    // ActivityUtils.getTopActivity(), the activity that is foremost at click time.
                    ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), PartnerActivity.class));
                }
            });
        }
    }

    /**
     * Rebuilds the partner row's nested list on every bind: a new layout manager, a new
     * PartnerAdapter over the row's data and the shared pool, then the saved offset if there is
     * one.
     */
    private void setPartnerVH(PartnerVH holder, String statesId, Parcelable parcelable, HomeItemBean itemBean) {
        List data = (List) itemBean.getData();
        RecyclerView rv_partner = holder.rv_partner;
        // A GridLayoutManager with one span set to horizontal lays the items out as a single
        // sideways row.
        GridLayoutManager layoutManager = new GridLayoutManager(rv_partner.getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Lets the manager prepare five items ahead when this nested row first scrolls into view
        // inside the parent.
        layoutManager.setInitialPrefetchItemCount(5);
        // Sharing parentPool lets the inner and outer lists reuse each other's recycled holders by
        // view type instead of each keeping its own.
        rv_partner.setRecycledViewPool(parentPool);
        // Declares that changes to the adapter's content do not change the nested list's own size,
        // so those changes do not force the list to measure itself again.
        rv_partner.setHasFixedSize(true);
        rv_partner.setNestedScrollingEnabled(true);
        rv_partner.setLayoutManager(layoutManager);
        rv_partner.setAdapter(new PartnerAdapter(data));
        // Reads back the manager set just above, so the cast to GridLayoutManager matches.
        RecyclerView.LayoutManager layoutManager2 = rv_partner.getLayoutManager();
        if (layoutManager2 != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager2;
            LogUtils.e("滑动状态 预加载= " + gridLayoutManager.getInitialPrefetchItemCount());
            // Example: scroll the partner row to item 7, scroll it off screen so onViewRecycled
            // saves it under the partner view type, then scroll back, and the bind restores the
            // offset near item 7. With no saved state, the row starts at its first item.
            if (parcelable != null) {
                LogUtils.e("滑动状态 恢复状态，键" + statesId + "，值" + parcelable);
                gridLayoutManager.onRestoreInstanceState(parcelable);
            } else {
                gridLayoutManager.scrollToPosition(0);
            }
        }
    }

    /**
     * Binds the hot-occupations header, which unlike the others also sets its subtitle image from
     * the bean's resource id; its click records event C0109 and opens the occupation list.
     */
    private void setHotTitleVH(HotTitleVH holder, ContentTopViewBean itemBean) {
        ContentTopView ctv_hot = holder.ctv_hot;
        if (ctv_hot != null) {
            ctv_hot.setTitleText(TextUtils.isEmpty(itemBean.getTitleText()) ? "" : itemBean.getTitleText());
            ctv_hot.setSubtitleText(TextUtils.isEmpty(itemBean.getSubTitleText()) ? "" : itemBean.getSubTitleText());
            ctv_hot.setSubtitleImageResource(itemBean.getSubTitleImage());
            ctv_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Objects.requireNonNull(getActivity(), "查看更多热门职业时 MainActivity 不能为空").getMyGlobals()
                            .track("C0109-点击热门职业【查看更多】按钮", "", "");
                    ActivityUtils
                            .startActivity(new Intent(getActivity(), OccupationListActivity.class));
                }
            });
        }
    }

    private void setRecommendTitleVH(RecommendTitleVH holder, ContentTopViewBean itemBean) {
        ContentTopView ctv_recommend = holder.ctv_recommend;
        // Keeps this header in a field so startRotate and clearRotate can reach its subtitle image
        // after the bind has returned.
        this.ctv_recommend = ctv_recommend;
        if (ctv_recommend != null) {
            ctv_recommend.setTitleText(TextUtils.isEmpty(itemBean.getTitleText()) ? "" : itemBean.getTitleText());
            ctv_recommend.setSubtitleText(TextUtils.isEmpty(itemBean.getSubTitleText()) ? "" : itemBean.getSubTitleText());
            ctv_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Objects.requireNonNull(getActivity(), "为您推荐换一批时MainActivity不能为空").getMyGlobals()
                            .track("C0106-点击为您推荐【换一批】按钮", "", "");
                    // The spin starts before the bus post, so the icon responds at once. It stops
                    // when setChangeRecommend(false) is called or when the header detaches.
                    setChangeRecommend(true);
                    // Posts the recommend tag with the argument false to whichever subscriber is
                    // registered for it on BusUtils.
                    BusUtils.post("com.solrotra.solrotra.bus.main.fragment.recommend", false);
                    LogUtils.v("执行旋转动画...");
                }
            });
        }
    }

    /**
     * Binds one newest-occupation card from the row's OccupationBean.
     */
    private void setNewVH(NewVH holder, HomeItemBean itemBean) {
        OccupationBean occupation = (OccupationBean) itemBean.getData();
        // Picasso shows the placeholder until the bean's image has loaded into the card's image
        // view.
        Picasso.get().load(occupation.getImage())
                .placeholder(R.mipmap.bg_solrotra_placeholder)
                .into(holder.riv_new);
        holder.tv_newName.setText(TextUtils.isEmpty(occupation.getTitle()) ? "" : occupation.getTitle());
        // A non-empty business or compensation value is passed as the argument of its format
        // string; a null or empty value leaves the line blank instead of showing a label with
        // nothing after it.
        holder.tv_newBusiness.setText(TextUtils.isEmpty(occupation.getBusiness()) ? "" : context.getString(R.string.business_s, occupation.getBusiness()));
        holder.tv_newCompensation.setText(TextUtils.isEmpty(occupation.getCompensation()) ? "" : context.getString(R.string.compensation, occupation.getCompensation()));
        // TagUtils rebuilds the card's tag row from the bean's tags using the profession tag
        // layout.
        TagUtils.setTag(holder.ll_newTag, R.layout.dev2_tag_profession, occupation.getTags(), 11, 4);
        holder.cl_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity(), "点击最新职业列表时 MainActivity 不能为空").getMyGlobals()
                        .track("C0110-点击最新职业列表", "", "");
                // The bean captured in this bind goes to the detail screen, so each card opens its
                // own occupation.
                OccupationActivity.start(getActivity(), occupation);
            }
        });
    }

    /**
     * Binds one hot-occupation card in the same way as setNewVH, with the hot views and click
     * event C0108.
     */
    private void setHotVH(HotVH holder, OccupationBean occupation) {
        Picasso.get().load(occupation.getImage())
                .placeholder(R.mipmap.bg_solrotra_placeholder)
                .into(holder.riv_hot);
        holder.tv_hotName.setText(TextUtils.isEmpty(occupation.getTitle()) ? "" : occupation.getTitle());
        holder.tv_hotBusiness.setText(TextUtils.isEmpty(occupation.getBusiness()) ? "" : context.getString(R.string.business_s, occupation.getBusiness()));
        holder.tv_hotCompensation.setText(TextUtils.isEmpty(occupation.getCompensation()) ? "" : context.getString(R.string.compensation, occupation.getCompensation()));
        TagUtils.setTag(holder.ll_hotTag, R.layout.dev2_tag_profession, occupation.getTags(), 11, 4);
        holder.cl_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity(), "点击热门职业列表时 MainActivity 不能为空").getMyGlobals()
                        .track("C0108-点击热门职业列表", "", "");
                OccupationActivity.start(getActivity(), occupation);
            }
        });
    }



    /**
     * Rebuilds the recommend row's nested horizontal list in the same way as setPartnerVH, with
     * four items prefetched, and also tracks the user's drags.
     */
    private void setRecommendVH(RecommendVH holder, String statesId, Parcelable parcelable, List<OccupationBean> itemBean) {
        RecyclerView rv_recommend = holder.rv_recommend;
        GridLayoutManager layoutManager = new GridLayoutManager(rv_recommend.getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setInitialPrefetchItemCount(4);
        rv_recommend.setRecycledViewPool(parentPool);
        rv_recommend.setHasFixedSize(true);
        rv_recommend.setNestedScrollingEnabled(true);
        rv_recommend.setLayoutManager(layoutManager);
        rv_recommend.setAdapter(new RecommendAdapter(itemBean));
        // Clearing the scroll listeners first keeps a rebound list from gaining one more listener
        // on every bind, which would record the same drag several times.
        rv_recommend.clearOnScrollListeners();
        rv_recommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a touch drag is tracked, once per gesture; scrolls made by
                // code and flings that are settling do not count.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Objects.requireNonNull(getActivity(), "滑动为您推荐列表 MainActivity 为空").getMyGlobals()
                            .track("C0107-滑动为您推荐列表", "", "");
                }
            }
        });

        RecyclerView.LayoutManager layoutManager2 = rv_recommend.getLayoutManager();
        if (layoutManager2 != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager2;
            LogUtils.e("滑动状态 预加载= " + gridLayoutManager.getInitialPrefetchItemCount());
            if (parcelable != null) {
                LogUtils.e("滑动状态 恢复状态，键" + statesId + "，值" + parcelable);
                gridLayoutManager.onRestoreInstanceState(parcelable);
            } else {
                gridLayoutManager.scrollToPosition(0);
            }
        }
    }

    /**
     * Stacks the Q&A entries in a vertical LinearLayoutManager inside the row, using the shared
     * pool. onViewRecycled does not look for rv_qna, so this list's scroll is never saved or
     * restored.
     */
    private void setQnaVH(QnaVH holder, List<QnaBean> itemBean) {
        RecyclerView rv_qna = holder.rv_qna;
        LinearLayoutManager layoutManager = new LinearLayoutManager(rv_qna.getContext());
        rv_qna.setRecycledViewPool(parentPool);
        rv_qna.setHasFixedSize(true);
        rv_qna.setNestedScrollingEnabled(true);
        rv_qna.setLayoutManager(layoutManager);
        rv_qna.setAdapter(new QnaAdapter(itemBean));
    }

    /**
     * 设置“我的”横向列表VH，并恢复滑动状态
     */
    private void setMyVH(MyVH holder, Parcelable parcelable, HomeItemBean itemBean) {
        // Follows the same steps as setPartnerVH, but with six items prefetched and a MyAdapter.
        // It takes no key because only the looked-up state is needed; the caller logs the key.
        List data = (List) itemBean.getData();
        RecyclerView rv_my = holder.rv_my;
        GridLayoutManager layoutManager = new GridLayoutManager(rv_my.getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setInitialPrefetchItemCount(6);
        rv_my.setRecycledViewPool(parentPool);
        rv_my.setHasFixedSize(true);
        rv_my.setNestedScrollingEnabled(true);
        rv_my.setLayoutManager(layoutManager);
        rv_my.setAdapter(new MyAdapter(data));
        RecyclerView.LayoutManager layoutManager2 = rv_my.getLayoutManager();
        if (layoutManager2 != null) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager2;
            LogUtils.e("滑动状态 预加载= " + gridLayoutManager.getInitialPrefetchItemCount());
            if (parcelable != null) {
                gridLayoutManager.onRestoreInstanceState(parcelable);
            } else {
                gridLayoutManager.scrollToPosition(0);
            }
        }
    }


    /**
     * Example: a position whose row has view type R.layout.home_dev2_rv_my_vh returns that id as
     * decimal text. Position -1, which RecyclerView reports for a holder with no position, returns
     * the empty string.
     */
    public String getStatesId(int position) {
        if (position >= 0 && position < dataList.size()) {
            return String.valueOf(dataList.get(position).getViewType());
        }
        return "";
    }

    /**
     * Returns the top carousel from the latest banner-row bind, or null before any banner row has
     * been bound; the raw type drops the generic parameters.
     */
    public Banner getBanner() {
        return banner;
    }

    public boolean isChangeRecommend() {
        return changeRecommend;
    }

    /**
     * true stores the flag and starts the spin, false stores it and clears the spin; neither
     * touches a view while no recommend header has been bound.
     */
    public void setChangeRecommend(boolean changeRecommend) {
        this.changeRecommend = changeRecommend;
        if (changeRecommend) {
            startRotate();
        } else {
            clearRotate();
        }
    }

    /**
     * The animation is loaded the first time from the context captured in onCreateViewHolder, so
     * at least one holder must have been created before this runs.
     */
    private void startRotate() {
        if (ctv_recommend != null) {
            if (rotateRecommend == null) {
                rotateRecommend = AnimationUtils.loadAnimation(context, R.anim.rotate_360);
            }
            ctv_recommend.getSubtitleImageView().startAnimation(rotateRecommend);
        }
    }

    private void clearRotate() {
        // With no animation loaded yet, nothing has been started, so there is nothing to clear.
        if (ctv_recommend != null && rotateRecommend != null) {
            ctv_recommend.getSubtitleImageView().clearAnimation();
        }
    }

    /**
     * Returns the creating context only when it is a MainActivity. Most click handlers and
     * setMemberVH reach MyGlobals through this, wrapped in Objects.requireNonNull so the null case
     * fails with a message.
     */
    private MainActivity getActivity() {
        if (context != null && context instanceof MainActivity) {
            return (MainActivity) context;
        }
        return null;
    }

    /**
     * Binds the Q&A header; a null or empty title or subtitle becomes an empty string.
     */
    private void setQnaTitle(QnaTitleVH holder, HomeItemBean itemBean) {
        ContentTopView ctv_qna = holder.ctv_qna;
        ContentTopViewBean data = (ContentTopViewBean) itemBean.getData();
        if (ctv_qna != null) {
            ctv_qna.setTitleText(TextUtils.isEmpty(data.getTitleText()) ? "" : data.getTitleText());
            ctv_qna.setSubtitleText(TextUtils.isEmpty(data.getSubTitleText()) ? "" : data.getSubTitleText());

            ctv_qna.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyGlobals myGlobals = Objects.requireNonNull(getActivity(), "MyGlobals 不能为空").getMyGlobals();
                    myGlobals.track("C0104-点击千职鹤问答【我要提问】按钮" , "", "");
                    // A logged-in user goes to QnaFragment.checkRules with the current user.
                    // Anyone else gets login event B0101, tagged with this button as the entry
                    // point, and then the login flow.
                    if (UserUtils.isLogin()) {
                        QnaFragment.checkRules(getActivity(), UserUtils.getUser());
                    } else {
                        myGlobals.track("B0101-触发登录流程" , "登录入口", "首页-我要提问按钮");
                        myGlobals.userLogin();
                    }
                }
            });
        }
    }

    /**
     * Binds the even-row carousel from the row's BannerBean list and keeps it in evenBanner.
     */
    private void setEvenVH(EvenVH holder, HomeItemBean itemBean) {
        List<BannerBean> data = (List<BannerBean>) itemBean.getData();
        evenBanner = holder.b_even;
        evenBanner.setAdapter(new Banner2CLAdapter(data));
        evenBanner.setIndicator(new RectangleIndicator(evenBanner.getContext()));
        // Rounds the corners by 6 dp, converted to pixels for the device's density with the shared
        // context.
        evenBanner.setBannerRound(SizeUtils.dp2px(context, 6));
        evenBanner.setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean bannerBean, int i) {
                // Read at click time and used only by the web branch; the mock-score branch uses
                // getActivity instead.
                Activity topActivity = ActivityUtils.getTopActivity();
                // Mock-score entries are routed by login and score. Example: a logged-in user with
                // score 520 goes to AdmissionActivity and event L0101 is tracked; a score of 0 or
                // below opens CompleteProfileActivity2; a user who is not logged in starts login.
                if (bannerBean instanceof MockScoreBean) {
                    if (UserUtils.isLogin()) {
                        MockScoreBean mockScoreBean = (MockScoreBean) bannerBean;
                        if (mockScoreBean.getScore() > 0) {
                            ActivityUtils.startActivity(new Intent(getActivity(), AdmissionActivity.class));
                            Objects.requireNonNull(getActivity(), "进入志愿填报时上下文为空").getMyGlobals().track("L0101-点击首页志愿填报按钮", "", "");

                        } else {
                            ActivityUtils.startActivity(new Intent(getActivity(), CompleteProfileActivity2.class));
                        }
                    } else {
                        Objects.requireNonNull(getActivity(), "跳转登录时上下文为空").getMyGlobals().userLogin();
                    }
                } else {
                    // Every other entry opens WebActivity with the bean's title and URL under the
                    // TITLE and URL keys.
                    Intent intent = new Intent(topActivity, WebActivity.class);
                    intent.putExtra("TITLE", bannerBean.getTitle());
                    intent.putExtra("URL", bannerBean.getUrl());
                    topActivity.startActivity(intent);
                }
            }
        });
    }

    private void setMemberVH(MemberVH holder, HomeItemBean itemBean) {
        // MyGlobals is resolved when the row is bound, so binding this row throws unless the
        // context is a MainActivity; the click handler reuses the captured instance.
        MyGlobals myGlobals = Objects.requireNonNull(getActivity(), "MyGlobals 为空").getMyGlobals();

        List<BannerBean> data = (List<BannerBean>) itemBean.getData();
        memberBanner = holder.b_member;
        memberBanner.setAdapter(new Banner2LocalAdapter(data));
        memberBanner.setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean bannerBean, int i) {
                Activity topActivity = ActivityUtils.getTopActivity();
                // Every member-carousel entry behaves the same way whatever its bean: open the
                // member screen, or track B0101 and start login.
                if (UserUtils.isLogin()) {
                    ActivityUtils.startActivity(new Intent(topActivity, MemberActivity.class));
                } else {
                    myGlobals.track("B0101-触发登录流程" , "登录入口", "首页");
                    myGlobals.userLogin();
                }
            }
        });
    }

    /**
     * Dispatches a function-grid click by its title: each case records event C0102 with the button
     * name and then opens the matching screen. A title that matches no case does nothing, but the
     * MyGlobals lookup runs first, so it still throws for a context that is not a MainActivity.
     */
    private void setFunctionClick(TransformersLayout<HomeFunctionBean> tl, String functionBeanTitle) {
        MyGlobals myGlobals = Objects.requireNonNull(getActivity(), "MyGlobals 为空").getMyGlobals();
        Intent intent;
        // Switching on a String throws NullPointerException when the value is null, so every grid
        // entry needs a title.
        switch (functionBeanTitle) {
            case "测一测" :
                myGlobals.track("C0102-点击首页八大按钮", "按钮名称", "测一测");
                intent = new Intent(getActivity(), SelectQuizActivity.class);
                intent.putExtra("history", "home");
                ActivityUtils.startActivity(intent);
                break;

            case "职业百科":
                myGlobals.track("C0102-点击首页八大按钮", "按钮名称", "职业百科");
                intent = new Intent(getActivity(), OccupationListActivity.class);
                ActivityUtils.startActivity(intent);
                break;

            case "职业专访" :
                myGlobals.track("C0102-点击首页八大按钮", "按钮名称", "职业专访");
                intent = new Intent(getActivity(), InterviewActivity.class);
                intent.putExtra("history", "home");
                ActivityUtils.startActivity(intent);
                break;

            case "推荐服务" :
                myGlobals.track("C0102-点击首页八大按钮", "按钮名称", "推荐服务");
                intent = new Intent(getActivity(), ServiceRecommendationActivity.class);
                ActivityUtils.startActivity(intent);
                break;

            case "专业库" :
                myGlobals.track("C0102-点击首页八大按钮", "按钮名称", "专业库");
                intent = new Intent(getActivity(), ProfessionActivity.class);
                intent.putExtra("history", "home");
                ActivityUtils.startActivity(intent);
                break;

            case "院校库" :
                myGlobals.track("C0102-点击首页八大按钮", "按钮名称", "院校库");
                intent = new Intent(getActivity(), FilterActivity.class);
                intent.putExtra("history", "home");
                ActivityUtils.startActivity(intent);
                break;

            case "高考助手" :
                myGlobals.track("C0102-点击首页八大按钮", "按钮名称", "高考助手");
                intent = new Intent(getActivity(), CollegeEntranceAssistantActivity.class);
                ActivityUtils.startActivity(intent);
                break;

            case "选科查询" :
                myGlobals.track("C0102-点击首页八大按钮", "按钮名称", "选科查询");
                // Of all the grid cases, subject selection is the only one gated on login; every
                // other case opens its screen directly.
                if (UserUtils.isLogin()) {
                    intent = new Intent(getActivity(), SelectSubjectActivity.class);
                    intent.putExtra("history", "home");
                    ActivityUtils.startActivity(intent);
                } else {
                    myGlobals.track("B0101-触发登录流程" , "登录入口", "首页-选科查询按钮");
                    myGlobals.userLogin();
                }
                break;

            case "图书馆" :
                myGlobals.track("C0102-点击首页八大按钮", "按钮名称", "图书馆");
                // The library screen is opened through its own start helper instead of a local
                // intent.
                LibraryActivity.start(getActivity());
                break;
        }
    }

    /**
     * Binds the top carousel from the row's BannerBean list and keeps it in banner for getBanner.
     */
    private void setBannerVH(BannerVH holder, HomeItemBean itemBean) {
        List<BannerBean> data = (List<BannerBean>) itemBean.getData();
        banner = holder.banner;
        banner.setAdapter(new Banner2NetImageAdapter(data));
        banner.setIndicator(new RectangleIndicator(banner.getContext()));
        banner.setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean bannerBean, int position) {
                LogUtils.d("轮播携带的数据类型= " + bannerBean.getClass().getName());
                final MainActivity context = HomeAdapter.this.getActivity();
                // Unlike the other handlers, this one logs a missing MainActivity and ignores the
                // click instead of throwing.
                if (context == null) {
                    LogUtils.e("轮播上下文为空");
                    return;
                }
                // Every click is tracked before routing, with the type and URL joined by a comma;
                // a jump banner to survey is recorded as "jump, survey", even for types the switch
                // then drops.
                context.getMyGlobals()
                        .track("点击轮播图", "点击轮播图", bannerBean.getType() + ", " + bannerBean.getUrl());
                // Routing by type: webpage opens the URL with ACTION_VIEW, and both webpage and h5
                // then leave the switch by break and reach the article lookup. jump routes by its
                // URL and returns; any other type returns at once.
                switch (bannerBean.getType()) {
                    case "webpage":
                        final String url = bannerBean.getUrl();
                        // ACTION_VIEW with the parsed URI lets the system choose which app handles
                        // the address.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                        break;

                    case "h5":
                        // h5 交由下方的文章查询处理
                        break;

                    case "jump":
                        final String url1 = bannerBean.getUrl();
                        // For jump banners the URL field holds a screen key rather than a web
                        // address; a key that matches no case leaves this inner switch and returns
                        // without navigating.
                        switch (url1) {
                            case "interview_list": // 访谈
                                context.startActivity(new Intent(context, InterviewActivity.class));
                                break;

                            case "profession_list": // 专业
                                context.startActivity(new Intent(context, ProfessionActivity.class));
                                break;

                            case "occupation_list": // 百科
                                context.startActivity(new Intent(context, OccupationListActivity.class));
                                break;

                            // The expert, member, info and survey screens require login. Without
                            // it, event B0101 is tracked with the banner carousel as the entry
                            // point and the login flow starts.
                            case "professional_list": // 专家（需要登录）
                                if (UserUtils.isLogin()) {
                                    context.startActivity(new Intent(context, ExpertActivity.class));
                                } else {
                                    context.getMyGlobals()
                                            .track("B0101-触发登录流程" , "登录入口", "首页-Banner轮播图");
                                    context.getMyGlobals()
                                            .userLogin();
                                }

                                break;

                            case "membership": // 会员（需要登录）
                                if (UserUtils.isLogin()) {
                                    context.startActivity(new Intent(context, MemberActivity.class));
                                } else {
                                    context.getMyGlobals()
                                            .track("B0101-触发登录流程" , "登录入口", "首页-Banner轮播图");
                                    context.getMyGlobals()
                                            .userLogin();
                                }
                                break;

                            // provide and counselling share one branch and open the same info
                            // screen.
                            case "provide": // 填写会员信息
                            case "counselling": // 升学指导
                                if (UserUtils.isLogin()) {
                                    context.startActivity(new Intent(context, ProvideInfoActivity.class));
                                } else {
                                    context.getMyGlobals()
                                            .track("B0101-触发登录流程" , "登录入口", "首页-Banner轮播图");
                                    context.getMyGlobals().userLogin();
                                }
                                break;

                            case "survey": // 问卷调查
                                if (UserUtils.isLogin()) {
                                    context.startActivity(new Intent(context, SurveyActivity.class));
                                } else {
                                    context.getMyGlobals()
                                            .track("B0101-触发登录流程" , "登录入口", "首页-Banner轮播图");
                                    context.getMyGlobals()
                                            .userLogin();
                                }
                                break;

                            case "test_main": // 测一测
                                context.startActivity(new Intent(context, SelectQuizActivity.class));
                                break;

                            case "test_personality": // 性格测试
                                // The current user's personality field picks the screen: a stored
                                // value opens the result, and null opens the test.
                                if (UserUtils.getUser().getString("personality") != null) {
                                    context.startActivity(new Intent(context, PersonalityTestResultActivity.class));
                                } else {
                                    context.startActivity(new Intent(context, PersonalityTestActivity.class));
                                }
                                break;
                            case "test_interest": // 兴趣测试
                                // The interest-test state comes from the server, so this branch
                                // sends an asynchronous request and navigates only inside its
                                // response callback.
                                try {
                                    // One request queue is created on the first click and reused.
                                    if (interestRequestQueue == null) {
                                        interestRequestQueue = Volley.newRequestQueue(context);
                                    }
                                    // The user's object id goes into the query string as well as
                                    // the headers below; an id of abc123 gives serverUrl followed
                                    // by the check path and ?userId=abc123.
                                    String url2 = Config.serverUrl() + "/qzhv1.7/new/holland/check_holland?userId=" + UserUtils.getUser().getObjectId();
                                    // A POST with no body; everything the server needs travels in
                                    // the URL and the headers.
                                    StringRequest request = new StringRequest(Request.Method.POST, url2,
                                            new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject result = new JSONObject(response);
                                                // Status 0 opens the test and 1 opens the result;
                                                // any other value leads nowhere. A missing or
                                                // non-numeric status throws JSONException, which is
                                                // caught and printed below.
                                                int status = result.getInt("status");

                                                if (status == 0) { // 未开始测试，前去测一测
                                                    Intent intent = new Intent(context, InterestTestActivity.class);
                                                    context.startActivity(intent);
                                                } else if (status == 1) { // 已完成测试,返回结果
                                                    Intent intent = new Intent(context, InterestTestResultActivity.class);
                                                    context.startActivity(intent);
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                        }
                                    }) {
                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            // Volley reads these headers when it performs the
                                            // request, not when the request is built: the JSON
                                            // content type plus the Parse user's id and session
                                            // token.
                                            Map<String, String> params = new HashMap<>();
                                            params.put("Content-Type", "application/json; charset=UTF-8");
                                            params.put("userId", ParseUser.getCurrentUser().getObjectId());
                                            params.put("token", ParseUser.getCurrentUser().getSessionToken());
                                            return params;
                                        }
                                    };

                                    // Adding the request to the queue sends it; the surrounding
                                    // catch only covers failures while the request is being built.
                                    interestRequestQueue.add(request);
                                } catch (
                                        Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }

                        // Jump banners end here, so they never reach the article lookup below.
                        return;

                    default:
                        return;
                }

                // Reached only by webpage and h5 banners. The banner URL is matched against the
                // article column, and the first match is fetched in the background.
                ParseQuery<Article> query = Article.getQuery();
                query.whereEqualTo("article", bannerBean.getUrl());

                query.getFirstInBackground(new GetCallback<Article>() {
                    @Override
                    public void done(Article object, ParseException e) {
                        // A found article is passed whole to NewsActivity. No error with no match
                        // passes the raw URL instead, and an error is only printed.
                        if (e == null) {
                            if (object != null) {
                                Intent intent = new Intent(context, NewsActivity.class);
                                intent.putExtra("article", object);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, NewsActivity.class);
                                intent.putExtra("url", bannerBean.getUrl());
                                context.startActivity(intent);
                            }
                        } else {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
