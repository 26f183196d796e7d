/*
 * Test-selection screen offering personality, interest and occupation-value tests, each guarded by
 * a network check and a login check that sends unregistered users into the login flow. For the
 * interest test, checkUserHolland asks the server for a status in onResume and again when a local
 * login broadcast arrives. goToInterestTest opens either the test or its result once both that
 * status and a pending tap (waiting) are present, in whichever order they arrive. The
 * occupation-value test also requires a VIP account and then asks the server whether it was
 * completed.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseFinish;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.Config;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.OccupationGuideActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.result.OccupationResultActivity;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.result.OccupationResultBean;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.solrotra.dev2.utils.user.LocalReceiver;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.common.widget.dialog.OnSimpleDialogListener;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectQuizActivity extends BaseActivity {

    private ParseUser user;
    /**
     * Last status from check_holland, -1 until a response arrives; goToInterestTest opens the test
     * for 0, the result for 1, and does nothing for any other value.
     */
    private int status = -1;
    /**
     * Set by a tap on the interest entry and cleared once a screen opens or the request fails, so
     * a response that arrives later navigates only if the user asked.
     */
    private boolean waiting = false;
    private String personality;
    private MyGlobals myGlobals;
    private RequestQueue requestQueue;

    //监听本地广播接收
    private LocalReceiver receiver = new LocalReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);

            ParseUser user = intent.getParcelableExtra(Config.SP_PARSE_USER);
            if (user != null) {
                LogUtils.v("广播 登录成功用户(这里刷新用户信息)= " + user.getObjectId());
                checkUserHolland();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(
                getWindow(),
                "#FC9131");
        setContentView(R.layout.activity_select_quiz);


        //注册广播
        IntentFilter filter = new IntentFilter();
        // Registered through LocalBroadcastManager, so only broadcasts sent within this app reach
        // the receiver; onDestroy unregisters it.
        filter.addAction("com.solrotra.solrotra.broadcast.LOCAL_LOGIN_AUTH");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void initView() {
        myGlobals.track("K0101-进入【测一测】页","","");
    }


    @Override
    public void onResume() {
        super.onResume();
        // User and status are refreshed on every resume, so returning from a test or a login
        // screen sees current data.
        this.user = ParseUser.getCurrentUser();
        this.personality = user.getString("personality");
        checkUserHolland();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (requestQueue != null) {
            // Stops the queue's dispatchers so pending check_holland requests are no longer
            // processed after the screen is gone.
            requestQueue.stop();
        }
    }

    /**
     * Called both from the interest tap and from the check_holland response; the waiting check
     * means only the call that completes the pair navigates. For example, a tap before any
     * response leaves status at -1, so nothing opens until the response sets it to 0 and opens
     * InterestTestActivity.
     */
    private void goToInterestTest() {
        if (status == 0 && waiting) {
            Log.d("DEBUG", "Going to Interest Test Activity");
            Intent intent = new Intent(this, InterestTestActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            waiting = false;
        } else if (status == 1 && waiting) {
            Intent intent = new Intent(this, InterestTestResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            waiting = false;
        }
    }

    /**
     * Asks the server whether the interest test was taken, and only for non-anonymous users with a
     * Name. One queue is reused across calls. Network errors leave status at its previous value.
     */
    private void checkUserHolland() {
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            try {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                String url = Config.serverUrl() + "/qzhv1.7/new/holland/check_holland?"
                        + "userId=" + ParseUser.getCurrentUser().getObjectId() ;

                StringRequest newRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>()
                        {
                            @Override
                            public void onResponse(String response) {

                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getInt throws JSONException if status is missing, which
                                    // leaves status and waiting unchanged.
                                    status = jsonObject.getInt("status");
                                    goToInterestTest();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The toast appears only when the user is waiting on this result;
                                // background checks fail silently.
                                if (waiting) {
                                    waiting = false;
                                    SolrotraToast.showMiddleNoNetToast();
                                }
                            }
                        }
                ) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String>  params = new HashMap<String, String>();
                        params.put("Content-Type","application/json; charset=UTF-8");
                        // Headers are read from the current user when Volley builds the request,
                        // not when the call is queued.
                        params.put("userId",ParseUser.getCurrentUser().getObjectId());
                        params.put("token",ParseUser.getCurrentUser().getSessionToken());

                        return params;
                    }
                };
                requestQueue.add(newRequest);
            }
            catch (Exception ex) {
                // Exceptions thrown while building or queueing the request are printed and
                // swallowed, and no status is set.
                ex.printStackTrace();
            }
        }
    }

    @OnClick(R.id.ib_personality)
    public void personality(View view) {
        myGlobals.track("K0102-点击测试列表","测试类型","性格测试");
        if(!NetworkUtils.isConnected()){
            SolrotraToast.showMiddleNoNetToast();
            return;
        }
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            // Re-read from the current user instead of using the value cached in onResume, so a
            // test finished since then opens the result screen.
            personality = ParseUser.getCurrentUser().getString("personality");
            if (personality != null) {
                Intent intent = new Intent(this, PersonalityTestResultActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PersonalityTestActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else {
            myGlobals.track("B0101-触发登录流程","登录入口","测一测列表");
            myGlobals.userLogin();
        }
    }

    @OnClick(R.id.ib_interest)
    public void interest(View view) {
        myGlobals.track("K0102-点击测试列表","测试类型","兴趣测试");
        if(!NetworkUtils.isConnected()){
            SolrotraToast.showMiddleNoNetToast();
            return;
        }
        if (!ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()) && ParseUser.getCurrentUser().getString("Name") != null) {
            // Marks the tap as pending so that a check_holland response arriving after this call
            // can still complete the navigation.
            waiting = true;
            goToInterestTest();
        } else {
            myGlobals.track("B0101-触发登录流程","登录入口","测一测列表");
            myGlobals.userLogin();
        }
    }

    @OnClick(R.id.ib_occupation)
    public void occupation(View view) {
        if(!NetworkUtils.isConnected()){
            SolrotraToast.showMiddleNoNetToast();
            return;
        }
        // checkVip returns false for users who are not logged in or not VIP, after starting the
        // login flow or showing the membership dialog.
        if (!checkVip()) {
            return;
        }
        myGlobals.track("K0102-点击测试列表","测试类型","职业价值观测试");
        if (UserUtils.isLogin()) {
            // 检查用户是否参与过职业价值观测试
            checkOccupationValueTest();
        } else {
            myGlobals.userLogin();
        }
    }

    /**
     * @return 会员权限判定
     */
    private boolean checkVip() {
        OnSimpleDialogListener loginDialogListener = new OnSimpleDialogListener() {
            @Override
            public void onPositiveClick() {
                UserUtils.goLogin(myGlobals);
            }
        };
        if (!UserUtils.isLogin()) {
            myGlobals.userLogin();
            return false;
        }
        // Non-members get a dialog whose confirm button opens MemberActivity, and the test is not
        // started.
        if (!UserUtils.isVip()) {
            OnSimpleDialogListener memberDialogListener = new OnSimpleDialogListener() {
                @Override
                public void onPositiveClick() {
                    Intent intent = new Intent(getContext(), MemberActivity.class);
                    startActivity(intent);
                }
            };
            new CommonDialog(getContext())
                    .setTitle("成为会员即可测试")
                    .setNegative(getString(R.string.cancel))
                    .setPositive(getString(R.string.confirm))
                    .setOnDialogListener(memberDialogListener)
                    .show();
            return false;
        }
        return true;
    }


    /**
     * Uses the user cached in onResume for the session token and object id. A finished result
     * opens OccupationResultActivity with the returned bean; a null or unfinished bean opens the
     * guide.
     */
    private void checkOccupationValueTest(){
        BaseRequest.netBean(mRxLife, SolrotraApi.api().checkOccupationValueTest(user.getSessionToken(),user.getObjectId()), new ResponseFinish<OccupationResultBean>() {
            @Override
            public void onFinish(int code, OccupationResultBean bean, String msg) {
                if(bean!=null && bean.isFinish()){
                    OccupationResultActivity.start(SelectQuizActivity.this,bean);
                }else {
                    OccupationGuideActivity.start(SelectQuizActivity.this);
                }
            }
        });
    }
}
