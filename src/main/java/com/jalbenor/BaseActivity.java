package com.jalbenor;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

/**
 * The channel-neutral side of the game's activity: the calls the game's scripts make on the
 * current activity, and the way back to them through UnitySendMessage.
 */
public abstract class BaseActivity extends UnityPlayerActivity {
    /** The GameObject in the game's scene that receives every callback. */
    public static final String UNITY_GAME_OBJECT = "SDKManager";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Init();
    }

    /** Returns the application meta-data value as text, numbers and booleans too; null if absent. */
    public String GetMetaString(String key) {
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void SendMessageToUnity(String method, String message) {
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, method, message);
    }

    protected abstract void Init();

    public abstract void ShowBanner(boolean show, String tag);

    public abstract void HideBanner();

    public abstract void ShowInterstitialAdForTag(String tag);

    public abstract boolean IsInterstitialAdAvailableForTag(String tag);

    public abstract void ShowStaticInterstitialAdForTag(String tag);

    public abstract boolean IsStaticInterstitialAdAvailableForTag(String tag);

    public abstract void ShowIncentivizedAdForTag(String tag);

    public abstract boolean IsIncentivizedAdAvailableForTag(String tag);

    public abstract boolean IsLeaderboardSupported();

    public abstract void Login();

    public abstract void Track(String eventName);

    public abstract void Track(String eventName, String eventParam);

    public abstract void Track(String eventName, HashMap<String, String> params);

    public abstract String GetChannel();
}
