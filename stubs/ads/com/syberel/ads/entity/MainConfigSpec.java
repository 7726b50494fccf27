/* Stand-in for the ads SDK (not available): the main ad config that the ad server sends. */
package com.syberel.ads.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainConfigSpec {
    public String mDefaultAdContent = null;
    /** Seconds for which the config holds. */
    public long mExpired = 0;
    public boolean mIsOpenDefaultAd = false;
    public boolean mIsTestMode = false;
    public int mPolicyId = 0;
    public int mPolicyVersion = 0;
    public String mDefaultAdIcon = null;
    public String mDefaultAdImage = null;

    public MainConfigSpec parseMainConfig(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        MainConfigSpec spec = new MainConfigSpec();
        spec.mDefaultAdContent = object.optString("defaultAdContent", null);
        spec.mExpired = object.optLong("expired");
        spec.mIsOpenDefaultAd = object.optBoolean("isOpenDefaultAd");
        spec.mIsTestMode = object.optBoolean("isTestMode");
        spec.mPolicyId = object.optInt("policyId");
        spec.mPolicyVersion = object.optInt("policyVersion");
        spec.mDefaultAdIcon = object.optString("defaultAdIcon", null);
        spec.mDefaultAdImage = object.optString("defaultAdImage", null);
        return spec;
    }

    public MainConfigSpec getDefaultConfigSpec() {
        return new MainConfigSpec();
    }
}
