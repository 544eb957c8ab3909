package com.ironsource.mediationsdk.listeners;

import android.content.Context;

import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.PlacementDetails;
import com.ironsource.mediationsdk.model.PlacementInfo;

import java.util.Map;

/**
 * This interface contains the mediation apis.
 */
public interface MediationManager extends LogListener, RewardedVideoProvider, InterstitialProvider,
        RewardedVideoManager, RewardedInterstitialApi, InitListener {

    /**
     * Capping is checked by placement name string. This interface also inherits log, provider,
     * manager, rewarded interstitial and init callbacks, so implementers must provide all of them.
     */
    boolean isCapped(String placement);

    /**
     * Configs are given as string-to-string pairs only.
     */
    void setConfigs(Map<String, String> configs);

    void setConsentFromContext(Context context, boolean consent);

    void setTestMode(boolean testModeEnabled);

    String getSdkToken(Context context);

    /**
     * stop the mediation
     *
     */
    void stopMediation();

    /**
     * resume mediation
     *
     */
    void startMediation();

    void shutdown();

    /**
     *
     * @param placementName
     * @return returns the placement info for the given placementName
     */
    PlacementInfo getPlacementInfo(String placementName);

    /**
     * @param adUnitId
     * @return returns details for given ad-unit
     *
     */
    PlacementDetails getAdUnitInfo(String adUnitId);

    /**
     * The ad unit is given as a string, the same form getAdUnitInfo accepts.
     */
    void clearProviderState(String adUnitString);

    void reportInitComplete();
}
