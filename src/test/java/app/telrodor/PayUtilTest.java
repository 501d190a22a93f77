/*
 * Tests PayUtil's two entry points with a fixed order JSON. startPay builds a cashier URL from the
 * order's fields and starts the cashier activity for a result. It starts nothing for an order
 * without a sign or with an extend of 100%. createOrder posts the order and, depending on the
 * product code, hands onSuccess a PayOrder holding the reply's token, trade number or QR code, or
 * starts the intent that a token describes. Replies are set per URL with PostRequestTask.setReply,
 * and waitForGateway runs the queued requests and their callbacks before anything is checked.
 */
package app.telrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pay.paytypelibrary.activity.SandWebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import ads.AdHarness;
import paysdk.core.internal.http.PostRequestTask;
import paysdk.core.internal.http.RequestExecutor;

public class PayUtilTest extends AdHarness {
    private static final String GATEWAY = "https://sandcash.mixienet.com.cn/gateway/api";
    /**
     * Codes answered from GATEWAY alone keep its token; codes read from MIXED_PAY are expected to
     * go through GATEWAY first, as the check on the last posted body shows.
     */
    private static final String MIXED_PAY = "https://sandcash.mixienet.com.cn/gateway/order/mixedpay";

    /**
     * Each plain field is set to its own name plus -1, and mer_key and sign hold characters that
     * must be escaped in a URL. This lets the tests check both the order of fields and the
     * percent-encoding in the cashier URL.
     */
    private static JSONObject order() throws Exception {
        JSONObject order = new JSONObject();
        for (String key : new String[]{"version", "mer_no", "create_time", "expire_time", "create_ip", "store_id",
                "clear_cycle", "accsplit_flag", "jump_scheme", "sign_type"}) {
            order.put(key, key + "-1");
        }
        return order.put("mer_key", "key+/=").put("mer_order_no", "M100").put("order_amt", "0.01")
                .put("notify_url", "https://shop/notify").put("return_url", "https://shop/return")
                .put("goods_name", "goods").put("product_code", "02010005").put("sign", "s+g=")
                .put("pay_extra", "{\"wx_app_id\":\"wx1\",\"gh_ori_id\":\"gh1\",\"path_url\":\"p/\",\"miniProgramType\":\"0\"}");
    }

    @Test
    public void startPayOpensTheCashierWithTheUrlAndTheOrder() throws Exception {
        PayUtil.startPay(activity, order().toString());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SandWebActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        String url = started.intent.getStringExtra("url");
        // The query starts with version, mer_no, mer_key and mer_order_no in that order and ends
        // with sign_type then sign. The characters + / = are percent-encoded, so key+/= becomes
        // key%2B%2F%3D.
        assertTrue(url, url.startsWith("https://sandcash.mixienet.com.cn/pay/sdk?version=version-1&mer_no=mer_no-1&mer_key=key%2B%2F%3D&mer_order_no=M100"));
        assertTrue(url, url.endsWith("&sign_type=sign_type-1&sign=s%2Bg%3D"));
        assertEquals("wx1", ((PayOrder) started.intent.getSerializableExtra("orderInfo")).getWxAppId());

        JSONObject unsigned = order();
        unsigned.remove("sign");
        PayUtil.startPay(activity, unsigned.toString());
        // Without a sign no activity is started, and the same holds just below for an extend of
        // 100%.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        PayUtil.startPay(activity, order().put("extend", "100%").toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void createOrderAnswersWithTheTokenOfItsCode() throws Exception {
        PostRequestTask.setReply(GATEWAY, "{\"ret_code\":\"000000\",\"data\":{\"token_id\":\"T-1\"}}");
        // Code 02010005 is expected to keep the token as the mini-program token, and 02010007 as
        // the order token together with the order's number and amount.
        PayOrder mini = create("02010005");
        assertEquals("T-1", mini.getMiniProgramToken());
        assertEquals("gh1", mini.getGhOriId());
        PayOrder order = create("02010007");
        assertEquals("T-1", order.getOrderToken());
        assertEquals("M100", order.getMerOrderNo());
        assertEquals("0.01", order.getOrderAmt());

        // Each mixed-pay code reads a different part of this reply: 02030001 gets tradeNo,
        // 02040001 gets QR-9, which is qrCode without the part up to its colon, and 02000002 gets
        // qrCode unchanged.
        PostRequestTask.setReply(MIXED_PAY, "{\"ret_code\":\"000000\",\"data\":{\"tradeNo\":\"N-7\",\"qrCode\":\"weixin:QR-9\"}}");
        assertEquals("N-7", create("02030001").getTradeNo());
        assertEquals("QR-9", create("02040001").getQrCodeContent());
        assertEquals("weixin:QR-9", create("02000002").getQrCode());
        // Element 1 of the last posted entry is the gateway's data object, so the mixed-pay
        // request is expected to carry the token from the first reply.
        assertEquals("{\"token_id\":\"T-1\"}", PostRequestTask.posted().get(PostRequestTask.posted().size() - 1)[1]);
    }

