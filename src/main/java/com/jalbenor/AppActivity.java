/*
 * Hosts the game in an activity that connects LGSDK (ads and real-name checks), several analytics
 * SDKs and the ad hooks inherited from BaseActivity. Init configures LGSDK, and only its
 * init-success callback assigns lgADManager, so every ad load before that returns without effect.
 * The full-screen ad and the rewarded video ad each keep at most one cached ad, a loading flag and
 * an optional delay Timer. Load* methods decide whether to start, delay or skip a request, Real*
 * methods issue it, and their listeners either cache the result or schedule a retry. Show* methods
 * hand out the cached ad once and clear it, and Track forwards events to AppLog, MobclickAgent and
 * FlurryAgent.
 */
package com.jalbenor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.flurry.android.FlurryAgent;
import com.ss.union.game.sdk.LGSDK;
import com.ss.union.gamecommon.LGConfig;
import com.ss.union.gamecommon.model.PrivacyTime;
import com.ss.union.login.sdk.LGException;
import com.ss.union.login.sdk.callback.LGRealNameAuthCallback;
import com.ss.union.sdk.ad.LGAdManager;
import com.ss.union.sdk.ad.dto.LGBaseConfigAdDTO;
import com.ss.union.sdk.ad.dto.LGFullScreenVideoAdDTO;
import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;
import com.ss.union.sdk.ad.type.LGFullScreenVideoAd;
import com.ss.union.sdk.ad.type.LGRewardVideoAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends BaseActivity {
    static final String TAG = "lightgame";

    /**
     * Null until the LGSDK init callback runs; both Load* methods check it first and return early
     * while it is null.
     */
    private LGAdManager lgADManager;

    /**
     * The loaded but not yet shown full-screen ad. While it is non-null, LoadFullScreenVideoAd
     * returns without requesting another.
     */
    private LGFullScreenVideoAd fullScreenVideoAd;
    /**
     * True from the start of RealLoadFullScreenVideoAd until its listener reports a load or an
     * error, or until onPause clears it.
     */
    boolean isFullVideoAdLoading = false;
    /**
     * The timer stays set after its task fires. Only a forced load, onError or onPause clears it,
     * so a non-forced load is refused while it is non-null.
     */
    private Timer fullVideoAdTimer;// 用于延时加载广告，进行广告预加载

    /**
     * Reward counterpart of fullScreenVideoAd, with the same rules, and cleared by
     * ShowIncentivizedAdForTag.
     */
    private LGRewardVideoAd rewardVideoAd;
    boolean isRewardVideoAdLoading = false;
    private Timer rewardVideoAdTimer;// 用于延时加载广告，进行广告预加载


    @Override
    protected void onPause() {
        super.onPause();

        // Cancelling the timer stops its thread, so no delayed load fires while the activity is
        // paused. Clearing the flag matters because a flag left true would make every later Load*
        // call return early, and onResume could not start a new request.
        if (isFullVideoAdLoading || fullVideoAdTimer != null) {
            if(fullVideoAdTimer != null){
                fullVideoAdTimer.cancel();
                fullVideoAdTimer = null;
            }
            isFullVideoAdLoading = false;
        }
        if (isRewardVideoAdLoading || rewardVideoAdTimer != null) {
            if(rewardVideoAdTimer != null){
                rewardVideoAdTimer.cancel();
                rewardVideoAdTimer = null;
            }
            isRewardVideoAdLoading = false;
        }

        // Pairs with MobclickAgent.onResume in onResume, so Umeng sees each foreground session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();

        MobclickAgent.onResume(this);

        // Only reloads what is not cached. Before the init callback has set lgADManager, these 100
        // ms forced loads do nothing, so the first resume after launch relies on the init callback
        // instead.
        if (fullScreenVideoAd == null) {
            LoadFullScreenVideoAd(100, true);
        }
        if (rewardVideoAd == null) {
            LoadRewardVideoAd(100, true);
        }
    }

    @Override
    protected void Init(){
        // Values are read with GetMetaString. The builder options, including loginMode -1 and the
        // privacy fields, are handed to the SDK as given.
        LGConfig config = new LGConfig.Builder()
                .appID(GetMetaString("lightgameKey"))
                .loginMode(-1) // 账号配置
                .mChannel(GetMetaString("UMENG_CHANNEL"))
                .showFailToast(true)
                .appName(GetMetaString("APPLOG_APPNAME"))// 隐私权限中要展示的应用名称
                .appCompanyName("Example Studio Ltd.")// 隐私权限中要展示的公司名称
                .appPrivacyTime(new PrivacyTime(2012,1,8),new PrivacyTime(2012,11,18))// 隐私权限中要展示的时间
                .appCompanyRegisterAddress("1 Example Road")// 隐私权限中要展示的公司地址
                .debug(false)// true:开启渠道Log，方便调试
                .build();

        LGSDK.init(getApplicationContext(), config);



        // 全局防沉迷回调
        LGSDK.getRealNameManager().setAntiAddictionGlobalCallback(result -> {
            // Logs every anti-addiction trigger before deciding between a prompt and an immediate
            // exit.
            Log.d(TAG, "onTriggerAntiAddiction()：exit: " + result.exitApp + " | errno : " + result.getErrNo() + " | errorMsg: " + result.getErrMsg());
            // When exitApp is false, the player must acknowledge a non-cancelable dialog before
            // the activity finishes. Errors -5001 and -5002 each get their own text; any other
            // code shows only the title.
            if (!result.exitApp) {//不强制退出，弹窗提示后由玩家确认退出
                AlertDialog.Builder dialog = new AlertDialog.Builder(AppActivity.this);
                dialog.setCancelable(false);//一定要点击确定才能退出，不能点击返回键退出
                dialog.setTitle("实名认证限制");
                if (result.getErrNo() == -5001) {
                    dialog.setMessage("您今日的游戏时长已到,明天记得再来玩哦\n（根据游戏健康系统，您将无法进行游戏，点击“确定”即可退出游戏）");
                } else if (result.getErrNo() == -5002) {
                    dialog.setMessage("您当前处于游戏限制时段，请合理安排游戏时间~\n游戏可使用时段(每日8:00~22:00)\n（根据游戏健康系统，您将无法进行游戏，点击“确定”即可退出游戏）");
                }
                dialog.setPositiveButton("确认", (shownDialog, which) -> {
                    // The dialog has only a positive button, so this check always passes when it
                    // is pressed.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        AppActivity.this.finish();
                    }
                });
                dialog.show();

            } else {//强制退出
                AppActivity.this.finish();
            }
        });

        // Only logs the outcome of real-name authentication; nothing else here depends on it.
        LGSDK.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameAuthCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult) {
                Log.d("RealNameAuthResult", "onSuccess isRealNameValid : " + isRealNameValid + "--isAdult = " + isAdult);
            }

            @Override
            public void onFail(LGException e) {
                Log.d("RealNameAuthResult", "onFail errorCode : " + e.getError_code() + "--errorMsg = " + e.getError_msg());
            }
        });

        // 隐私条款，需要动态申请的权限，根据需要填写，不申请不放入列表即可
        LGSDK.setPrivacyPolicyCallback(()->{
            // These permissions are the list that requestPermissionIfNecessary works from after
            // the SDK init succeeds.
            List<String> privacyList = new ArrayList<>();
            privacyList.add(Manifest.permission.READ_PHONE_STATE);
            privacyList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            privacyList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            privacyList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            privacyList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            return privacyList;
        });


        LGSDK.addSdkInitCallback(()->{
            // Runs when the SDK reports a successful init. Assigning lgADManager here is what lets
            // the loads below, and later ones from onResume, take effect, so the assignment must
            // come before them.
            Log.d(TAG, "onSdkInitSuccess");
            LGSDK.requestPermissionIfNecessary(AppActivity.this);// SDK初始化完成后再申请权限
            lgADManager = LGSDK.getAdManager();
            LoadFullScreenVideoAd(100, true);
            LoadRewardVideoAd(100, true);

            // Inside the lambda `this` is the activity, so UMConfigure, UMGameAgent and
            // FlurryAgent all receive the activity as their context.
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            //开启游戏统计
            UMGameAgent.init(this);
            //场景类型设置接口
            MobclickAgent.setScenarioType(AppActivity.this, MobclickAgent.EScenarioType.E_UM_GAME);

            // A Flurry session resumed within 10000 ms continues the previous session; uncaught
            // exceptions are captured and logging is verbose.
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .withContinueSessionMillis(10000)
                    .withLogLevel(Log.VERBOSE)
                    .build(this, GetMetaString("flurryKey"));
        });
    }


    /**
     * Returns without a request when there is no manager, an ad is cached or a request is in
     * flight. An existing timer blocks the call unless force is true, in which case the timer is
     * replaced. Example: onError clears its timer and calls (5000, false), so a retry is scheduled
     * 5 s later; a later (0, true) from IsInterstitialAdAvailableForTag cancels that timer and
     * loads at once.
     */
    void LoadFullScreenVideoAd(int delayTime, boolean force) {
        if (lgADManager == null) {
            return;
        }

        if (fullScreenVideoAd != null) {
            return;
        }
        if (isFullVideoAdLoading) {
            return;
        }
        if (fullVideoAdTimer != null) {
            if (!force) {
                return;
            }
            fullVideoAdTimer.cancel();
            fullVideoAdTimer = null;
        }
        if (delayTime > 0) {
            Log.d(TAG, "LoadFullScreenVideoAd delayTime:" + delayTime);
            fullVideoAdTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so the real request is posted to
                    // the UI thread.
                    AppActivity.this.runOnUiThread(() -> {
                        AppActivity.this.RealLoadFullScreenVideoAd();
                    });
                }
            };
            fullVideoAdTimer.schedule(task, delayTime);
        } else {
            Log.d(TAG, "LoadFullScreenVideoAd");
            // A delay of zero or less loads synchronously on the caller's thread.
            RealLoadFullScreenVideoAd();
        }
    }

    void RealLoadFullScreenVideoAd() {
        // The request is marked in flight first, so any Load call made while it is pending returns
        // early.
        isFullVideoAdLoading = true;

        JSONObject json = new JSONObject();
        try {
            json.put("ad_type", "插屏");
            // Here rit_id is the raw meta string; the result events below send it as an integer
            // parsed from the same value.
            json.put("rit_id", GetMetaString("fullvideoId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3("gt_ad_request", json);

        LGFullScreenVideoAdDTO fullScreenVideoAdDTO = new LGFullScreenVideoAdDTO();
        fullScreenVideoAdDTO.context = this;
        fullScreenVideoAdDTO.codeID = GetMetaString("fullvideoId");
        // Asks the manager for a 1080x1920 ad, using the fullvideoId meta value as the code id.
        fullScreenVideoAdDTO.expectedImageSize = new LGBaseConfigAdDTO.ExpectedImageSize(1080, 1920);
        fullScreenVideoAdDTO.videoPlayOrientation = 1;
        // Only the exact string "true" enables express rendering; any other value gives false.
        fullScreenVideoAdDTO.isExpressAd = "true".equals(GetMetaString("isExpressAd"));// 是否通过模板渲染广告
        lgADManager.loadFullScreenVideoAd(fullScreenVideoAdDTO, new LGAdManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError: code:" + code + ",message:" + message);

                // The timer that triggered this request is still set. Clearing it before the retry
                // is what allows the non-forced LoadFullScreenVideoAd(5000, false) to schedule,
                // because that call refuses while a timer exists.
                isFullVideoAdLoading = false;
                if (fullVideoAdTimer != null) {
                    fullVideoAdTimer.cancel();
                    fullVideoAdTimer = null;
                }

                {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("ad_type", "插屏");
                        json.put("rit_id", Integer.parseInt(GetMetaString("fullvideoId")));
                        // ad_code carries the error code as a string, matching the "2000" string
                        // sent on success.
                        json.put("ad_code", "" + code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //失败
                    AppLog.onEventV3("gt_ad_send", json);
                }

                LoadFullScreenVideoAd(5000, false);// 加载失败之后，需要重新load
            }

            @Override
            public void onFullScreenVideoAdLoad(LGFullScreenVideoAd ad) {
                Log.d(TAG, "FullScreenVideo onFullScreenVideoAdLoad");
                // From here on, every Load call stops at the cached-ad check until a Show method
                // takes the ad.
                isFullVideoAdLoading = false;
                fullScreenVideoAd = ad;

                JSONObject json = new JSONObject();
                try {
                    json.put("ad_type", "插屏");
                    json.put("rit_id", Integer.parseInt(GetMetaString("fullvideoId")));
                    json.put("ad_code", "2000");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLog.onEventV3("gt_ad_send", json);

                fullScreenVideoAd.setInteractionCallback(new LGFullScreenVideoAd.InteractionCallback() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "FullScreenVideo onAdShow");
                        // Show, click and close are reported to the game through
                        // SendMessageToUnity with an empty payload.
                        SendMessageToUnity("callback_didShowAdWithTag", "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "FullScreenVideo onAdVideoBarClick");
                        SendMessageToUnity("callback_didClickAdWithTag", "");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "FullScreenVideo onAdClose");
                        SendMessageToUnity("callback_didHideAdWithTag", "");
                        // force is required because the timer from the earlier delayed load may
                        // still be set and would otherwise block the reload.
                        LoadFullScreenVideoAd(100, true);// 播放完成记得要再次加载
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "FullScreenVideo onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "FullScreenVideo onSkippedVideo");
                    }
                });
            }
        });
    }

    /**
     * Same gating as LoadFullScreenVideoAd, applied to the reward-ad fields.
     */
    void LoadRewardVideoAd(int delayTime, boolean force) {
        if (lgADManager == null) {
            return;
        }

        if (rewardVideoAd != null) {
            return;
        }
        if (isRewardVideoAdLoading) {
            return;
        }
        if (rewardVideoAdTimer != null) {
            if (!force) {
                return;
            }
            rewardVideoAdTimer.cancel();
            rewardVideoAdTimer = null;
        }

        if (delayTime > 0) {
            Log.d(TAG, "LoadRewardVideoAd delayTime:" + delayTime);
            rewardVideoAdTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    AppActivity.this.runOnUiThread(() -> {
                        AppActivity.this.RealLoadRewardVideoAd();
                    });
                }
            };
            rewardVideoAdTimer.schedule(task, delayTime);
        } else {
            Log.d(TAG, "LoadRewardVideoAd");
            RealLoadRewardVideoAd();
        }
    }

    void RealLoadRewardVideoAd() {
        // Same sequence as RealLoadFullScreenVideoAd. The request also carries a fixed user id and
        // a reward of amount 1 named 金币.
        isRewardVideoAdLoading = true;

        JSONObject json = new JSONObject();
        try {
            json.put("ad_type", "激励视频");
            json.put("rit_id", GetMetaString("rewardId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3("gt_ad_request", json);

        LGRewardVideoAdDTO rewardVideoAdDTO = new LGRewardVideoAdDTO();
        rewardVideoAdDTO.context = this;
        rewardVideoAdDTO.codeID = GetMetaString("rewardId");
        rewardVideoAdDTO.userID = "user123";
        rewardVideoAdDTO.expectedImageSize = new LGBaseConfigAdDTO.ExpectedImageSize(1080, 1920);
        rewardVideoAdDTO.rewardName = "金币";
        rewardVideoAdDTO.rewardAmount = 1;
        rewardVideoAdDTO.videoPlayOrientation = 1;
        rewardVideoAdDTO.isExpressAd = "true".equals(GetMetaString("isExpressAd"));

        lgADManager.loadRewardVideoAd(rewardVideoAdDTO, new LGAdManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "code:" + code + ",message:" + message);

                isRewardVideoAdLoading = false;
                JSONObject json = new JSONObject();
                try {
                    json.put("ad_type", "激励视频");
                    json.put("rit_id", Integer.parseInt(GetMetaString("rewardId")));
                    json.put("ad_code", "" + code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLog.onEventV3("gt_ad_send", json);

                // Clears the timer that triggered this request so the non-forced 5 s retry below
                // can schedule.
                if (rewardVideoAdTimer != null) {
                    rewardVideoAdTimer.cancel();
                    rewardVideoAdTimer = null;
                }

                LoadRewardVideoAd(5000, false);// 加载失败之后，需要重新load
            }

            @Override
            public void onRewardVideoAdLoad(LGRewardVideoAd ad) {
                // Caching the ad makes later LoadRewardVideoAd calls return at the cached-ad check
                // until ShowIncentivizedAdForTag takes it.
                rewardVideoAd = ad;
                isRewardVideoAdLoading = false;
                Log.d(TAG, "onRewardVideoAdLoad");

                JSONObject json = new JSONObject();
                try {
                    json.put("ad_type", "激励视频");
                    json.put("rit_id", Integer.parseInt(GetMetaString("rewardId")));
                    json.put("ad_code", "2000");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLog.onEventV3("gt_ad_send", json);

                rewardVideoAd.setInteractionCallback(new LGRewardVideoAd.InteractionCallback() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "RewardVideo onAdShow");
                        SendMessageToUnity("callback_didShowAdWithTag", "");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "RewardVideo onAdVideoBarClick");
                        SendMessageToUnity("callback_didClickAdWithTag", "");

                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "RewardVideo onAdClose");
                        // Unlike the full-screen ad, closing does not start the next load. That
                        // load comes from onResume, IsIncentivizedAdAvailableForTag, or a
                        // ShowIncentivizedAdForTag call that finds no ad.
                        SendMessageToUnity("callback_didHideAdWithTag", "");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "RewardVideo onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.d(TAG, "RewardVideo onVideoError");
                        // Resets the loading state and schedules a retry in 5 s. If the ad was
                        // shown through ShowIncentivizedAdForTag, rewardVideoAd is already null
                        // and does not block this load.
                        isRewardVideoAdLoading = false;
                        if (rewardVideoAdTimer != null) {
                            rewardVideoAdTimer.cancel();
                            rewardVideoAdTimer = null;
                        }
                        LoadRewardVideoAd(5000, false);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // 视频播放回调，通知unity接入层，广告播放成功
                        Log.d(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // Sent whatever rewardVerify, rewardAmount or rewardName hold, so the game
                        // learns of completion without those values.
                        SendMessageToUnity("callback_didCompleteAdWithTag", "");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "RewardVideo onSkippedVideo");
                    }
                });
            }
        });


    }

    @Override
    public void ShowBanner(boolean show, String tag) {
        // Only logs; no banner is created or shown.
        Log.d(TAG, "ShowBanner");
        // 暂不支持
    }

    @Override
    public void HideBanner() {
    }

    @Override
    public void ShowInterstitialAdForTag(String tag) {

        // The local copy lets the lambda show the ad after the field is cleared. With no cached
        // ad, a load starts immediately instead and nothing is shown.
        LGFullScreenVideoAd ad = fullScreenVideoAd;
        if (ad != null) {
            // The cached ad is shown once and dropped before the show is posted, so a second
            // request cannot reach it; the next load comes from onAdClose.
            fullScreenVideoAd = null;
            runOnUiThread(() -> {
                ad.showFullScreenVideoAd(this);
            });
        } else {
            LoadFullScreenVideoAd(0, true);
        }
    }

    @Override
    public boolean IsInterstitialAdAvailableForTag(String tag) {
        // Triggers a load before checking. With nothing cached or in flight, (0, true) cancels any
        // pending timer and requests at once, so the result is true only when an ad was already
        // cached or the load reported success before this return.
        LoadFullScreenVideoAd(0, true);
        return fullScreenVideoAd != null;
    }

    @Override
    public void ShowStaticInterstitialAdForTag(String tag) {
        // The static interstitial shares the same full-screen ad and cache.
        ShowInterstitialAdForTag(tag);
    }

    @Override
    public boolean IsStaticInterstitialAdAvailableForTag(String tag) {
        LoadFullScreenVideoAd(0, true);
        return fullScreenVideoAd != null;
    }

    @Override
    public void ShowIncentivizedAdForTag(String tag) {
        LGRewardVideoAd ad = rewardVideoAd;
        if (ad != null) {
            // Cleared before the show is posted, so a repeated call cannot show the same ad twice.
            rewardVideoAd = null;
            runOnUiThread(() -> {
                ad.showRewardVideoAd(this);
            });
        } else {
            // A miss here uses a 100 ms forced delay, not the immediate load used for the
            // interstitial.
            LoadRewardVideoAd(100, true);
        }
    }

    @Override
    public boolean IsIncentivizedAdAvailableForTag(String tag) {
        // Same pattern as IsInterstitialAdAvailableForTag, applied to the rewarded video.
        LoadRewardVideoAd(0, true);
        return rewardVideoAd != null;
    }

    @Override
    public boolean IsLeaderboardSupported() {
        return false;
    }

    @Override
    public void Login() {
        // 由渠道自行输入三方登录逻辑
    }


    @Override
    public void Track(String eventName) {
        // Sends the bare event name to AppLog, MobclickAgent and FlurryAgent.
        AppLog.onEventV3(eventName);
        MobclickAgent.onEvent(this, eventName);
        FlurryAgent.logEvent(eventName);
    }

    @Override
    public void Track(String eventName, String eventParam) {
        AppLog.onEventV3(eventName);
        MobclickAgent.onEvent(this, eventName);
        FlurryAgent.logEvent(eventName);
    }

    @Override
    public void Track(String eventName, HashMap<String, String> params) {
        // Builds the AppLog payload. The key rid_id always becomes 0, ad_code stays a string, and
        // any other value that parses as an int becomes a number. Example:
        // {"level":"3","ad_code":"2000","name":"x"} gives level 3, ad_code "2000" and name "x".
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if(entry.getKey().equals("rid_id")){
                    json.put(entry.getKey(), 0);
                    continue;
                }
                if(entry.getKey().equals("ad_code")){// ad_code保持字符串
                    json.put(entry.getKey(), entry.getValue());
                    continue;
                }
                String propertyValue = entry.getValue();
                try {
                    int intPropertyValue = Integer.parseInt(propertyValue);
                    json.put(entry.getKey(), intPropertyValue);
                } catch (NumberFormatException e) {
                    // Not a number, add as string
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            // A failure stops filling the payload, but the events below are still sent with
            // whatever was added.
            e.printStackTrace();
        }
        AppLog.onEventV3(eventName, json);
        // Umeng and Flurry receive the original string map, not the converted JSON.
        MobclickAgent.onEvent(this, eventName, params);
        FlurryAgent.logEvent(eventName, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets MobclickAgent save its session data as the activity is destroyed.
        MobclickAgent.onKillProcess(this);
    }

    @Override
    public String GetChannel() {
        // The channel returned here is fixed and does not depend on the UMENG_CHANNEL meta value
        // used in Init.
        return "lightgame";
    }
}
