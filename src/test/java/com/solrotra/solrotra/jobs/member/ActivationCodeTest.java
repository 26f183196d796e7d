package com.solrotra.solrotra.jobs.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev1.module_mvc.activation.ActiviationCodeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import com.solrotra.solrotra.testing.AppTestSupport;

/**
 * Redeeming a code: an unknown code is refused with the server's message; a code a test stored is bound to the user,
 * and the member centre then orders at the code's price.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeTest {

    @After
    public void tearDown() {
        AppTestSupport.cleanup();
    }

    @Test
    public void unknownCodeIsRefusedStoredCodeIsBound() throws Exception {
        String userId = Member.login().getString("objectId");
        ActiviationCodeActivity screen = Robolectric.buildActivity(ActiviationCodeActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.et_redeem_code);

        field.setText("NO-SUCH-CODE");
        assertTrue(screen.findViewById(R.id.btn_redeem).isEnabled());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.redeem_btn_overlay).getVisibility());
        screen.findViewById(R.id.btn_redeem).performClick();
        AppTestSupport.await("the refusal", () -> "激活码不存在".equals(ShadowToast.getTextOfLatestToast()));

        // test code only: a code with discounted prices, as an operator would issue it
        String code = com.solrotra.solrotra.testing.AppTestSupport.unique("CODE");
        AppTestSupport.create("ActivationCode", new JSONObject().put("code", code).put("price3m", 50).put("price6m", 90).put("price12m", 150));
        field.setText(code);
        screen.findViewById(R.id.btn_redeem).performClick();
        AppTestSupport.await("the redemption", () -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(userId, AppTestSupport.rows("ActivationCode", new JSONObject().put("code", code)).getJSONObject(0).getString("userId"));
        assertFalse("a code gives prices, not membership", Member.user(userId).has("membershipExpiration"));

        // the member centre's next order goes out at the code's price, with the code
        com.solrotra.solrotra.MemberActivity member = Robolectric.buildActivity(com.solrotra.solrotra.MemberActivity.class).setup().get();
        AppTestSupport.await("the discount", () -> "已激活".equals(AppTestSupport.text(member, R.id.tv_discount)));
        JSONObject order = Member.orderYearByAlipay(member, userId);
        assertEquals(150, order.getInt("amount"));
        assertEquals(code, order.getString("activationCode"));
    }
}