    @Test
    public void createOrderStartsTheIntentOfAnIntentToken() throws Exception {
        // A token that is an intent: URI is started as an activity instead of reaching onSuccess
        // or onError, which is why expect() is given no events.
        PostRequestTask.setReply(GATEWAY, "{\"ret_code\":\"000000\",\"data\":{\"token_id\":\"intent://pay#Intent;scheme=alipays;end\"}}");
        PayUtil.createOrder(activity, order().toString(), "02020004", record(PayCallback.class));
        waitForGateway();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("alipays://pay", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        expect();
    }

    @Test
    public void refusalsAndBadAnswersEndInOnError() throws Exception {
        // A ret_code other than 000000 passes ret_msg into onError unchanged.
        PostRequestTask.setReply(GATEWAY, "{\"ret_code\":\"100002\",\"ret_msg\":\"sign error\"}");
        PayUtil.createOrder(activity, order().toString(), "02010007", record(PayCallback.class));
        waitForGateway();
        expect("onError:sign error");

        // A null reply and a reply that is not JSON must each end in exactly one onError, whatever
        // its message says.
        PostRequestTask.setReply(GATEWAY, null);
        PayUtil.createOrder(activity, order().toString(), "02010007", record(PayCallback.class));
        waitForGateway();
        PostRequestTask.setReply(GATEWAY, "not json");
        PayUtil.createOrder(activity, order().toString(), "02010007", record(PayCallback.class));
        waitForGateway();
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("onError:") && events.get(1).startsWith("onError:"));
        events.clear();

        // This order fails before any request is made, so onError arrives without waitForGateway
        // and carries a fixed parameter-check message.
        PayUtil.createOrder(activity, order().put("extend", "100%").toString(), "02010007", record(PayCallback.class));
        expect("onError:请检查请求参数");

        // The gateway step succeeds and only the mixed-pay reply is bad, so the failure of this
        // second, chained request must still reach onError exactly once.
        PostRequestTask.setReply(GATEWAY, "{\"ret_code\":\"000000\",\"data\":{\"token_id\":\"T-1\"}}");
        PostRequestTask.setReply(MIXED_PAY, "not json");
        PayUtil.createOrder(activity, order().toString(), "02030001", record(PayCallback.class));
        waitForGateway();
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("onError:"));
    }

    /**
     * Runs one createOrder to success and returns the PayOrder recorded as onSuccess's argument.
     */
    private PayOrder create(String code) throws Exception {
        PayUtil.createOrder(activity, order().toString(), code, record(PayCallback.class));
        waitForGateway();
        expect("onSuccess");
        return (PayOrder) arguments.get("onSuccess");
    }

    private void waitForGateway() {
        // Two rounds are needed because mixed-pay codes chain a second request onto the first
        // reply. Each round drains RequestExecutor.EXECUTOR and then idles the main looper, so the
        // request started in round one is run in round two.
        for (int i = 0; i < 2; i++) {
            drain(RequestExecutor.EXECUTOR);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
