/*
 * Fills each row of a list of OccupationBean items with an image, three text lines and up to two
 * tag labels, and opens the occupation detail screen when the row or its iv_cw1 view is tapped.
 * convert reads the item, hands the texts to setText123 and the tags to setTextKeys, and wires
 * both click targets to goToDetails. goToDetails acts only when the adapter's context is a
 * ProfessionActivity. Title, business and pay texts are set on every bind, with empty values as
 * "", so a reused row never keeps an earlier item's text.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.occupation.OccupationBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 描述：ProfessionActivity 页 推荐职业 RecyclerView 适配器
 */
@Deprecated
public class OccupationAdapter_ extends BaseQuickAdapter<OccupationBean, BaseViewHolder> {

  public OccupationAdapter_(List<OccupationBean> data) {
    super(R.layout.dev2_rv_item_xk5, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, OccupationBean item) {
    if(null != item){

      TextView tv0 = helper.getView(R.id.tv_zy1_0);
      TextView tv1 = helper.getView(R.id.tv_zy1_1);
      TextView tv2 = helper.getView(R.id.tv_zy1_2);
      TextView tvk0 = helper.getView(R.id.tv_zy1_k0);
      TextView tvk1 = helper.getView(R.id.tv_zy1_k1);
      ImageView ivzy1 = helper.getView(R.id.iv_zy1);
      // An empty image path is passed as null, so Picasso starts no request and shows just the
      // placeholder.
      Picasso.get().load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage()).placeholder(R.mipmap.bg_solrotra_portrait_placeholder).into(ivzy1);
      setText123(item, tv0, tv1, tv2);
      setTextKeys(item, tvk0, tvk1);

      //跳转 “职业详情”页
      helper.getView(R.id.iv_cw1).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          goToDetails(item);
        }
      });
      // Tapping anywhere on the row does the same as tapping iv_cw1.
      helper.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          goToDetails(item);
        }
      });

    }else{
      // A null item leaves the row's views as they were from any earlier bind.
      LogUtils.d("相近专业 数据为空");
    }

  }

  //进入 “职业库” 详情页
  private void goToDetails(OccupationBean item) {
    // Both the detail screen start and the tracking call need a ProfessionActivity, so in any
    // other context a tap does nothing.
    if(getContext() instanceof ProfessionActivity){
      ProfessionActivity pa = (ProfessionActivity) getContext();
      OccupationActivity.start(pa, item);
      pa.getMyGlobals().track("H0308-点击推荐职业", "", "");
    }
  }

  //职业名称、行业、薪资
  private void setText123(OccupationBean item, TextView tv0, TextView tv1, TextView tv2) {
    String title = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
    // A non-empty business value is inserted into the business_s format string; an empty one
    // clears the view instead of leaving the old text.
    String business = TextUtils.isEmpty(item.getBusiness()) ? "" : getContext().getString(R.string.business_s, item.getBusiness());
    String compensation = TextUtils.isEmpty(item.getCompensation()) ?
            "" : getContext().getString(R.string.compensation, item.getCompensation());
    tv0.setText(title);
    tv1.setText(business);
    tv2.setText(compensation);
  }

  //前两个标签
  private void setTextKeys(OccupationBean item, TextView k0, TextView k1) {
    // Shows at most the first two tags: k0 gets tags[0], k1 gets tags[1] only when there are two
    // or more, e.g. ["A"] fills k0 alone. A view that gets no tag is hidden.
    if (null != k0) k0.setVisibility(View.GONE);
    if (null != k1) k1.setVisibility(View.GONE);
    // With a null or empty tag list, both views stay hidden from the lines above.
    if (null != item.getTags() && item.getTags().size() > 0){

      if(null != k0) {
        String text0 = TextUtils.isEmpty(item.getTags().get(0)) ? "" : item.getTags().get(0);
        k0.setText(text0);
        k0.setVisibility(View.VISIBLE);
      }

      if(null != k1 && item.getTags().size() > 1){
        String text1 = TextUtils.isEmpty(item.getTags().get(1)) ? "" : item.getTags().get(1);
        k1.setText(text1);
        k1.setVisibility(View.VISIBLE);
      }

    }
  }
}
