/*
 * Shows a launch splash screen. On first launch it asks the user to accept the service agreement
 * and privacy policy; after that it requests phone-state permission on Android 6.0 and later and
 * fetches a full-screen SplashAD into the splash container. The ad SDK reports back through the
 * SplashADListener callbacks. Dismissal goes through finishSplash, which uses the resumed flag
 * kept by onResume and onPause so navigation to MainActivity waits until the activity is in the
 * foreground. A load failure instead schedules the same navigation on a main-thread Handler, and
 * onDestroy clears that Handler's pending tasks.
 */
package com.zenritia.find.subway.free.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenritia.find.subway.free.util.Preferences;
import com.zenritia.find.subway.shanghai.free.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.pi.CustomLandingPageListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements SplashADListener {

    /**
     * Tracks whether the activity is in the foreground: onResume sets it, onPause clears it, and
     * finishSplash sets it when the ad ends while paused, so that the next onResume completes the
     * navigation.
     */
    public boolean resumed = false;
    /**
     * Starts false; while it stays false the back and home keys are consumed without closing the
     * splash.
     */
    boolean backAllowed = false;
    private SplashAD splashAd;
    private ViewGroup splashContainer;
    private TextView skipView;
    private static final int SDK_PERMISSION_REQUEST = 1024;
    /**
     * Checked both after dismissal and after a failed load; when false the activity only finishes,
     * without opening MainActivity.
     */
    private boolean startMainOnFinish = true;
    /**
     * Bound to the main looper so the delayed navigation in onNoAD runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Minimum time, in milliseconds from the ad request, that the splash stays up when no ad
     * loads.
     */
    private int minDisplayMillis = 2000;
    /**
     * Set each time an ad request starts; onNoAD subtracts it from the current time.
     */
    private long requestStartTime = 0;

    /**
     * Covering view looked up at the end of onCreate and hidden once an ad is presented.
     */
    private View overlayView;

    private void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // Stamped before the request so onNoAD can measure how long the failure took.
        requestStartTime = System.currentTimeMillis();
        // The skip view is handed to the SDK as its skip control, and every caller here passes a
        // fetch delay of 0.
        splashAd = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay, null);
        splashAd.fetchAndShowIn(adContainer);

        // Registered globally after the fetch; the listener answers false for every landing page
        // type and URL.
        GlobalSetting.setCustomLandingPageListener(new CustomLandingPageListener() {
            @Override
            public boolean jumpToCustomLandingPage(Context context, String landingPageType, String url) {
                return false;
            }
        });

    }

    /**
     * Returns false at the first entry that is not PERMISSION_GRANTED; an empty array yields true.
     */
    private boolean allGranted(int[] grantResults) {
        boolean granted = true;
        for (int ret : grantResults) {
            if (ret == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
                break;
            }
        }
        return granted;
    }

    /**
     * Before Android 6.0 permissions are granted at install time, so the ad is fetched at once; on
     * later versions the runtime check decides.
     */
    private void checkPermissionAndLoad(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPhonePermission();
        }else{
            fetchSplashAd(this, splashContainer, skipView, "YOUR_APP_ID", getPosId(), this, 0);
        }
    }

    private String getPosId() {
        return "YOUR_POS_ID";
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPhonePermission(){
        List<String> permissions = new ArrayList<String>();
        // Only READ_PHONE_STATE is checked, so the request holds at most one permission; if it is
        // already granted the ad loads with no prompt.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if(permissions.size() == 0){
            fetchSplashAd(this, splashContainer, skipView, "YOUR_APP_ID", getPosId(), this, 0);
        }else{
            String[] req = new String[permissions.size()];
            permissions.toArray(req);
            // The answer arrives in onRequestPermissionsResult under request code
            // SDK_PERMISSION_REQUEST.
            requestPermissions(req, SDK_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SDK_PERMISSION_REQUEST) {
           allGranted(grantResults);
        }

        // The ad is fetched whether the user granted or denied the permission, so the splash
        // carries on either way.
        fetchSplashAd(this, splashContainer, skipView, "YOUR_APP_ID", getPosId(), this, 0);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 展示完成跳转主页
     */
    private void finishSplash() {
        // In the foreground this navigates and finishes now; otherwise onPause has cleared the
        // flag, so setting it lets the next onResume call back here and navigate then.
        if (resumed) {
            if (startMainOnFinish) {
                startMainActivity();
            }
            finish();
        } else {
            resumed = true;
        }
    }

    /**
     * 广告展示回调
     */
    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
        // Hides the overlay so the ad shows through; skipped when findViewById found no such view.
        if(overlayView!=null){
            overlayView.setVisibility(View.GONE);
        }
    }

    /**
     * 广告倒计时回调
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // Rounds to whole seconds, e.g. 2600 ms becomes 2.6f and is shown as 3, while 400 ms
            // shows as 0.
            skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 广告点击回调
     */
    @Override
    public void onADClicked() {
        // getExt is read twice; when it returns null the logged click URL is an empty string.
        Object clickUrl = splashAd.getExt() != null ? splashAd.getExt().get("clickUrl") : "";
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " + clickUrl);
    }

    /**
     * 广告消失回调
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Goes through finishSplash rather than navigating directly, so a paused activity waits
        // for onResume.
        finishSplash();
    }

    /**
     * 广告加载失败
     *
     * @param error 失败信息
     */
    @Override
    public void onNoAD(AdError error) {
        Log.i(
                "AD_DEMO",
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        // Elapsed time since the request: a failure after 500 ms gives a 1500 ms wait, one after
        // 2500 ms waits 0 ms, so the splash lasts at least minDisplayMillis.
        long delay = System.currentTimeMillis() - requestStartTime;
        if(delay > minDisplayMillis){
            delay = 0;
        }else{
            delay = minDisplayMillis - delay;
        }

        // Posted rather than run directly so the wait above is honoured; onDestroy removes it if
        // the activity goes away first.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 跳转至 MainActivity
                if (startMainOnFinish) {
                    startMainActivity();
                }
                finish();
            }
        }, delay);
    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 广告加载回调
     *
     * @param expireTimestamp 广告有效截止时间
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        skipView = findViewById(R.id.skip_view);
        splashContainer = findViewById(R.id.splash_container);
        // Tapping the skip text leaves immediately, without waiting for the SDK's dismissal
        // callback.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
                finish();
            }
        });

        // The is_first flag defaults to true, so the privacy dialog appears until the user accepts
        // it once.
        if(Preferences.getFlag("is_first", true)){
            showPrivacyDialog();
        }else {
            checkPermissionAndLoad();
        }

        overlayView = findViewById(R.id.mhp_1);

    }

    private void showPrivacyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_yonghu,null);
        TextView desIv = view.findViewById(R.id.desIv);
        View notView = view.findViewById(R.id.notView);
        View okView = view.findViewById(R.id.okView);
        // Span offsets index into this exact text: 51 to 59 covers the 《用户服务协议》 title and 60 to 66
        // the 《隐私政策》 title, so any change to the wording must move the offsets too.
        SpannableString spannableString = new SpannableString("    欢迎使用上海地铁查询App！本软件非常注意保护您的隐私和个人信息。您在使用本软件前，请认真阅读《用户服务协议》及《隐私政策》的全部条款，您同意并接受全部条款后再接受我们的服务。");
        spannableString.setSpan(new ClickableSpan(){

            @Override
            public void onClick(View widget) {
                XieyiActivity.openAgreement(SplashActivity.this, 0);
            }
        }, 51, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan(){

            @Override
            public void onClick(View widget) {
                XieyiActivity.openAgreement(SplashActivity.this, 1);
            }
        }, 60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        desIv.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        desIv.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(view);
        // Not cancelable, so the user has to pick one of the two buttons.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();

        notView.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Declining closes the splash without saving the flag, so the dialog returns on the
            // next launch.
            finish();
        });

        okView.setOnClickListener(v -> {
            // Accepting stores the flag before loading, so later launches go straight to the
            // permission check.
            Preferences.putFlag("is_first", false);
            if (dialog != null) {
                dialog.dismiss();
            }
            checkPermissionAndLoad();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumed is true here only when finishSplash ran while the activity was paused, so this
        // resume completes the deferred navigation.
        if (resumed) {
            finishSplash();
        }
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending onNoAD navigation so it cannot start MainActivity after this activity
        // is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys are reported as handled; the activity finishes only when backAllowed is true.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (backAllowed) finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
