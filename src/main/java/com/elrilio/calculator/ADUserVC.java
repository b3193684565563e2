/*
 * Shows rewarded video ads against a daily quota kept in shared preferences, and after some
 * rewards runs a 10-second cooldown that ends in a full-screen ad. onCreate draws a new random
 * quota of 7 to 10 when the stored date is not today, and otherwise reads the remaining count. A
 * click opens a progress dialog and loads a reward ad, which is shown once it is cached.
 * onRewardArrived decrements and saves the count and sets isReward, which onAdClose then reads to
 * decide whether to start the cooldown. The endBlack overlay turns black when the quota reaches
 * zero and dark gray with a pause label at half of the day's total. onDestroy releases the ad
 * objects and cancels the timer.
 */
package com.elrilio.calculator;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ADUserVC extends AppCompatActivity {
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Holds the current reward ad. Both the load and cache callbacks set it, and it is released
     * before the next load and in onDestroy.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    private Button playBtn;

    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    private TextView ecpmTV,adCountTV;
    /**
     * Replaced on each click and at the end of each cooldown. It stays up until a load error, the
     * ad showing, a video error or the interstitial's error or cache callback dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Overlay: black with no text when the quota is used up, dark gray with the pause label when
     * the remaining count equals half of the day's total.
     */
    private Button endBlack;

    /**
     * Set only after a valid reward for the ad being played, and read by onAdClose to decide
     * whether a cooldown starts.
     */
    private boolean isReward = false;
    private CountDownTimer timer;
    /**
     * Remaining ads for today. It is stored as a string under "ad_count", while "ad_total" keeps
     * the count the day started with.
     */
    private int adCount;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_aduser_vc);
        //获取actionbar
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setTitle("CSJ");

        ecpmTV = findViewById(R.id.ecpm_tv);
        adCountTV = findViewById(R.id.adcount_tv);
        endBlack = findViewById(R.id.end_blank);
        playBtn = findViewById(R.id.play_btn);

        // Quota state is three strings: time_info is the yyyy-MM-dd date the quota was drawn,
        // ad_count is the remaining count and ad_total is the day's starting count.
        sp = getSharedPreferences("login_sp_info", MODE_PRIVATE);
        edit = sp.edit();
        String timeInfo = sp.getString("time_info", "");
        Date date=new Date();
        // Dates are compared as formatted strings in the device's default time zone, so the first
        // open after local midnight draws a new quota.
        @SuppressLint("SimpleDateFormat") DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        String datatime = df.format(date);
        // No stored date means a first run, so a quota is drawn and both the remaining count and
        // the total are set to it.
        if(timeInfo.isEmpty()){
            // Math.random() is in [0,1), so the sum is in [7,11) and the cast gives 7..10. For
            // example, 0.9 gives 10.6, which is stored as 10.
            adCount = (int) (Math.random() * 4 + 7);//7-10
            edit.putString("time_info",datatime);
            edit.putString("ad_count",""+adCount);
            edit.putString("ad_total", ""+adCount);
            edit.apply();
        }else{
            if(timeInfo.equals(datatime)){
                // Parsing relies on ad_count having been written together with time_info in one of
                // the branches below.
                adCount = Integer.parseInt(sp.getString("ad_count", ""));
                // An exhausted quota covers the screen in black as soon as the activity opens.
                if(adCount==0){
                    endBlack.setVisibility(View.VISIBLE);
                    endBlack.setBackground(ContextCompat.getDrawable(this, R.color.black));
                    endBlack.setText("");
                }
            }else{
                // A new day overwrites the date, the remaining count and the total, so yesterday's
                // leftover ads are dropped.
                adCount = (int) (Math.random() * 4 + 7);//7-10
                edit.putString("time_info",datatime);
                edit.putString("ad_count",""+adCount);
                edit.putString("ad_total", ""+adCount);
                edit.apply();
            }
        }
        adCountTV.setText("剩余广告："+adCount);
    }

    public void clickPlayAD(View v){
        // The eCPM label restarts at 0 for each ad, and the button keeps the selected background
        // until the ad shows or fails.
        ecpmTV.setText("0");
        playBtn.setBackgroundResource(R.drawable.ad_select);
        // Clears the previous ad's flag so this ad's onAdClose only reacts to a reward granted
        // during this ad.
        if(isReward){
            isReward = false;
        }
        dialog = ProgressDialog.show(this, "", "正在加载激励广告中", true);
        loadRewardVideoAd();
    }

    //*********************加载激励广告*********************
    private void loadRewardVideoAd() {
        //创建广告位与TTAdNative对象，竖屏
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("102638982")
                .setOrientation(1)
                .build();
        // The ad played before is released here, since onDestroy releases only the last one.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
            mTTRewardVideoAd = null;
        }
        // A new loader is made for each request, and initListeners rebuilds both listeners first
        // so their callbacks act on the current fields.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        initListeners();
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("Const.TAG", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener has to be attached before showing, or show, reward and close
        // events never reach this activity.
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(ADUserVC.this);
    }

    //*********************监听器在这里*********************
    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("Const.TAG", "reward load fail: errCode: " + code + ", errMsg: " + message);
                dialog.dismiss();
                Toast.makeText(ADUserVC.this, "加载失败--"+message, Toast.LENGTH_SHORT).show();
                playBtn.setBackground(null);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("Const.TAG", "reward load success");
                // Only stored here; showing waits for the cache callback, so the video plays only
                // after it has downloaded.
                mTTRewardVideoAd = ttRewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("Const.TAG", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // 缓存完成后展示广告
                Log.i("Const.TAG", "reward cached success 2");
                mTTRewardVideoAd = ttRewardVideoAd;
                showRewardVideoAd();
            }
        };
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Playback has started, so the loading dialog and the pressed button look are
                // cleared.
                dialog.dismiss();
                playBtn.setBackground(null);
                Log.i("Const.TAG", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("Const.TAG", "reward click");
            }

            @Override
            public void onAdClose() {
                // adCount has already been decremented by onRewardArrived, so the check is on the
                // new remaining count. For a total of 10, the closes that leave 8, 6, 4 and 2
                // start a cooldown.
                if(isReward){
                    if(adCount==2||adCount==4||adCount==6||adCount==8){
                        playBtn.setEnabled(false);
                        playBtn.setBackgroundResource(R.drawable.ad_select);
                        //***********定时器***********
                        timer = new CountDownTimer(10000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                //每隔countDownInterval毫秒回调一次，用剩余时间除以1000得到剩余秒数
                                playBtn.setText(millisUntilFinished / 1000 + "秒后再次获取");
                            }
                            @Override
                            public void onFinish() {
                                //定时结束后恢复按钮，并加载插屏广告
                                playBtn.setText("");
                                playBtn.setEnabled(true);
                                playBtn.setBackground(null);
                                // Only counts 2, 4, 6 and 8 reach here, so the pause overlay is
                                // shown at this point only when half the total is 4, that is for
                                // totals of 8 or 9 (9 / 2 = 4 in integer division).
                                int adCountTotal = Integer.parseInt(sp.getString("ad_total", ""));
                                if(adCount==adCountTotal/2){
                                    endBlack.setVisibility(View.VISIBLE);
                                    endBlack.setBackground(ContextCompat.getDrawable(ADUserVC.this, R.color.darkGray));
                                    endBlack.setText("暂停");
                                }
                                // Every cooldown ends by loading an interstitial, so in this
                                // pattern one plays after every second reward.
                                dialog = ProgressDialog.show(ADUserVC.this, "", "正在加载插屏广告", true);
                                loadInterstitialFullAd();
                            }
                        };
                        timer.start();
                    }
                }
                Log.i("Const.TAG", "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i("Const.TAG", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("Const.TAG", "reward onVideoError");
                dialog.dismiss();
                playBtn.setBackground(null);
                Toast.makeText(ADUserVC.this, "展示失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                Log.i("Const.TAG", "reward onRewardVerify");
            }

            // Runs once per reward. A valid one decrements and saves the quota before the close
            // callback reads it.
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("Const.TAG", "reward onRewardArrived");
                // The eCPM is updated before the validity check, so it is shown even for a reward
                // that does not count.
                ecpmTV.setText(getEcpm(mTTRewardVideoAd.getMediationManager()));
                if (!isRewardValid) {
                    return;
                }

                // The count is saved straight away, so a reward survives the activity being
                // closed.
                adCount--;
                adCountTV.setText("剩余广告："+adCount);
                edit.putString("ad_count",""+adCount);
                edit.apply();
                int adCountTotal = Integer.parseInt(sp.getString("ad_total", ""));
                if(adCount==0){
                    endBlack.setVisibility(View.VISIBLE);
                    endBlack.setBackground(ContextCompat.getDrawable(ADUserVC.this, R.color.black));
                    endBlack.setText("");
                }else if(adCount==adCountTotal/2&&adCount!=2&&adCount!=4&&adCount!=6&&adCount!=8){
                    endBlack.setVisibility(View.VISIBLE);
                    endBlack.setBackground(ContextCompat.getDrawable(ADUserVC.this, R.color.darkGray));
                    endBlack.setText("暂停");
                }
                // Set last, so a close after an invalid reward starts no cooldown.
                isReward = true;
            }

            @Override
            public void onSkippedVideo() {
                Log.i("Const.TAG", "reward onSkippedVideo");
            }
        };
    }

    /**
     * Drops the fraction before dividing, since the cast binds first: "1234.5" gives 1234 / 100 =
     * 12. It returns "0" when there is no manager or no eCPM info.
     */
    public static String getEcpm(MediationRewardManager mediationManager) {
        if (mediationManager != null) {
            final MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                float v = Float.parseFloat(showEcpm.getEcpm());
                int ecpm = (int)v/100;
                return ecpm+"";
            }
        }
        return "0";
    }

    private void loadInterstitialFullAd() {
        //创建广告位与TTAdNative对象，竖屏
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("102638096")
                .setOrientation(1)
                .build();
        // As with the reward ad, the previous interstitial is released before a new one is
        // requested.
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
            mTTFullScreenVideoAd = null;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Rebuilt for each load, in the same way as initListeners.
        initFullListeners();
        ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    private void showInterstitialFullAd() {
        if (mTTFullScreenVideoAd == null) {
            Log.d("Const.TAG", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(this);
    }

    private void initFullListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("Const.TAG", "InterstitialFull onError code = " + code + " msg = " + message);
                // Only the dialog is dismissed, because the timer's onFinish has already
                // re-enabled the button.
                dialog.dismiss();
                Toast.makeText(ADUserVC.this, "加载插全屏广告失败--"+message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("Const.TAG", "InterstitialFull onFullScreenVideoLoaded");
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("Const.TAG", "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d("Const.TAG", "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ad;
                // Unlike the reward flow, which waits for onAdShow, the dialog closes as soon as
                // the ad is cached.
                dialog.dismiss();
                showInterstitialFullAd();
            }
        };
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("Const.TAG", "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("Const.TAG", "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                // Closing the interstitial changes no state; the next reward ad needs another
                // click.
                Log.d("Const.TAG", "InterstitialFull onAdClose");
            }

            @Override
            public void onVideoComplete() {
                Log.d("Const.TAG", "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("Const.TAG", "InterstitialFull onSkippedVideo");
            }
        };
    }

    //*********************销毁方法&释放广告资源*********************
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
        // Cancelling stops a running countdown from firing onFinish and loading an ad after the
        // activity is gone.
        if(timer!=null){
            timer.cancel();
        }
    }
}
