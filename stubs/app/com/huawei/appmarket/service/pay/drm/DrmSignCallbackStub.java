package com.huawei.appmarket.service.pay.drm;

import java.util.Map;

/** Stand-in for the callback through which the app store's DRM sign service answers. */
public abstract class DrmSignCallbackStub {
    public abstract void onResult(Map result);
}
