/*
 * Wraps one MoPub interstitial for a single ad unit, passes load, readiness, show and destroy
 * calls through to it, and re-emits its events as ad-unit-id callbacks on
 * AdsInterstitialAdListener. The MoPubInterstitial built in the constructor is the only state the
 * other methods act on. setAdListener installs the bridge, so the listener only hears events MoPub
 * raises after that call. While IkmpSDK.useUpltv is set, isReady and show both return false
 * without asking MoPub.
 */
package ads.sdk;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import aFOS.dPTh.IkmpSDK;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.util.strings.HexXorCipher;

public class AdsInterstitial {
    /**
     * Public shared tag string, decoded once when the class is loaded.
     */
    public static String logTag = HexXorCipher.decrypt("");
    private String adUnitId;
    private MoPubInterstitial interstitialView;

    public AdsInterstitial(@NonNull Activity activity, @NonNull String adUnitId) {
        this.adUnitId = adUnitId;
        this.interstitialView = new MoPubInterstitial(activity, adUnitId);
    }

    /**
     * Gives false when IkmpSDK.useUpltv is set or no interstitial exists, otherwise MoPub's own
     * readiness for this ad unit.
     */
    public boolean isReady() {
        if(IkmpSDK.useUpltv){
                    return false;
        }
        if (interstitialView != null) {

            return interstitialView.isReady();
        }
        return false;
    }

    /**
     * Releases the MoPub interstitial; the field keeps its reference afterwards.
     */
    public void destroy() {


        if (interstitialView != null) {

            interstitialView.destroy();
        }
    }

    /**
     * Starts a MoPub request; the outcome arrives later through onInterstitialLoaded or
     * onInterstitialFailed on the bridge installed by setAdListener.
     */
    public void load() {

        if (interstitialView != null) {

            interstitialView.load();
        }
    }

    /**
     * Holds the listener from the last setAdListener call. The bridge reads that call's parameter,
     * which shadows this field, so each bridge keeps forwarding to the listener it was built with.
     */
    private AdsInterstitialAdListener adListener;

    /**
     * Takes an activity but changes nothing; the interstitial keeps the activity given to the
     * constructor.
     */
    public void setActivity(Activity activity) {

    }

    /**
     * Returns false under the same conditions as isReady, otherwise whatever MoPub's show reports.
     */
    public boolean show() {
        if(IkmpSDK.useUpltv){
                    return false;
        }
        if (interstitialView != null) {

            return interstitialView.show();
        }
        return false;
    }


    /**
     * Each call replaces MoPub's listener with a new bridge. Every callback reads the ad unit id
     * from interstitial.mInterstitialView at event time and swallows any exception, so a missing
     * inner view or a listener that throws never reaches MoPub.
     */
    public void setAdListener(AdsInterstitialAdListener adListener) {
        this.adListener = adListener;
        interstitialView.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                try{
                    if (adListener != null) {

                        adListener.onInterstitialLoaded(interstitial.mInterstitialView.getAdUnitId());
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // The MoPub error is split into getIntCode for errorCode and its toString text for
                // errorInfo.
                try{
                    if (adListener != null) {
                        //订阅获取失败回调
                        adListener.onInterstitialFailed(interstitial.mInterstitialView.getAdUnitId(), errorCode.getIntCode(), errorCode.toString());
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                try{
                    if (adListener != null) {
                        //订阅显示回调
                        adListener.onInterstitialShown(interstitial.mInterstitialView.getAdUnitId());
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                try{
                    if (adListener != null) {
                        //订阅点击回调
                        adListener.onInterstitialClicked(interstitial.mInterstitialView.getAdUnitId());
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                try{
                    if (adListener != null) {
                        //订阅消失回调
                        adListener.onInterstitialDismissed(interstitial.mInterstitialView.getAdUnitId());
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Every callback gets the ad unit id read from the MoPub interstitial when the event fires,
     * not the id stored in this wrapper.
     */
    public interface AdsInterstitialAdListener {
        /**
         * 插屏广告获取成功的回调方法
         * @param adUnitId  广告单元id
         */
         void onInterstitialLoaded(String adUnitId);
        /**
         * 插屏广告获取失败的回调方法
         * @param adUnitId  广告单元id
         * @param errorCode  错误码
         * @param errorInfo  错误信息
         */
         void onInterstitialFailed(String adUnitId, int errorCode, String errorInfo);

        /**
         * 插屏广告显示完成的回调方法
         * @param adUnitId  广告单元id
         */
        void onInterstitialShown(String adUnitId);
        /**
         * 插屏广告被点击时的回调方法
         * @param adUnitId  广告单元id
         */
         void onInterstitialClicked(String adUnitId);

        /**
         * 插屏广告被关闭的回调方法
         * @param adUnitId  广告单元id
         */
        void onInterstitialDismissed(String adUnitId);
    }
}
