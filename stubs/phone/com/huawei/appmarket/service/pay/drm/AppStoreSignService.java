package com.huawei.appmarket.service.pay.drm;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app store's DRM sign service, a host that is not rebuilt here. It answers that
 * the app was not bought; only a test's own call of setBought makes it answer 'bought'. It holds
 * no key, so what it hands back as signed carries no signature that could verify.
 */
public class AppStoreSignService extends DrmSignServiceStub {
    private boolean bought;

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    @Override
    public void requestSign(Map params, DrmSignCallbackStub callback) {
        Map<String, Object> result = new HashMap<>();
        result.put("rtnCode", bought ? 0 : 1);
        if (bought) {
            result.put("signData", new JSONObject(params).toString());
            result.put("signature", "");
        }
        callback.onResult(result);
    }
}
