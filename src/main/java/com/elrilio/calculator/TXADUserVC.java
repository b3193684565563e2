/*
 * Lets the user watch ads against a daily quota kept in SharedPreferences. onCreate compares the
 * stored date with today and either restores the remaining count or draws a new one. Each reward
 * callback decrements the count, saves it and sets isReward. clickPlayAD reads that flag. The
 * first press, or a press after a reward that left a count other than 2, 4, 6 or 8, loads a reward
 * video. Those four even counts instead start a ten-second countdown that ends by loading an
 * interstitial. Every load first shows a spinner dialog, which the ad listeners dismiss on display
 * or failure.
 */
package com.elrilio.calculator;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TXADUserVC extends AppCompatActivity {
    private UnifiedInterstitialAD iad; //插屏广告
    private RewardVideoAD mRewardVideoAD; //激励广告
    private RewardVideoADListener mRewardVideoADListener;
    private UnifiedInterstitialADListener mUnifiedInterstitialADListener;
    private boolean isReward = false;
    private Button endBlack,playBtn;
    private CountDownTimer timer;
    private TextView ecpmTV,adCountTV;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    private int adCount;
    /**
     * Shared by both ad flows. It is assigned just before each load and dismissed from the
     * listener callbacks, so it has to exist before any callback can fire.
     */
    private ProgressDialog dialog;  //进度条（圈圈等待中样式，而不是进度条样式）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置强制竖屏
        setContentView(R.layout.activity_aduser_vc);
        getSupportActionBar().setTitle("TX");

        ecpmTV = findViewById(R.id.ecpm_tv);
        adCountTV = findViewById(R.id.adcount_tv);
        endBlack = findViewById(R.id.end_blank);
        playBtn = findViewById(R.id.play_btn);

        //SharedPreferences来存储time_info数据
        sp = getSharedPreferences("login_sp_info", MODE_PRIVATE);
        //获取编辑器
        edit = sp.edit();

        // time_info holds the day a quota was last drawn, as yyyy-MM-dd; the empty default marks a
        // first run.
        String adInfo = sp.getString("time_info", "");
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd"); //小写y是年月日(英文日期）
        String nowTime = simpleDateFormat.format(date);
        if(adInfo.isEmpty()){ //默认为空,则写入存储时间信息
            // Math.random() is in [0,1), so the cast gives 0 to 4 and the quota is 6 to 10. For
            // example, 0.73 times 5 is 3.65, cast to 3, giving a quota of 9. The same value is
            // also saved under ad_total.
            adCount = (int) (Math.random() * 5) + 6;
            edit.putString("time_info", nowTime);
            edit.putString("ad_count", "" + adCount);
            edit.putString("ad_total", "" + adCount);
            edit.apply();
        }else {
            if(adInfo.equals(nowTime)){//当天信息
                // On the same day the count is restored from its stored string, and a zero quota
                // shows end_blank at once.
                adCount = Integer.parseInt(sp.getString("ad_count", ""));
                if(adCount == 0){
                    endBlack.setVisibility(View.VISIBLE);
                }
            }else {//跨天信息，利用随机算法生成新的广告剩余量
                // A stored date other than today draws a fresh quota the same way as a first run,
                // so the count resets once per calendar day.
                adCount = (int) (Math.random() * 5) + 6;
                edit.putString("time_info", nowTime);
                edit.putString("ad_count", "" + adCount);
                edit.putString("ad_total", "" + adCount);
                edit.apply();
            }
        }
        adCountTV.setText("剩余广告：" + adCount);
    }

    public void clickPlayAD(View v){
        // Clears the shown eCPM until the next reward sets it again.
        ecpmTV.setText("0");
        // isReward is true only after onReward and is cleared here, so each reward decides the
        // choice of exactly one following ad.
        if(isReward){ //是否已经观看了激励广告
            isReward = false;
            // adCount has already been decremented by onReward. For example, a quota of 9 reaches
            // 8 after the first reward, so the next press waits and then loads an interstitial.
            if(adCount == 2 || adCount == 4 || adCount == 6 || adCount == 8){
                playBtn.setEnabled(false);
                playBtn.setBackground(ContextCompat.getDrawable(TXADUserVC.this, R.color.gray));
                // Ten-second countdown ticking every second; playBtn stays disabled and grey until
                // onFinish restores it.
                timer = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates the remaining milliseconds, so 9400 shows as
                        // 9.
                        playBtn.setText(millisUntilFinished / 1000 + "秒后再次获取");
                    }

                    @Override
                    public void onFinish() {
                        playBtn.setText("观看广告\n解锁vip功能");
                        playBtn.setEnabled(true);
                        playBtn.setBackground(ContextCompat.getDrawable(TXADUserVC.this, R.color.main));
                        // The spinner is shown again here because the interstitial listener
                        // dismisses it when the ad arrives or fails.
                        dialog = ProgressDialog.show(TXADUserVC.this, "", "正在加载插屏广告", true); //加了一个动画进度条
                        loadInterstitialFullAd();
                    }
                }.start();
            }
            else {
                dialog = ProgressDialog.show(TXADUserVC.this, "", "正在加载激励广告中", true); //加了一个动画进度条
                loadRewardVideoAd();
            }
        }else {
            dialog = ProgressDialog.show(TXADUserVC.this, "", "正在加载激励广告中", true); //加了一个动画进度条
            loadRewardVideoAd(); //直接加载激励广告
        }

    }

    private void loadRewardVideoAd() {
        // The listener is built first because the constructor takes it as an argument.
        initRewardVideoADListener();
        mRewardVideoAD = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", mRewardVideoADListener, false);

        mRewardVideoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.i("TAG","onComplainSuccess");
            }
        });

        mRewardVideoAD.loadAD();
    }

    private void initRewardVideoADListener() {
        mRewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.i("AD_DEMO", "onADLoad");

                //竞价广告的接入方式, onADLoad 时进行竞价结果上报
                DemoBiddingC2SUtils.reportBiddingWinLoss(mRewardVideoAD);

                // The video is shown as soon as it loads, right after the bidding report.
                mRewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
                Log.i("AD_DEMO", "onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.i("AD_DEMO", "onADShow");
                dialog.dismiss();
            }

            @Override
            public void onADExpose() {
                Log.i("AD_DEMO", "onADExpose");
                dialog.dismiss();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.i("AD_DEMO", "onReward");
                // The eCPM from the ad is divided by 100 before display.
                ecpmTV.setText(mRewardVideoAD.getECPM() / 100 + ""); //获取竞价金额
                // The decrement is written to ad_count at once, so leaving the screen keeps the
                // lowered count for the rest of the day.
                adCount = adCount - 1;
                adCountTV.setText("剩余广告：" + adCount);
                edit.putString("ad_count", "" + adCount);
                edit.apply();
                if(adCount == 0){
                    endBlack.setVisibility(View.VISIBLE);
                }
                // Set last, so the next clickPlayAD press takes the reward branch.
                isReward = true;
            }

            @Override
            public void onADClick() {
                Log.i("AD_DEMO", "onADClick");
            }

            @Override
            public void onVideoComplete() {
                Log.i("AD_DEMO", "onVideoComplete");
                dialog.dismiss();
            }

            @Override
            public void onADClose() {
                Log.i("AD_DEMO", "onADClose");
            }

            @Override
            public void onError(AdError adError) {
                // Dismissed first so a failed load does not leave the spinner up; the error code
                // and message then appear in a toast.
                dialog.dismiss();
                String str = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(),
                        adError.getErrorMsg());
                Toast.makeText(TXADUserVC.this, str, Toast.LENGTH_SHORT).show();
                Log.i("AD_DEMO", "onError, adError=" + str);
            }
        };
    }

    private void loadInterstitialFullAd() {
        // The previous interstitial is closed and destroyed before it is replaced, so only one
        // instance is held at a time.
        if (iad != null) {
            iad.close();
            iad.destroy();
        }

        initUnifiedInterstitialADListener();
        iad = new UnifiedInterstitialAD(this, "YOUR_INTERSTITIAL_POS_ID", mUnifiedInterstitialADListener);
        iad.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.i("AD_DEMO","onComplainSuccess");
            }
        });
        // Must come after the constructor, since it configures iad.
        setVideoOption();

        iad.loadAD();
    }

    private void setVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        // Autoplay starts muted, and the detail page opens muted.
        VideoOption videoOption = builder.setAutoPlayMuted(true) //设置视频自动播放时是否静音
                .setAutoPlayPolicy(1) // 设置视频自动播放
                .setDetailPageMuted(true) //设置视频广告详情页初始化时的静音状态
                .build();
        iad.setVideoOption(videoOption);
    }

    private void initUnifiedInterstitialADListener() {
        mUnifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.i("AD_DEMO", "onADReceive");
                // The spinner is removed before the interstitial is shown.
                dialog.dismiss();
                //竞价广告的接入方式, onADReceive 时进行竞价结果上报
                DemoBiddingC2SUtils.reportBiddingWinLoss(iad);

                iad.show();
            }

            @Override
            public void onVideoCached() {
                Log.i("AD_DEMO", "onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i("AD_DEMO", "onNoAD");
                dialog.dismiss();
                String str = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(),
                        adError.getErrorMsg());
                Toast.makeText(TXADUserVC.this, str, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onADOpened() {
                Log.i("AD_DEMO", "onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.i("AD_DEMO", "onADExposure");
                dialog.dismiss();
            }

            @Override
            public void onADClicked() {
                Log.i("AD_DEMO", "onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.i("AD_DEMO", "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.i("AD_DEMO", "onADClosed");
            }

            @Override
            public void onRenderSuccess() {
                Log.i("AD_DEMO", "onRenderSuccess");
            }

            @Override
            public void onRenderFail() {
                Log.i("AD_DEMO", "onRenderFail");
                dialog.dismiss();
                Toast.makeText(TXADUserVC.this, "插屏广告渲染失败", Toast.LENGTH_SHORT).show();
            }
        };
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops a pending onFinish from showing a dialog and loading an ad after the
        // screen is gone.
        if (timer != null) { //销毁定时器
            timer.cancel();
        }
        if (iad != null) {
            // Releases the last interstitial created by loadInterstitialFullAd.
            iad.destroy();
        }
    }
}
