/*
 * Hosts the Unity player as the activity's content view and forwards Android lifecycle, memory,
 * configuration, focus and input events to it. It also adds game-center login, in-app purchase,
 * and banner, template, full-screen and reward-video ads. Startup runs as a chain: onCreate stores
 * the activity in mActivity and starts LoginXM, a successful login runs GGInit, and a successful
 * ad init preloads a reward video and, once IsNative is true, loads a banner. Results go back to
 * Unity through UnitySendMessage with fixed object and method names. Shared fields such as
 * VideoIndex, BuyName, rewardVideoAd and InChaping are overwritten by each later call or callback.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.unity3d.player.privacyview.PrivacyPolicyActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Implements IUnityPlayerLifecycleEvents because onCreate passes this as the UnityPlayer listener,
 * so unload and quit come back through onUnityPlayerUnloaded and onUnityPlayerQuitted.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    protected UnityPlayer mUnityPlayer;
    public String TAG = "zzzzzzzzzzzzzzzzzzz";
    /**
     * Set by GameVideo1 and read only when the reward callback fires. A second GameVideo1 before
     * the reward arrives replaces it, so the reward reports the latest index.
     */
    public String VideoIndex;
    /**
     * Holds the name passed to OnAndroidBuy, not the mapped product code, so a purchase of Yhlb is
     * reported back as Yhlb even though yhlb2 was billed.
     */
    public String BuyName;
    /**
     * Static, so it points at the most recently created instance. Ad loaders, the pay call and the
     * runOnUiThread calls all go through it rather than this.
     */
    public static Activity mActivity;//上下文设置，获取上方调用

    /**
     * Banner overlay inflated by showBanner and attached by showBannerAd after a banner loads.
     */
    public LinearLayout view;
    /**
     * Template overlay, newly inflated on each ShowNative call.
     */
    public LinearLayout Nativeview;
    /**
     * Gate for the interstitial: ChaPing clears it before showing, and the template callbacks set
     * it back to true when the ad shows, is dismissed, fails to render, fails to load or loads none.
     */
    Boolean InChaping = true ;
    /**
     * ====广告实例===
     */
    MMRewardVideoAd rewardVideoAd;
    /**
     * Loader and loaded ad for ShowFullInter; nothing else here reads them.
     */
    MMAdFullScreenInterstitial interstitial;
    MMFullScreenInterstitialAd fullScreenInterstitialAd; // 保存加载好的广告
    /**
     * First banner from the latest load; showBannerAd returns early while this is null.
     */
    private MMBannerAd mBannerAd;
    /**
     * Ad slot inside view, handed to the SDK as the banner container and emptied before each load.
     */
    private ViewGroup container;
    /**
     * 模板广告布局容器
     */
    private ViewGroup mAdContainer;

    /**
     * 广告对象
     */
    private MMAdTemplate mAdTemplate;
    private MMAdBanner mAdBanner;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Writes the hook's result back into the intent's unity extra before UnityPlayer is built;
        // the hook here returns its argument unchanged.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        // Passing this as the second argument registers the activity for the player's unload and
        // quit callbacks.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Reports user agreement before LoginXM is called, so agreement precedes the first login
        // request.
        MiCommplatform.getInstance().onUserAgreed(this);
        LoginXM();
    }

    /**
     * 小米登录
     */
    public void LoginXM(){
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code ,MiAccountInfo account) {
                switch (code) {
                    case 0: // 登录成功
                        GGInit();
                        break;
                    // 以下返回码不再重试
                    case -12:
                    case -18004:
                    case -18006:
                    case -18008:
                        break;
                    default:
                        //没登录成功尝试自动登录
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                LoginXM();
                            }
                        }, 2000);
                        break;
                }
            }
        });
    }
    /**
     * 广告初始化
     */
    public void GGInit(){
        MiMoNewSdk.init(getApplicationContext(), "YOUR_MI_APP_ID", "银河赛车",
                new MIMOAdSdkConfig.Builder().setDebug(true).build(), new IMediationConfigInitListener() {
                    @Override public void onSuccess() {
                        Log.e(TAG, "onSuccess: " );
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                loadVido();
                                if (IsNative()){
                                    showBanner();
                                }
                            }
                        }, 2000);
                    }

                    @Override public void onFailed(int errCode) {
                        Log.e(TAG, "onFailed: "+errCode );
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                GGInit();
                            }
                        }, 2000);
                    }
                });
    }

    /**
     * 小米渠道返包接口
     */
    public void Version(){
        Log.e(TAG, "Version: 补单接口" );
        // Replies to the Unity object Canvas, method QuDao_CallBack, with a fixed channel string.
        UnityPlayer.UnitySendMessage("Canvas", "QuDao_CallBack", "XIAOMI");
    }

    /**
     * 进行购买支付
     */
    public void OnAndroidBuy(String name){
        Log.e(TAG, "OnAndroidBuy: "+name);
        BuyName = name;
        // Yhlb is billed as yhlb2 and NoAD as nad; any other name is used as the product code
        // directly. A null name throws NullPointerException at this first equals.
        if (name.equals("Yhlb")){
            XMBuy("yhlb2");
        }else if (name.equals("NoAD")){
            XMBuy("nad");
        }else {
            XMBuy(name);
        }
    }
    public void XMBuy(String name){
        // Each order gets a fresh random UUID as its client order id, so repeated buys of one
        // product never share an id.
        MiBuyInfo order = new MiBuyInfo();
        order.setCpOrderId(UUID.randomUUID().toString());
        order.setProductCode(name);
        order.setCount(1);
        MiCommplatform.getInstance().miUniPay(mActivity, order,
                new OnPayProcessListener() {
                    @Override
                    public void finishPayProcess(int code) {
                        // Only code 0 reaches Unity; every other result ends here with no
                        // callback.
                        if(code==0){
                            // Sends BuyName rather than the code billed, so a direct XMBuy call
                            // reports whatever name the last OnAndroidBuy stored.
                            UnityPlayer.UnitySendMessage("Main Camera", "Buy_CallBack", BuyName);
                        }}});
    }

    /**
     * 播放游戏视频接口
     * 返回：广告播放成功的回调，回传视频索引
     */
    public void GameVideo1(String str){
        // Stored before showAd runs. If no video is loaded yet, showAd only starts a load, and
        // this request gets no reward callback.
        VideoIndex = str;
        mActivity.runOnUiThread(new Runnable() {
            @Override public void run() {
                showAd();
            }
        });
    }

    /**
     * 播放插页接口
     */
    public void ChaPing(){
        // Before the IsNative deadline, calls are ignored.
        if (!IsNative()){
            return;
        }
        // The flag is cleared here on the calling thread and set back only by template callbacks,
        // so calls made while an ad is pending are dropped.
        if (InChaping){
            InChaping = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override public void run() {
                    ShowNative();
                }
            });
        }
    }
    public void Budan(){
        return;
    }
    public void YinSi(){
        mActivity.runOnUiThread(new Runnable() {
            @Override public void run() {
                // Launched on the UI thread from mActivity, so the page opens over the game.
                Intent privacyPolicyIntent = new Intent(mActivity, PrivacyPolicyActivity.class);
                startActivity(privacyPolicyIntent);
            }
        });
    }

    /**
     * 获取时间
     * @return 时间格式：yyyy-MM-dd :HH:mm:ss
     */
    public String GetTime(){
        Date date = new Date();
        // The fields run from year down to second, are zero-padded and use 24-hour HH. As a
        // result, comparing these strings character by character orders them the same way as the
        // times, which IsNative relies on. The device's default time zone applies.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd :HH:mm:ss");
        String dateNowStr = simpleDateFormat.format(date);
        System.out.println(dateNowStr);
        return dateNowStr;
    }

    /**
     * 判断当前时间是否晚于设定时间
     * @return 为真时为显示状态
     */
    public boolean IsNative(){
        // Strictly later only: at the deadline second itself compareTo returns 0 and the result is
        // false. The check follows the device clock, so changing that clock changes the result.
        String now = GetTime();
        // Must keep GetTime's exact layout, including the space before the first colon, or the
        // string comparison stops matching time order.
        String deadline = "2025-05-14 :18:00:00";
        if (now.compareTo(deadline)>0){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Banner部分
     */
    public void showBanner(){
        // Each call inflates a new layout and creates a new MMAdBanner, replacing view, container
        // and mAdBanner. A load error is only logged and never retried.
        Log.e(TAG, "showBanner: ");
        {
            //             container是布局文件中View宽高填充的Layout
            view = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.fragment_banner_ad, null);
            container = view.findViewById(R.id.view_ad_container);
            // 清空容器内旧的广告View.
            container.removeAllViews();
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            //测试时设置宽度，实际项目请设置合适的宽度
            adConfig.imageWidth = 640;
            adConfig.imageHeight = 320;
            adConfig.viewWidth = 600;
            adConfig.viewHeight = 90;
            adConfig.setBannerContainer(container);
            //注意，Banner依赖Activity ， 请设置此Activity是你当前展示banner的activity实例
            adConfig.setBannerActivity(mActivity);

            // banner 加载
            mAdBanner = new MMAdBanner(mActivity, "YOUR_BANNER_AD_ID");
            // The loader's onCreate runs before load, the same order used for the template,
            // interstitial and reward loaders.
            mAdBanner.onCreate();
            mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
                @Override public void onBannerAdLoaded(List<MMBannerAd> list) {
                    // A null or empty list is ignored silently; only the first banner is kept.
                    if (null != list && list.size() > 0) {
                        mBannerAd = list.get(0);
                        showBannerAd();
                    }
                }

                @Override public void onBannerAdLoadError(MMAdError error) {
                    Log.e(TAG, "onBannerAdLoadError: "+error );
                }
            });
        }
    }
    private void showBannerAd() {
        Log.e(TAG, "showBannerAd: " );
        if (null == mBannerAd) {
            return;
        }
        // 设置广告相关回调函数
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override public void onAdClicked() {
                Log.e(TAG, "onAdClicked: " );
            }

            @Override public void onAdShow() {
                Log.e(TAG, "onAdShow: " );
            }

            @Override public void onAdDismissed() {
                Log.e(TAG, "onAdDismissed: " );
            }
            @Override public void onAdRenderFail(int code , String message) {
                Log.e(TAG, "onAdRenderFail: "+code+message );
            }
        });

        // 加入到父布局当中

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // 设置在顶部居中
        // addContentView adds view over the Unity player instead of replacing it, at wrap-content
        // size, top and horizontally centred.
        addContentView(view, layoutParams);
    }

    /**
     * 插页部分
     */
    public void ShowNative(){
        // The overlay is attached at the end of this method, before the ad loads. Only
        // onAdDismissed removes it; the other outcomes only reset InChaping.
        Log.e(TAG, "ShowNative: " );
        Nativeview = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.fragment_template, null);
        mAdContainer = Nativeview.findViewById(R.id.template_container);
        // Captured in a local so onAdDismissed removes this call's layout even if a later
        // ShowNative has already replaced Nativeview.
        LinearLayout overlay = Nativeview;
        Log.e(TAG, "ShowNative: "+Nativeview );
        Log.e(TAG, "ShowNative: "+mAdContainer );

        /* 创建广告请求对象
         */
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setTemplateContainer(mAdContainer);
        mAdTemplate = new MMAdTemplate(mActivity,"YOUR_INTERSTITIAL_AD_ID");
        mAdTemplate.onCreate();
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener () {

            //模板渲染广告加载成功回调
            @Override
            public void onTemplateAdLoaded (List<MMTemplateAd> ads) {
                // Only the first template ad in the list is shown; a null or empty list counts as
                // no fill.
                if (null != ads && ads.size() > 0) {
                    //展示模板渲染广告
                    MMTemplateAd ad = ads.get(0);
                    // 设置广告模板交互监听
                    ad.showAd (new MMTemplateAd.TemplateAdInteractionListener() {

                        @Override
                        public void onAdLoaded() {
                            Log.e(TAG, "onAdLoaded: ");
                        }
                        //广告渲染失败
                        @Override
                        public void onAdRenderFailed() {
                            Log.e(TAG, "onAdRenderFailed: " );
                            InChaping= true;
                        }

                        //加载出错
                        @Override
                        public void onError(MMAdError error) {
                            Log.e(TAG, "onError: "+error );
                            InChaping= true;
                        }

                        @Override //广告展示
                        public void onAdShow() {
                            Log.e(TAG, "onAdShow: ");
                            Log.e(TAG, "ShowNative: "+Nativeview );
                            Log.e(TAG, "ShowNative: "+mAdContainer );
                            // Reset on show, not on dismiss, so ChaPing can start another load
                            // while this ad is still on screen.
                            InChaping= true;
                        }

                        @Override //广告点击
                        public void onAdClicked() {
                            Log.e(TAG, "onAdClicked: " );
                        }

                        @Override //广告展示结束
                        public void onAdDismissed() {
                            ((ViewGroup) overlay.getParent()).removeView(overlay);
                            InChaping= true;
                        }
                    });
                }else{
                    Log.e(TAG, "加载广告失败，无广告填充");
                    InChaping= true;
                }
            }
            //模板广告加载失败回调
            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                Log.e(TAG, "加载广告失败, " + error.toString());
                InChaping= true;
            }
        });
        // MATCH_PARENT is the same ViewGroup.LayoutParams constant whichever subclass names it, so
        // the overlay fills the window.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER; // 设置居中
        // From ChaPing this already runs on the UI thread, so runOnUiThread adds the view at once
        // instead of posting it.
        runOnUiThread(() -> {
            addContentView(Nativeview, layoutParams);
        });
    }

    /**
     * Shows the ad inside the load callback instead of keeping it for later. Every interaction
     * callback is empty, so nothing reaches Unity and InChaping is untouched.
     */
    public void ShowFullInter(){

        //创建广告请求对象
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        //测试时设置宽度，实际项目请设置合适的尺寸
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        //注意，全屏广告依赖Activity ， 请设置此Activity是你当前展示广告的activity实例
        adConfig.setInsertActivity(mActivity);

        // 广告加载
        interstitial = new MMAdFullScreenInterstitial(mActivity,"YOUR_INTERSTITIAL_AD_ID");
        interstitial.onCreate();
        interstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            // 广告素材加载成功
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd iFullScreenInterstitialAd) {
                // A null ad is treated as no fill and only logged, without a retry.
                if (iFullScreenInterstitialAd != null) {
                    // 保存已加载好的广告，用于后续广告调用显示
                    fullScreenInterstitialAd = iFullScreenInterstitialAd;

                    // 设置相关回调函数
                    fullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override //广告展示
                        public void onAdShown(MMFullScreenInterstitialAd ad) {

                        }

                        @Override//广告展示失败回调
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad , int errorCode , String errorMsg) {

                        }

                        @Override //广告点击
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {

                        }

                        @Override //广告被跳过
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {

                        }

                        @Override //广告播放完成
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {

                        }

                        @Override //广告关闭
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {

                        }
                    });
                    // 显示广告
                    fullScreenInterstitialAd.showAd(mActivity);
                }  else {
                    Log.e(TAG, "加载广告失败，无广告填充");
                }
            }


            @Override//加载失败
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.e(TAG, "加载广告失败, " + error.toString());
            }
        });
    }
    /**
     * 加载视频
     */
    public void loadVido(){
        // Retries every 2000 ms on an error or empty fill until an ad is stored. Each successful
        // load overwrites any ad already held, so overlapping load chains leave the most recent
        // result.
        Log.e(TAG, "loadVido: " );
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        //测试时设置宽度，实际项目请设置合适的尺寸
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5; //奖励的个数
        // 注意，激励视频依赖Activity ， 请设置此Activity是你当前展示广告的activity实例
        adConfig.setRewardVideoActivity(mActivity);

        // 广告加载
        MMAdRewardVideo rewardVideoAdLoader = new MMAdRewardVideo(mActivity,"YOUR_REWARD_VIDEO_AD_ID");
        rewardVideoAdLoader.onCreate();
        rewardVideoAdLoader.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(final MMRewardVideoAd loadedAd) {
                if (loadedAd != null) {
                    // Stored for showAd rather than shown here, so the video is ready before
                    // GameVideo1 asks for it.
                    rewardVideoAd = loadedAd;
                } else {
                    //处理加载成功但未填充的情况
                    Log.e(TAG, "广告请求成功，但无填充");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            loadVido();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.e(TAG, "广告加载失败" + error.toString());
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadVido();
                    }
                }, 2000);
            }
        });
    }

    /**
     * 广告填充
     */
    public void showAd(){
        // With no ad ready, this request is dropped and only a load starts; the caller gets no
        // callback for it.
        if (rewardVideoAd == null){
            loadVido();
            return;
        }
        // The listener is set before showAd so the reward callback is in place when playback
        // starts; only onAdReward reports to Unity.
        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {

            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {

            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward rewardItem) {
                // Reads VideoIndex when the reward arrives, not when the ad was shown.
                UnityPlayer.UnitySendMessage("AndroidObj", "AdSuccessCallBack", VideoIndex);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {

            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {

            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {

            }
        });
        rewardVideoAd.showAd(mActivity);
        // A shown ad is spent: drop it and preload the next one.
        rewardVideoAd = null;
        loadVido();
    }

    /**
     * Protected so a subclass can edit the command line before onCreate builds the player.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    @Override public void onUnityPlayerUnloaded()
    {
        // On unload the task moves to the back instead of finishing, so the activity is kept.
        moveTaskToBack(true);
    }

    @Override public void onUnityPlayerQuitted()
    {
        // Ends the whole process, not just this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // setIntent makes later getIntent calls return this intent rather than the launch intent.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override protected void onDestroy()
    {
        // The player is destroyed before the activity's own teardown runs.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override protected void onStop()
    {
        super.onStop();
        // With resizable windows allowed, the player pauses here rather than in onPause, so it
        // keeps running while visible but unfocused; onPause returns early in that case.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;
        mUnityPlayer.pause();
    }

    @Override protected void onStart()
    {
        super.onStart();

        // Pairs with onStop: resizable windows resume here, others resume in onResume.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;
        mUnityPlayer.resume();
    }

    @Override protected void onPause()
    {
        super.onPause();
        // Runs on every pause, ahead of the early return that skips pausing the player.
        MultiWindowSupport.saveMultiWindowMode(this);
        if (MultiWindowSupport.getAllowResizableWindow(this))
            return;
        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        // Resumes when resizable windows are not allowed, or when they are and
        // isMultiWindowModeChangedToTrue returns true. In every other case onStart has already
        // resumed the player.
        if (MultiWindowSupport.getAllowResizableWindow(this)
                && !MultiWindowSupport.isMultiWindowModeChangedToTrue(this))
            return;
        mUnityPlayer.resume();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the running-critical level reaches the player; other levels go only to the
        // superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
            mUnityPlayer.lowMemory();
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE is injected here; other key events take normal dispatch, which
        // reaches onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key-up is injected into the player, while key-downs are not.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back opens the SDK exit flow; only code 10001 ends the process, and any other code
        // leaves the game running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
                @Override public void onExit(int code) {
                    if (code == 10001) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        UnityPlayerActivity.this.finish();
                        System.exit(0);
                    }
                }
            });
        }
        // Returns false for every key, back included, and never injects key-downs into the player.
        return false;
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        // Touch events go straight to the player, which is the activity's content view.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        // Generic motion events, such as joystick or mouse input, are injected into the player the
        // same way.
        return mUnityPlayer.injectEvent(event);
    }
}
