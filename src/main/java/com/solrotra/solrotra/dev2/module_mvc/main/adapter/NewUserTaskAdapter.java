/*
 * Lists new-user tasks and sets each row's button to one of three states by task status: claim,
 * already claimed, or go complete. A claim click posts the bean on the app bus and records a
 * tracking event through the hosting MainActivity. A go-complete click saves the IDs of the first
 * two listed tasks in shared preferences, records its own tracking event and opens the screen
 * named by the task's url key. Both click paths rely on getMainActivity finding a MainActivity as
 * the adapter's context.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.CompareOccupationActivity;
import com.solrotra.solrotra.InterestTestActivity;
import com.solrotra.solrotra.InterviewActivity;
import com.solrotra.solrotra.MemberActivity;
import com.solrotra.solrotra.PersonalityTestActivity;
import com.solrotra.solrotra.ProfessionActivity;
import com.solrotra.solrotra.ProfileActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SurveyActivity;
import com.solrotra.solrotra.dev2.module_mvc.library.LibraryActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.MainActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.NewUserTaskBean;
import com.solrotra.solrotra.dev2.module_mvc.occupation.detail.OccupationActivity;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.parse.ParseUser;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class NewUserTaskAdapter extends BaseQuickAdapter<NewUserTaskBean, BaseViewHolder> {
  /**
   * Preference keys, in the Config.SP_NAME file, for the IDs of the first and second tasks in the
   * list at the moment a go-complete button is clicked.
   */
  public static final String mission1 = "mission1";
  public static final String mission2 = "mission2";
  public NewUserTaskAdapter() {
    super(R.layout.dev2_fragment_task_new_user);
  }

  @Override
  protected void convert(BaseViewHolder holder, NewUserTaskBean item) {
    // A null or empty name is shown as an empty string.
    holder.setText(R.id.iv_title, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
    holder.setText(R.id.tv_gold, getContext().getString(R.string.d_gold, item.getGold()));
    TextView btn = holder.getView(R.id.tv_collection);
    // Rows are recycled, so every branch resets the button text, enabled state and red point
    // visibility. A claimed row only disables its button, which keeps a listener left from an
    // earlier binding from firing.
    if (item.getStatus() == NewUserTaskBean.COLLECTION) {
      btn.setText("领取");
      btn.setEnabled(true);
      holder.getView(R.id.iv_point).setVisibility(View.GONE);
      btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The whole bean is posted under this tag; the adapter does nothing further for the
          // claim.
          BusUtils.post("com.solrotra.solrotra.bus.main.fragment.task", item);

          // Throws NullPointerException with this message if the adapter is not hosted by a
          // MainActivity.
          MainActivity activity = Objects.requireNonNull(getMainActivity(), "点击领取时 MainActivity 为空");
          activity.getMyGlobals().track("J0105-点击任务页【领取】按钮", "", "");

          LogUtils.d("领取任务金币= " + item.getId());
        }
      });
    } else if (item.getStatus() == NewUserTaskBean.COLLECTIONED) {
      btn.setText("已领取");
      btn.setEnabled(false);
      holder.getView(R.id.iv_point).setVisibility(View.GONE);
    } else {
      btn.setText("去完成");
      btn.setEnabled(true);
      holder.getView(R.id.iv_point).setVisibility(View.VISIBLE);
      goTaskPage(item, btn);
    }
  }

  /**
   * The row's item is captured by the listener, so each button acts on its own task.
   */
  private void goTaskPage(NewUserTaskBean item, TextView btn) {
    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MainActivity activity = getMainActivity();
        // With no MainActivity host, a toast is shown and nothing is saved, tracked or opened.
        if (activity == null) {
          SolrotraToast.showMiddleToast("跳转出错，请稍后再试", true);
          return;
        }

        List<NewUserTaskBean> taskBeans = getData();
        // Only the first two rows are saved, whichever row was clicked. With three rows, the IDs
        // of rows 0 and 1 are stored and row 2 is ignored.
        if (taskBeans.size() >= 2) {
          SPStaticUtils.put(mission1, taskBeans.get(0).getId(), SPUtils.getInstance(Config.SP_NAME));
          SPStaticUtils.put(mission2, taskBeans.get(1).getId(), SPUtils.getInstance(Config.SP_NAME));

          LogUtils.d("任务的ID；mission1= " + taskBeans.get(0).getId()
          + "，mission2= " +taskBeans.get(1).getId());
        } else { // 避免 SP 中留有旧任务ID
          SPStaticUtils.remove(mission1, SPUtils.getInstance(Config.SP_NAME));
          SPStaticUtils.remove(mission2, SPUtils.getInstance(Config.SP_NAME));
        }

        MainActivity mainActivity = Objects.requireNonNull(getMainActivity(), "点击完成时 MainActivity 为空");
        mainActivity.getMyGlobals().track("J0104-点击任务页【去完成】按钮", "", "");

        String url = item.getUrl();
        // A null url is mapped to an empty string, which matches no case and falls to default, so
        // the click then only saves IDs and tracks.
        switch (url == null ? "" : url) {
          case "edit_user":
            activity.startActivity(new Intent(activity, ProfileActivity.class));
            break;
          case "auditor_page":
            OccupationActivity.start(activity, "aC3p2RuMfl");
            break;
          case "MBTI":
          {
            Intent mbti = new Intent(activity, PersonalityTestActivity.class);
            // Both test screens get a source extra of mission, marking the launch as coming from
            // this task list.
            mbti.putExtra("source", "mission");
            activity.startActivity(mbti);
          }
            break;
          case "vocational_interest_tests":
          {
            Intent holland = new Intent(activity, InterestTestActivity.class);
            holland.putExtra("source", "mission");
            activity.startActivity(holland);
          }
            break;
          case "article_list":
            LibraryActivity.start(activity);
            break;
          case "survey_feedback":
            activity.startActivity(new Intent(activity, SurveyActivity.class));
            break;
          case "professional_list":
            activity.startActivity(new Intent(activity, ProfessionActivity.class));
            break;
          case "Job_interview":
            activity.startActivity(new Intent(activity, InterviewActivity.class));
            break;
          case "Memberstobuy_page":
            activity.startActivity(new Intent(activity, MemberActivity.class));
            break;
          case "Professional_contrast": {
            // Compare only opens while the current user's membershipExpiration lies in the future.
            // A missing date counts as not a member.
            ParseUser user = ParseUser.getCurrentUser();
            Date membershipExpiration = user.getDate("membershipExpiration");
            if (membershipExpiration != null && membershipExpiration.after(new Date())) {
              activity.startActivity(new Intent(activity, CompareOccupationActivity.class));
            } else {
              // Otherwise a membership dialog is shown that cannot be closed by tapping outside,
              // with a transparent window background so the layout's own shape shows.
              final Dialog d = new Dialog(getContext());
              d.setContentView(R.layout.dialog_membership);
              d.setCanceledOnTouchOutside(false);
              d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
              ImageButton close = d.findViewById(R.id.close_btn);
              close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  d.dismiss();
                }
              });
              ImageButton button = d.findViewById(R.id.btn_membership);
              button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // The dialog stays open behind MemberActivity; only the close button dismisses
                  // it.
                  Intent intent = new Intent(activity, MemberActivity.class);
                  activity.startActivity(intent);
                }
              });
              d.show();
            }

          }
          break;
          default:
            break;
        }
      }
    });
  }

  private MainActivity getMainActivity() {
    // Any other context type gives null, so callers must handle or reject null.
    if (getContext() != null && getContext() instanceof MainActivity) {
      return (MainActivity) getContext();
    }
    return null;
  }
}
