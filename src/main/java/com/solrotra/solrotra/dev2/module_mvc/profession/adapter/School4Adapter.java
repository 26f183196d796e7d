/*
 * Binds rows whose data is a map from a grade label to a list of SchoolBean, showing the label on
 * a background picked by that label and up to four schools with name and icon. For each key,
 * convert sets the label, calls clearSlots to reset all four school slots, then fills slots in
 * list order and attaches taps through setOnClick. A tap goes to gotoSchoolDetails, which tracks
 * it and sends the school name to isHaveAcademy. SchoolActivity opens only on a true result;
 * otherwise a dialog is shown. Only a ProfessionActivity context leads down that path.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.entity.IsHaveBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.ProfessionActivity;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

/**
 * 描述：	“选考建议”页 “推荐学校” 适配器 School4Adapter
 */
public class School4Adapter extends BaseQuickAdapter<Map<String, List<SchoolBean>>, BaseViewHolder> {

  public School4Adapter(List<Map<String,List<SchoolBean>>> data){
    super(R.layout.dev2_rv_item_xk3, data);
  }

  @Override
  protected void convert(BaseViewHolder helper,Map<String, List<SchoolBean>> item) {
    // A null or empty map changes nothing, so the row keeps any content from an earlier bind.
    if(null != item && !item.isEmpty()){

      for(String key : item.keySet()){
        //等级标签
        helper.setText(R.id.tv_key, TextUtils.isEmpty(key) ? "" : key);
        // Only the exact labels A级, B级 and C级 get their own backgrounds; any other key, including
        // an empty one, gets the dev2_radius_no_bottonleft_no drawable.
        if("A级".equals(key)){
          helper.getView(R.id.tv_key).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dev2_radius_no_bottonleft_a));
        }else if("B级".equals(key)){
          helper.getView(R.id.tv_key).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dev2_radius_no_bottonleft_b));
        }else if("C级".equals(key)){
          helper.getView(R.id.tv_key).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dev2_radius_no_bottonleft_c));
        }else{
          helper.getView(R.id.tv_key).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dev2_radius_no_bottonleft_no));
        }

        //推荐学校
        clearSlots(helper);
        List<SchoolBean> schoolBeans = item.get(key);
        if(null != schoolBeans && !schoolBeans.isEmpty()){
          // Indexes 0 to 2 fill slots 1 to 3, and every later index writes slot 4, so with five
          // schools the fifth is what slot 4 shows.
          for(int i = 0; i < schoolBeans.size(); i++){
            SchoolBean sb = schoolBeans.get(i);
            if(i == 0){
              helper.setText(R.id.tv_1, TextUtils.isEmpty(sb.getSchool_name()) ? "" : sb.getSchool_name());
              // Without an image, the slot gets dev2_ic_avatar_r directly instead of a Picasso
              // load.
              if(TextUtils.isEmpty(sb.getImage())){
                helper.setImageDrawable(R.id.iv_1, ContextCompat.getDrawable(helper.itemView.getContext(), R.drawable.dev2_ic_avatar_r));
              }else{
                Picasso.get().load(sb.getImage()).into((ImageView) helper.getView(R.id.iv_1));
              }
              setOnClick(helper, sb, R.id.tv_1, R.id.iv_1);
            }else if(i == 1){
              helper.setText(R.id.tv_2, TextUtils.isEmpty(sb.getSchool_name()) ? "" : sb.getSchool_name());
              if(TextUtils.isEmpty(sb.getImage())){
                helper.setImageDrawable(R.id.iv_2, ContextCompat.getDrawable(helper.itemView.getContext(), R.drawable.dev2_ic_avatar_r));
              }else{
                Picasso.get().load(sb.getImage()).into((ImageView) helper.getView(R.id.iv_2));
              }
              setOnClick(helper, sb, R.id.tv_2, R.id.iv_2);
            }else if(i == 2){
              helper.setText(R.id.tv_3, TextUtils.isEmpty(sb.getSchool_name()) ? "" : sb.getSchool_name());
              if(TextUtils.isEmpty(sb.getImage())){
                helper.setImageDrawable(R.id.iv_3, ContextCompat.getDrawable(helper.itemView.getContext(), R.drawable.dev2_ic_avatar_r));
              }else{
                Picasso.get().load(sb.getImage()).into((ImageView) helper.getView(R.id.iv_3));
              }
              setOnClick(helper, sb, R.id.tv_3, R.id.iv_3);
            }else{
              helper.setText(R.id.tv_4, TextUtils.isEmpty(sb.getSchool_name()) ? "" : sb.getSchool_name());
              if(TextUtils.isEmpty(sb.getImage())){
                helper.setImageDrawable(R.id.iv_4, ContextCompat.getDrawable(helper.itemView.getContext(), R.drawable.dev2_ic_avatar_r));
              }else{
                Picasso.get().load(sb.getImage()).into((ImageView) helper.getView(R.id.iv_4));
              }
              setOnClick(helper, sb, R.id.tv_4, R.id.iv_4);
            }

          }
        }else{
          LogUtils.d("推荐学校数据为空");
        }
      }

    }
  }

  /**
   * 清空四个学校位置的名称、图标和点击事件
  **/
  private void clearSlots(BaseViewHolder helper) {
    // The two arrays pair by index, so slot i's name and icon are reset together.
    int[] tvIds = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4};
    int[] ivIds = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4};
    for(int i = 0; i < tvIds.length; i++){
      ImageView iv = (ImageView) helper.getView(ivIds[i]);
      // Cancelling stops an earlier bind's pending load from landing in the icon after it has been
      // cleared or given a new school.
      Picasso.get().cancelRequest(iv);
      iv.setImageDrawable(null);
      iv.setOnClickListener(null);
      helper.setText(tvIds[i], "");
      helper.getView(tvIds[i]).setOnClickListener(null);
    }
  }

  /**
   * 学校 图标设置 点击事件
  **/
  private void setOnClick(BaseViewHolder helper, SchoolBean sb, int... ids) {
    // Each listed view gets its own listener holding sb, so a school's name and its icon both open
    // that same school.
    for(int i = 0; i < ids.length; i++){
      helper.getView(ids[i]).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          gotoSchoolDetails(sb);
        }
      });
    }
  }

  /**
   * 进入 学校
  **/
  private void gotoSchoolDetails(SchoolBean sb) {
    // The tracking and request calls below run on the activity, so taps outside a
    // ProfessionActivity are ignored.
    if( !( getContext() instanceof ProfessionActivity ) ){
      return;
    }
    BaseActivity activity = (BaseActivity) getContext();

    //埋点
    activity.getMyGlobals().track("H0306-点击推荐学校", "学校名称", sb.getSchool_name());
    // The request is given activity.getRxLife() and sends the school name to isHaveAcademy; only a
    // true result opens SchoolActivity, with name and ID extras defaulting to "".
    BaseRequest.netBean(activity.getRxLife(), SolrotraApi.api().isHaveAcademy(
            sb.getSchool_name()), new ResponseSuccess<IsHaveBean>() {
      @Override
      public void onSuccess(int code, IsHaveBean isHaveBean) {
        if(isHaveBean.isHaveAcademy()){
          Intent intent = new Intent(activity, SchoolActivity.class);
          intent.putExtra("name", TextUtils.isEmpty(sb.getSchool_name()) ? "" : sb.getSchool_name());
          intent.putExtra("ID", TextUtils.isEmpty(sb.getId()) ? "" : sb.getId());
          getContext().startActivity(intent);

          //埋点
          activity.getMyGlobals().track("G0301-进入院校详情页", "进入入口", "专业详情页-推荐学校");
        }else{
          // A false result shows a dialog and opens nothing.
          activity.showToastDialog("该院校未开放，敬请期待");
        }
      }

      @Override
      public void onFailed(int code, String message) {
        super.onFailed(code, message);
        // After the base onFailed has run, code 0 shows the network error text and any other code
        // shows the unknown error text.
        if(code == 0){
          activity.showToastDialog(getContext().getString(R.string.net_error));
        }else{
          activity.showToastDialog(activity.getString(R.string.unknown_error));
        }
      }
    });
  }
}
