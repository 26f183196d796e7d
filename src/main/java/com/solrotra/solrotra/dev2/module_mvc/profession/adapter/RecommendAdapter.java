/*
 * Binds each RecommendBean to a row showing the name, profession type, subject category, a
 * percentage share, an icon chosen by study category, and the first_choice and re_choice values.
 * Tapping the row opens another ProfessionActivity for that item. Missing strings become "" or a
 * no-data text, so each bind overwrites every text on a reused row. Clicks act only when the
 * adapter's context is a ProfessionActivity.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.RecommendBean;
import com.solrotra.solrotra.dev2.utils.ProfessionImageUtils;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 描述：	“选考建议”页 “相近专业” 适配器 RecommendAdapter
 */
public class RecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {

  public RecommendAdapter(List<RecommendBean> data) {
    super(R.layout.dev2_rv_item_xk4_20210118, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, RecommendBean item) {
    if(null != item){

      String name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
      String study_category = TextUtils.isEmpty(item.getStudy_category()) ? "" : item.getStudy_category();

      //专业名称
      helper.setText(R.id.tv_first, name);
      //专业类型
      helper.setText(R.id.tv_zy1_k1, TextUtils.isEmpty(item.getProfession_type()) ? "" : item.getProfession_type());

      //专业所属大类
      helper.setText(R.id.tv_2, TextUtils.isEmpty(item.getSubject_category()) ?
              "" : getContext().getString(R.string.profession_type_s, item.getSubject_category()));

      //占比
      helper.setText(R.id.tv_7, item.getProportion() > 0 ?
              String.format("%.0f", item.getProportion() * 100) + getContext().getString(R.string.percentage)
              : getContext().getString(R.string.placeholder));

      // iv_head中间的文字内容
      helper.setText(R.id.tv_icon, name);

      //按学科门类加载专业图标
      Picasso.get().load(ProfessionImageUtils.getResId(study_category)).placeholder(R.mipmap.dev2_profession_def).into((ImageView) helper.getView(R.id.iv_head));

      //优先/重选
      StringBuilder s = new StringBuilder();
      // Both parts always appear, each with its label and either the value or the no-data text,
      // joined by a full-width space.
      if(!TextUtils.isEmpty(item.getFirst_choice())){
        s.append(getContext().getString(R.string.preferred_)).append(item.getFirst_choice());
      }else{
        s.append(getContext().getString(R.string.preferred_)).append(getContext().getString(R.string.no_data_ava));
      }
      if(!TextUtils.isEmpty(item.getRe_choice())){
        s.append("　").append(getContext().getString(R.string.re_elect_)).append(item.getRe_choice());
      }else{
        s.append("　").append(getContext().getString(R.string.re_elect_)).append(getContext().getString(R.string.no_data_ava));
      }
      helper.setText(R.id.tv_5, !TextUtils.isEmpty(s.toString()) ? s.toString() : "");

      //设置相近专业item 点击事件
      helper.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(getContext() instanceof ProfessionActivity){
            ProfessionActivity pa = (ProfessionActivity)getContext();
            // Passes the item's _id as profession_id and a KEY_FROM text naming this entry point
            // to the new screen.
            Intent intent = new Intent(pa, ProfessionActivity.class);
            intent.putExtra("KEY_FROM","专业详情页-选考建议");
            intent.putExtra("profession_id", item.get_id());
            getContext().startActivity(intent);

            pa.getMyGlobals().track("H0307-点击相近专业", "", "");
          }
        }
      });

    }else{
      // A null item leaves the row as it was from an earlier bind.
      LogUtils.d("相近专业 数据为空");
    }
  }
}
