/*
 * Handles the gateway's reply to the pre-order request that createOrder sends. On a "000000"
 * ret_code it reads data.token_id, and the type code given at construction decides what happens
 * next: the token is stored on the shared PayOrder, opened as an intent URI, or sent in a second
 * POST whose reply MixedPayCallback handles. A non-success ret_code, an unknown type, a transport
 * failure or any exception goes to PayCallback.onError. The intent path calls neither onSuccess
 * nor onError.
 */
package app.telrodor;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * 由{@link PayUtil#createOrder(Activity, String, String, PayCallback)}内部构建，用于获取预订单令牌的回调
 */
public final class PayTokenCallback implements paysdk.core.internal.http.RequestCallback {

    /**
     * This type code is chosen by createOrder's caller. It picks the branch in onResponse, and
     * MixedPayCallback reads it again to decide which field of the second reply to keep.
     */
    final String type;
    final Activity activity;
    final PayOrder order;
    final PayCallback callback;

    public PayTokenCallback(String type, Activity activity, PayOrder order, PayCallback callback) {
        this.type = type;
        this.activity = activity;
        this.order = order;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        callback.onError(e.getMessage());
    }

    @Override
    public void onResponse(String rawJsonResponse) {
        try {
            JSONObject obj  = new JSONObject(rawJsonResponse);
            String retCode = obj.getString("ret_code");
            if ("000000".equals(retCode)) {
                JSONObject data = obj.getJSONObject("data");
                String tokenId = data.getString("token_id");
                switch (type) {
                    case "02010005":
                        order.setMiniProgramToken(tokenId);
                        break;
                    case "02010007":
                        order.setOrderToken(tokenId);
                        break;
                    case "02020004":
                        // The token itself is an intent URI. Adding BROWSABLE and clearing the
                        // component and selector means the launch is resolved from the URI's
                        // action and data, not from a component named in the string.
                        Intent intent = Intent.parseUri(tokenId, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                        return;
                    case "02030001":
                    case "02040001":
                    case "02000002":
                        // These three types need a second request. The token is wrapped as
                        // {"token_id": ...} and posted, and MixedPayCallback fills the order and
                        // reports the result, so this method returns without calling back.
                        JSONObject json = new JSONObject();
                        json.put("token_id", tokenId);
                        paysdk.core.internal.http.PostRequestTask mixedpay = new paysdk.core.internal.http.PostRequestTask("https://sandcash.mixienet.com.cn/gateway/order/mixedpay", json.toString(),activity,new MixedPayCallback(this));
                        paysdk.core.internal.http.RequestExecutor.EXECUTOR.execute(mixedpay);
                        return;
                    default:
                        callback.onError("接口不支持");
                        return;
                }
                //支付接口回调PayCallback并结束
                callback.onSuccess(order);
            } else {
                String msg = obj.getString("ret_msg");
                callback.onError(msg);
            }
        } catch (Exception e) {
            // This catches JSON errors, a URI that parseUri rejects and a failed activity start
            // alike. Only the exception message is reported, and it may be null.
            callback.onError(e.getMessage());
        }
    }

}
