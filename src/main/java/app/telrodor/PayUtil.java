/*
 * Gives two ways to start a payment with the pay service. startPay checks a full order JSON into a
 * PayOrder, builds a URL-encoded query string and opens SandWebActivity for a result under
 * REQUEST_CODE; bad input is only logged. createOrder rewrites the request JSON in place, encoding
 * selected fields, and hands a POST to the shared executor. It passes a PayTokenCallback carrying
 * a new PayOrder and the caller's PayCallback, and every input error it finds goes to that
 * PayCallback. Both add a meta_option array that describes the host app: platform, app name,
 * package name and jump scheme.
 */
package app.telrodor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pay.paytypelibrary.activity.SandWebActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {

    public static final String TAG = "PayUtil";
    /**
     * This request code goes to startActivityForResult, so the calling activity can tell the pay
     * screen's result apart from others.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * 调用SDK的支付接口
     * @param activity 调用SDK的Activity
     * @param cashierConfig SDK的请求体Json字符串
     */
    public static void startPay(Activity activity, String cashierConfig) {
        PayOrder underline = new PayOrder();
        try {
            // Fields up to product_code are read with getString, so a missing one throws and the
            // catch below logs a generic message. From clear_cycle on, each field is checked with
            // has() so the log names the missing field. In both cases the method returns without
            // opening anything or telling the caller.
            JSONObject obj = new JSONObject(cashierConfig);
            underline.setVersion(obj.getString("version"));
            underline.setMerNo(obj.getString("mer_no"));
            underline.setMerKey(obj.getString("mer_key"));
            underline.setMerOrderNo(obj.getString("mer_order_no"));
            underline.setCreateTime(obj.getString("create_time"));
            underline.setExpireTime(obj.getString("expire_time"));
            underline.setOrderAmt(obj.getString("order_amt"));
            underline.setNotifyUrl(obj.getString("notify_url"));
            underline.setReturnUrl(obj.getString("return_url"));
            underline.setCreateIp(obj.getString("create_ip"));
            underline.setGoodsName(obj.getString("goods_name"));
            underline.setStoreId(obj.getString("store_id"));
            underline.setProductCode(obj.getString("product_code"));
            if (!obj.has("clear_cycle")){
                Log.i(TAG, "--ERR-- 缺少[clear_cycle]参数");
                return;
            }
            underline.setClearCycle(obj.getString("clear_cycle"));
            if (!obj.has("pay_extra")){
                Log.i(TAG, "--ERR-- 缺少[pay_extra]参数");
                return;
            }
            underline.setPayExtra(obj.getString("pay_extra"));
            if (!obj.has("accsplit_flag")){
                Log.i(TAG, "--ERR-- 缺少[accsplit_flag]参数");
                return;
            }
            underline.setAccsplitFlag(obj.getString("accsplit_flag"));
            if (!obj.has("jump_scheme")){
                Log.i(TAG, "--ERR-- 缺少[jump_scheme]参数");
                return;
            }
            underline.setJumpScheme(obj.getString("jump_scheme"));
            if (!obj.has("sign_type")){
                Log.i(TAG, "--ERR-- 缺少[sign_type]参数");
                return;
            }
            underline.setSignType(obj.getString("sign_type"));
            if (!obj.has("sign")){
                Log.i(TAG, "--ERR-- 缺少[sign]参数");
                return;
            }
            underline.setSign(obj.getString("sign"));
            // 选填字段
            if (obj.has("activity_no")){
                underline.setActivityNo(obj.getString("activity_no"));
            }
            if (obj.has("benefit_amount")){
                underline.setBenefitAmount(obj.getString("benefit_amount"));
            }
            if (obj.has("extend")){
                underline.setExtend(obj.getString("extend"));
            }
            if (obj.has("limit_pay")){
                underline.setLimitPay(obj.getString("limit_pay"));
            }
            if (obj.has("channel_mid")){
                underline.setChannelMid(obj.getString("channel_mid"));
            }
            //缺少小程序信息
            String productCode = underline.getProductCode();
            // The test uses contains, not equals, so any product_code string holding 01010005 or
            // 02010005 as a substring triggers it. pay_extra must then parse as JSON and hold all
            // four mini-program keys. If it does not parse, the catch logs the generic message.
            if (!TextUtils.isEmpty(productCode) && (productCode.contains("01010005") || productCode.contains("02010005"))){
                String payExtra = underline.getPayExtra();
                JSONObject jsonObject = new JSONObject(payExtra);
                if (!jsonObject.has("wx_app_id") || !jsonObject.has("gh_ori_id") || !jsonObject.has("path_url") || !jsonObject.has("miniProgramType")){
                    Log.i(TAG, "--ERR-- 请检查[pay_extra]参数");
                    return;
                }
                underline.setWxAppId(jsonObject.getString("wx_app_id"));
                underline.setGhOriId(jsonObject.getString("gh_ori_id"));
                underline.setPathUrl(jsonObject.getString("path_url"));
                underline.setMiniProgramType(jsonObject.getString("miniProgramType"));
            }
        } catch (Exception e) {
            Log.i(TAG, "--ERR-- 缺少参数");
            return;
        }
        HashMap<String, String> metaOptionMap = new HashMap<>();
        metaOptionMap.put("s", "Android");
        metaOptionMap.put("n", paysdk.core.internal.util.AppUtil.getAppName(activity));
        // The package name comes from PackageManager. If the lookup throws, the exception is only
        // printed and id is stored as null.
        String packageName = null;
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            packageName = info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        metaOptionMap.put("id", packageName);
        metaOptionMap.put("sc", underline.getJumpScheme());
        JSONObject jsonObject = new JSONObject(metaOptionMap);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jsonObject);
        // Each optional fragment stays empty unless its field was present. It carries its own
        // leading &, so the fragments can be appended below with no further checks.
        String activity_no = "";
        String benefit_amount = "";
        //扩展字段
        String extend = "";
        //限定支付方式
        String limit_pay = "";
        //渠道商商户号
        String channel_mid = "";

        if (underline.getActivityNo() != null){
            activity_no = "&activity_no=" + underline.getActivityNo();
        }
        if (underline.getBenefitAmount() != null){
            benefit_amount = "&benefit_amount=" + underline.getBenefitAmount();
        }
        if (underline.getExtend() != null){
            // The value is decoded first so that an already-encoded value is not encoded twice.
            // For example, "a%20b" and "a b" both end up as "a+b". A literal '+' in the input
            // decodes to a space. A '%' that does not start an escape can't be decoded: the
            // method logs and returns, as for a missing field.
            try {
                extend = "&extend=" + URLEncoder.encode(URLDecoder.decode(underline.getExtend()));
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "--ERR-- 请检查[extend]参数");
                return;
            }
        }
        if (underline.getLimitPay() != null){
            limit_pay = "&limit_pay=" + underline.getLimitPay();
        }
        if (underline.getChannelMid() != null){
            channel_mid = "&channel_mid=" + underline.getChannelMid();
        }
        Intent intent = new Intent(activity, SandWebActivity.class);
        StringBuilder params = new StringBuilder();
        // The parameter order is fixed here. Free-text values (mer_key, notify_url, return_url,
        // goods_name, pay_extra, meta_option and sign) are URL-encoded, while codes, amounts and
        // times are appended as they are. The optional fragments sit between accsplit_flag and
        // sign_type.
        params.append("version=").append(underline.getVersion()).append("&mer_no=").append(underline.getMerNo())
                .append("&mer_key=").append(URLEncoder.encode(underline.getMerKey())).append("&mer_order_no=").append(underline.getMerOrderNo())
                .append("&create_time=").append(underline.getCreateTime()).append("&expire_time=").append(underline.getExpireTime())
                .append("&order_amt=").append(underline.getOrderAmt()).append("&notify_url=").append(URLEncoder.encode(underline.getNotifyUrl()))
                .append("&return_url=").append(URLEncoder.encode(underline.getReturnUrl())).append("&create_ip=").append(underline.getCreateIp())
                .append("&goods_name=").append(URLEncoder.encode(underline.getGoodsName())).append("&store_id=").append(underline.getStoreId())
                .append("&product_code=").append(underline.getProductCode()).append("&clear_cycle=").append(underline.getClearCycle())
                .append("&pay_extra=").append(URLEncoder.encode(underline.getPayExtra())).append("&meta_option=").append(URLEncoder.encode(jsonArray.toString()))
                .append("&accsplit_flag=").append(underline.getAccsplitFlag()).append(activity_no).append(benefit_amount)
                .append(extend).append(limit_pay).append(channel_mid)
                .append("&sign_type=").append(underline.getSignType()).append("&sign=").append(URLEncoder.encode(underline.getSign()));
        // The full query string travels in the url extra. orderInfo carries the PayOrder itself,
        // which putSerializable accepts only because PayOrder is Serializable.
        String url = "https://sandcash.mixienet.com.cn/pay/sdk?" + params.toString();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putSerializable("orderInfo", underline);
        intent.putExtras(bundle);

        // This line is reached only when every required field was read; otherwise the method has
        // already returned without starting anything.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 通过输入参数构建请求对象并执行传入的回调
     * @param activity Activity
     * @param rawRequestJson 接口请求Json
     * @param code 接口码
     * @param callback 结果回调对象
     */
    public static void createOrder(Activity activity, String rawRequestJson, String code, PayCallback callback) {
        // Only the mini-program details (code 02010005) and mer_order_no and order_amt (code
        // 02010007) are copied into this PayOrder. PayTokenCallback then adds the token fields
        // before handing it to onSuccess.
        PayOrder underline = new PayOrder();
        JSONObject obj;
        HashMap<String, String> metaOptionMap;
        try {
            // Unlike startPay, which only logs, this method reports input errors through
            // callback.onError.
            obj  = new JSONObject(rawRequestJson);
            metaOptionMap = new HashMap<>();
            metaOptionMap.put("s", "Android");
            metaOptionMap.put("n", paysdk.core.internal.util.AppUtil.getAppName(activity));
        } catch (JSONException e) {
            callback.onError("请检查请求参数");
            return;
        }
        String packageName = null;
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            packageName = info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            metaOptionMap.put("id", packageName);
            // jump_scheme, mer_key, notify_url, return_url, goods_name, pay_extra and sign are all
            // read with getString. Any one that is missing throws JSONException and ends in the
            // "check request parameters" error.
            metaOptionMap.put("sc", obj.getString("jump_scheme"));
            JSONObject jsonObject = new JSONObject(metaOptionMap);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            // Values are encoded inside the JSON body itself. For example, a goods_name of "a b"
            // is sent as "a+b", and meta_option is stored as an encoded string, not as a nested
            // array.
            obj.put("meta_option", URLEncoder.encode(jsonArray.toString()));
            obj.put("mer_key", URLEncoder.encode(obj.getString("mer_key")));
            obj.put("notify_url", URLEncoder.encode(obj.getString("notify_url")));
            obj.put("return_url", URLEncoder.encode(obj.getString("return_url")));
            obj.put("goods_name", URLEncoder.encode(obj.getString("goods_name")));
            //缺少小程序信息
            if ("02010005".equals(code)){
                String payExtra = obj.getString("pay_extra");
                JSONObject jsonObject2 = new JSONObject(payExtra);
                if (!jsonObject2.has("wx_app_id") || !jsonObject2.has("gh_ori_id") || !jsonObject2.has("path_url") || !jsonObject2.has("miniProgramType")){
                    callback.onError("请检查[pay_extra]参数");
                    return;
                }
                underline.setWxAppId(jsonObject2.getString("wx_app_id"));
                underline.setGhOriId(jsonObject2.getString("gh_ori_id"));
                underline.setPathUrl(jsonObject2.getString("path_url"));
                underline.setMiniProgramType(jsonObject2.getString("miniProgramType"));
            }
            obj.put("pay_extra", URLEncoder.encode(obj.getString("pay_extra")));
            obj.put("sign", URLEncoder.encode(obj.getString("sign")));
            if (obj.has("extend")){
                // Decoded and then re-encoded for the same reason as in startPay; a value that
                // can't be decoded ends in the "check request parameters" error.
                obj.put("extend", URLEncoder.encode(URLDecoder.decode(obj.getString("extend"))));
            }
            // 获取mer_order_no，order_amt对应字段
            if ("02010007".equals(code)) {
                // For code 02010007 both fields are required. Apart from the fields copied here,
                // the request goes only to the gateway and is not kept on the order.
                underline.setMerOrderNo(obj.getString("mer_order_no"));
                underline.setOrderAmt(obj.getString("order_amt"));
            }

            // The POST is queued on the shared executor, so this method returns at once. Results
            // arrive later through payTokenCallback, and for some types through the
            // MixedPayCallback that it creates.
            PayTokenCallback payTokenCallback = new PayTokenCallback(code, activity, underline, callback);
            String content = obj.toString();
            paysdk.core.internal.http.RequestExecutor.EXECUTOR.execute(new paysdk.core.internal.http.PostRequestTask("https://sandcash.mixienet.com.cn/gateway/api", content, activity, payTokenCallback));
        } catch (JSONException | IllegalArgumentException e) {
            // The IllegalArgumentException comes from URLDecoder when the extend value is
            // malformed. It gets the same message as a JSON error.
            callback.onError("请检查请求参数");
        }
    }

    // Intentionally empty.
    public static void noOp(Activity activity, String config) {
    }

}
