/*
 * Background refresh run by AdService. If the cached config has not yet expired, it only stamps
 * the update time and stops the service. Otherwise it builds a query from device, app and shared
 * context, encrypts it as a signature, fetches JSON from the ad server and stores each returned
 * config in preferences. The configs are saved as received, together with the response key; only
 * main_config is decrypted here, to copy out its fields. After committing, it downloads the
 * default ad icon and image, then stops the service.
 */
package com.syberel.ads.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syberel.ads.AlpAdRequestParams;
import com.syberel.ads.AlpAppContext;
import com.syberel.ads.AlpDeviceContext;
import com.syberel.ads.AlpHttpClient;
import com.syberel.ads.AlpSecurityUtil;
import com.syberel.ads.AlpSharedContext;
import com.syberel.ads.PreferencesHelper;
import com.syberel.ads.entity.MainConfigSpec;
import com.syberel.ads.util.FileHelper;
import com.syberel.ads.util.LogHelper;
import com.syberel.ads.util.StringUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

final class UpdateTask
implements Runnable {
    /**
     * Used to read the service's tag and nullConfig and to stop the service when the run ends.
     */
    private AdService service;

    UpdateTask(AdService adService) {
        this.service = adService;
    }

    @Override
    public final void run() {
        LogHelper.i(this.service.tag, "Update...");
        // One timestamp serves both the expiry check and the new expiry computed below.
        long now = System.currentTimeMillis();
        Context context = this.service.getBaseContext();
        SharedPreferences sharedPreferences = PreferencesHelper.getPreferences(context);
        long expired = sharedPreferences.getLong("expired", 0L);
        LogHelper.i(this.service.tag, "Expired:" + expired);
        LogHelper.i(this.service.tag, "Now:" + now);
        // If expired was saved as now + 3,600,000, runs in the next hour skip the network; a
        // stored 0, meaning never set, always leads to a fetch.
        if (expired > now) {
            sharedPreferences.edit().putLong("updated_time", System.currentTimeMillis()).commit();
            this.service.stopSelf();
            return;
        }
        try {
            AlpSharedContext alpSharedContext = new AlpSharedContext(context);
            AlpDeviceContext alpDeviceContext = new AlpDeviceContext(context);
            AlpAppContext alpAppContext = new AlpAppContext(context);
            AlpAdRequestParams alpAdRequestParams = new AlpAdRequestParams(alpDeviceContext, alpAppContext, alpSharedContext);
            String queryString = alpAdRequestParams.getQueryString();
            LogHelper.i(this.service.tag, "Sig is:" + queryString);
            // The plain query string is encrypted and then URL-encoded as the sig parameter, next
            // to the fixed cmd parameter.
            String sig = AlpSecurityUtil.encrypt(queryString, "Multi");
            LogHelper.i(this.service.tag, sig);
            String url = String.format("https://dev.adserver.example/api/api.ashx?%s&sig=%s", "cmd=Multi", URLEncoder.encode(sig, "UTF-8"));
            LogHelper.i(this.service.tag, "Start Request....");
            AlpHttpClient alpHttpClient = new AlpHttpClient();
            LogHelper.i(this.service.tag, url);
            String json = alpHttpClient.get(url).asString();
            LogHelper.i(this.service.tag, "Requst end...");
            LogHelper.i(this.service.tag, "Json:" + json);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String iconUrl = null;
            String iconName = null;
            String imageUrl = null;
            String imageName = null;
            // A null or empty response skips all parsing, but updated_time is still stamped and
            // committed below.
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                // "key" is required: if it is missing, the JSONException goes to the outer catch,
                // so nothing in the editor is committed and no download happens.
                long key = object.getLong("key");
                String mainConfig = AdService.optString(this.service, object, "main_config", null);
                MainConfigSpec spec = new MainConfigSpec();
                if (mainConfig != null) {
                    MainConfigSpec parsedSpec = spec;
                    try {
                        // Decryption uses the response key and the device id; a failure in
                        // decrypting or parsing comes before any main-config value is put, so the
                        // catch only logs and the other configs are still processed.
                        String decrypted = AlpSecurityUtil.decrypt(mainConfig, key, alpDeviceContext.getDeviceId());
                        parsedSpec = spec.parseMainConfig(decrypted);
                        editor.putLong("key", key);
                        editor.putString("main_config", mainConfig);
                        LogHelper.i(this.service.tag, decrypted);
                        editor.putString("defaultAdContent", parsedSpec.mDefaultAdContent);
                        // mExpired is scaled by 1000 to milliseconds; a value of 86400 stores now
                        // plus 86,400,000 ms, a one-day window for the check at the top.
                        editor.putLong("expired", now + parsedSpec.mExpired * 1000L);
                        editor.putBoolean("isShowDefaultAd", parsedSpec.mIsOpenDefaultAd);
                        editor.putBoolean("isTestMode", parsedSpec.mIsTestMode);
                        editor.putInt("policyId", parsedSpec.mPolicyId);
                        editor.putInt("policyVersion", parsedSpec.mPolicyVersion);
                        iconUrl = parsedSpec.mDefaultAdIcon;
                        if (iconUrl != null) {
                            // The file name is the text after the last slash, so "a/b/icon.png"
                            // gives "icon.png"; with no slash, or one at index 0, the name stays
                            // null and the download below is skipped.
                            int index = iconUrl.lastIndexOf("/");
                            if (index > 0) {
                                iconName = iconUrl.substring(index + 1);
                            }
                        }
                        // Stores null when no usable name was found.
                        editor.putString("defaultAdIcon", iconName);
                        imageUrl = parsedSpec.mDefaultAdImage;
                        if (imageUrl != null) {
                            int index = imageUrl.lastIndexOf("/");
                            if (index > 0) {
                                imageName = imageUrl.substring(index + 1);
                            }
                        }
                    }
                    catch (Exception e) {
                        LogHelper.e(this.service.tag, "Decrypt Main Config Fail:" + e.toString());
                        parsedSpec.getDefaultConfigSpec();
                    }
                }
                // alpha_config is decrypted only for the log line; it is stored as received under
                // alpha_key's key, even when null.
                String alphaConfig = AdService.optString(this.service, object, "alpha_config", null);
                LogHelper.i(this.service.tag, "AlphaConfig:" + alphaConfig);
                try {
                    LogHelper.i(this.service.tag, "AlphaConfig:" + AlpSecurityUtil.decrypt(alphaConfig, key, alpDeviceContext.getDeviceId()));
                }
                catch (Exception e) {
                    LogHelper.e(this.service.tag, "Decrypt Random Fail:" + e.toString());
                }
                editor.putLong("alpha_key", key);
                editor.putString("alpha_config", alphaConfig);
                // Once record_result is true it stays true; the response value is copied only
                // while the stored flag is false.
                if (!sharedPreferences.getBoolean("record_result", false)) {
                    editor.putBoolean("record_result", object.getBoolean("recordResult"));
                }
                editor.putString("client_guid", alpSharedContext.getClientGuid());
                String updateConfig = AdService.optString(this.service, object, "update_config", null);
                LogHelper.i(this.service.tag, "updateConfig:" + updateConfig);
                SharedPreferences updatePreferences = PreferencesHelper.getPreferences(context, "update_service_config");
                // A missing, empty or literal "null" value clears the stored config and sets its
                // key to 0; a value equal to the service's nullConfig leaves the previous entries
                // in place. Each put here commits on its own, apart from the main editor.
                if (StringUtil.isNullOrEmpty(updateConfig) || updateConfig.equals("null")) {
                    updatePreferences.edit().putString("update_config", null).commit();
                    updatePreferences.edit().putLong("update_key", 0L).commit();
                } else if (!updateConfig.equals(this.service.nullConfig)) {
                    updatePreferences.edit().putString("update_config", updateConfig).commit();
                    updatePreferences.edit().putLong("update_key", key).commit();
                }
                String promotionConfig = AdService.optString(this.service, object, "promotion_config", null);
                LogHelper.i(this.service.tag, "promoteConfig:" + promotionConfig);
                SharedPreferences promotePreferences = PreferencesHelper.getPreferences(context, "promote_service_config");
                // Same clear, keep or replace rule as for update_config, in the promote
                // preferences.
                if (StringUtil.isNullOrEmpty(promotionConfig) || promotionConfig.equals("null")) {
                    promotePreferences.edit().putString("promotion_config", null).commit();
                    promotePreferences.edit().putLong("promote_key", 0L).commit();
                } else if (!promotionConfig.equals(this.service.nullConfig)) {
                    promotePreferences.edit().putString("promotion_config", promotionConfig).commit();
                    promotePreferences.edit().putLong("promote_key", key).commit();
                }
                String aboutConfig = AdService.optString(this.service, object, "about_config", null);
                LogHelper.e(this.service.tag, "About Config:" + aboutConfig);
                // For about_config and full_config, only null or empty clears; the text "null" is
                // not special here, and clearing leaves the old key in place.
                if (StringUtil.isNullOrEmpty(aboutConfig)) {
                    editor.putString("about_config", null);
                } else if (!aboutConfig.equals(this.service.nullConfig)) {
                    editor.putString("about_config", aboutConfig);
                    editor.putLong("about_key", key);
                }
                String fullConfig = AdService.optString(this.service, object, "full_config", null);
                LogHelper.e(this.service.tag, "Full Config:" + fullConfig);
                if (StringUtil.isNullOrEmpty(fullConfig)) {
                    editor.putString("full_config", null);
                } else if (!fullConfig.equals(this.service.nullConfig)) {
                    editor.putString("full_config", fullConfig);
                    editor.putLong("full_key", key);
                }
            }
            // All editor changes are committed together before the downloads, so a failing
            // download does not undo them.
            editor.putLong("updated_time", System.currentTimeMillis());
            editor.commit();
            if (iconUrl != null && iconName != null) {
                FileHelper.saveFile(FileHelper.downloadImage(iconUrl, true), iconName);
            }
            if (imageUrl != null && imageName != null) {
                FileHelper.saveFile(FileHelper.downloadImage(imageUrl, true), imageName);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            LogHelper.i(this.service.tag, "Exception:" + e.toString());
        }
        // Reached after a success and after any exception caught above, so the service stops once
        // each run ends.
        this.service.stopSelf();
    }

}
