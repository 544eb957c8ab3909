/*
 * Declares the calls that load, reload and destroy a banner, each naming its target by a JSON
 * instance object.
 */
package com.ironsource.mediationsdk.listeners;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.json.JSONObject;

public interface BannerApi {

    void loadBanner(IronSourceBannerLayout banner, JSONObject instance, BannerViewListener listener);

    void destroyBanner(JSONObject instance);

    void reloadBanner(JSONObject instance);
}
