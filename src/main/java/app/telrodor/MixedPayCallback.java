package app.telrodor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the second request started by PayTokenCallback.
 */
public class MixedPayCallback implements paysdk.core.internal.http.RequestCallback {

    private final PayTokenCallback out;

    public MixedPayCallback(PayTokenCallback out) {
        this.out = out;
    }

    @Override
    public void onFailure(Exception e) {
        out.callback.onError(e.getMessage());
    }

    @Override
    public void onResponse(String rawJsonResponse) {
        try {
            JSONObject object = new JSONObject(rawJsonResponse);
            String retCode = object.getString("ret_code");
            if ("000000".equals(retCode)) {
                String data = object.getString("data");
                JSONObject obj1 = new JSONObject(data);
                // These cases must match the codes that PayTokenCallback chains here.
                switch (out.type) {
                    case "02040001":
                        // This keeps only the text between the first and second colon, so "a:b:c"
                        // becomes "b". A value without a colon throws, which ends in onError.
                        out.order.setQrCodeContent(obj1.getString("qrCode").split(":")[1]);
                        break;
                    case "02000002":
                        out.order.setQrCode(obj1.getString("qrCode"));
                        break;
                    case "02030001":
                        out.order.setTradeNo(obj1.getString("tradeNo"));
                        break;
                    default:
                        // For any other type, no callback is invoked.
                        return;
                }
                out.callback.onSuccess(out.order);
            } else {
                String msg = object.getString("ret_msg");
                out.callback.onError(msg);
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            // Malformed JSON, a missing key or a qrCode without a colon ends in onError.
            e.printStackTrace();
            out.callback.onError(e.getMessage());
        }
    }
}
