/*
 * Wraps a single UnifiedInterstitialAD so a screen can load, show and discard interstitial ads.
 * loadAd stores the activity, builds a fresh ad through createInterstitialAd (which first gets rid
 * of any earlier one), applies video options in configureVideo and starts the load. The listener
 * sets adReady when an ad arrives, and show only displays an ad while that flag is set. When the
 * user closes an ad, the listener destroys it and loads the next one, so one helper keeps cycling
 * ads for the same activity. The activity, the ad object and the ready flag are state shared by
 * all of these methods.
 */
package com.zenritia.find.subway.free.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenritia.find.subway.free.activity.MainActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 插屏广告：插屏2.0接口
 */
public class InterstitialAdHelper {

    /**
     * 控制autoPlayPolicy便捷接口函数：把自动播放策略换算成视频播放策略，
     * 策略为0时按当前是否连着WiFi决定
     */
    public static int resolvePlayPolicy(int policy, Context context) {
        // Maps an auto-play policy to a play policy: 1 and 2 pass through unchanged, 0 depends on
        // the WiFi state, and any other value gives 0.
        if (policy == 1) {
            return 1;
        } else if (policy == 0) {
            // For policy 0 the WiFi NetworkInfo decides the result: connected WiFi gives 1, and
            // missing or disconnected WiFi gives 2. For example, a phone on mobile data only gets
            // 2. The context must not be null here.
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return (info != null && info.isConnected()) ? 1 : 2;
        } else if (policy == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Activity that owns the ad. Each loadAd call sets it, and show, configureVideo and the reload
     * after a close all reuse it.
     */
    private Activity activity;
    // 广告是否准备好
    private boolean adReady;
    // 广告对象
    private UnifiedInterstitialAD interstitialAD;

    public InterstitialAdHelper() {
    }

    /**
     * 设置视频播放与相关：
     * 视频播放选项配置器具使用
     * 视频时长接口
     * 控制autoPlayPolicy便捷接口函数
     */
    private void configureVideo() {
        // Must run after createInterstitialAd, because it dereferences both interstitialAD and
        // activity. The auto-play policy is set to 0 here, so resolvePlayPolicy below takes its
        // WiFi branch.
        VideoOption.Builder builder = new VideoOption.Builder();
        VideoOption videoOption = builder
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(0)
                .setDetailPageMuted(true)
                .build();
        interstitialAD.setVideoOption(videoOption);
        // The duration bounds come from the fixed getters below: 1 as the minimum and 30 as the
        // maximum.
        interstitialAD.setMinVideoDuration(getMinVideoDuration());
        interstitialAD.setMaxVideoDuration(getMaxVideoDuration());
        interstitialAD.setVideoPlayPolicy(resolvePlayPolicy(videoOption.getAutoPlayPolicy(), activity));
    }

    /**
     * 允许广告返回的最小视频时长
     */
    private int getMinVideoDuration() {
        return 1;
    }

    /**
     * 允许广告返回的最大视频时长
     */
    private int getMaxVideoDuration() {
        return 30;
    }

    private UnifiedInterstitialAD createInterstitialAd() {
        String posID = getPlacementId();

        // Any earlier ad is closed and destroyed before the new one replaces it, so each helper
        // keeps one ad object alive at a time.
        if (interstitialAD != null) {
            interstitialAD.close();
            interstitialAD.destroy();
            interstitialAD = null;
        }
        // Cleared before the new ad is created, so show() does nothing until that ad's onADReceive
        // fires.
        adReady = false;
        interstitialAD = new UnifiedInterstitialAD(activity, posID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // adReady is set on receive and cleared when a new ad replaces this one.
                adReady = true;
                // Reads the field, which by now holds this new ad. A media listener is attached
                // only for pattern type 2, the video type.
                if (interstitialAD.getAdPatternType() == 2) {//判断视频类型
                    interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                        }

                        @Override
                        public void onVideoLoading() {
                        }

                        @Override
                        public void onVideoReady(long videoDuration) {
                        }

                        @Override
                        public void onVideoStart() {
                        }

                        @Override
                        public void onVideoPause() {
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                        }

                        @Override
                        public void onVideoPageOpen() {
                        }

                        @Override
                        public void onVideoPageClose() {
                        }
                    });
                }
            }

            @Override//广告成功展示时调用
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            // On close, the ad is destroyed and a new one is requested for the same activity. A
            // later show() works only once that load has delivered an ad.
            @Override
            public void onADClosed() {
                // 销毁当前广告
                destroyAd();
                // 重新加载下一个广告
                loadAd(activity);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onVideoCached() {
            }

            // A failed load leaves adReady false, so show() does nothing until another loadAd
            // succeeds.
            @Override
            public void onNoAD(AdError adError) {
            }
        });
        return interstitialAD;
    }

    private String getPlacementId() {
        return "YOUR_PLACEMENT_ID";
    }

    public void show() {
        // Shows only an ad that has been received and not yet destroyed. Only then is
        // MainActivity.needReload cleared.
        if (adReady && interstitialAD != null) {
            interstitialAD.show(activity);
            MainActivity.needReload = false;
        }
    }

    public void loadAd(Activity activity) {
        this.activity = activity;

        // A null activity returns here and leaves any existing ad object as it was.
        if (this.activity == null) {
            return;
        }

        // Order matters: create, then configure, then loadAD, so the video options are in place
        // before the load request goes out.
        interstitialAD = createInterstitialAd();

        configureVideo();

        interstitialAD.loadAD();
    }

    public void destroyAd() {
        // Does nothing when no ad exists. Otherwise it clears the ready flag and the reference, so
        // later show() calls do nothing until a new ad is received.
        if (interstitialAD != null) {
            adReady = false;
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }

}
