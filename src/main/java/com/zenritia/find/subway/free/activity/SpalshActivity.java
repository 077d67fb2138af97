/*
 * Shows a splash screen that asks for consent to the user agreement and privacy policy on first
 * launch, and otherwise goes straight to a timed ad phase before opening MainActivity. onCreate
 * picks the path from the stored "is_first" flag, and accepting the dialog joins the same startAds
 * path. startAds runs the progress bar and requests the ad, then after 3 seconds either shows the
 * ad with a countdown or moves on. The delayed callbacks and the skip and back handlers share the
 * skipped field, which stops a later callback from opening MainActivity again after an earlier
 * exit.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenritia.find.subway.free.ads.AdConfig;
import com.zenritia.find.subway.free.ads.AdLoader;
import com.zenritia.find.subway.free.util.Preferences;
import com.zenritia.find.subway.shanghai.free.R;

public class SpalshActivity extends Activity {
    private ViewGroup adContainer;
    private TextView skipView;
    private ProgressBar progressBar;
    private AdLoader adLoader;
    private int countdownSeconds = 4;
    /**
     * Set when the user taps skip or backs out of the ad; every pending delayed callback checks it
     * first so MainActivity is not started a second time.
     */
    public boolean skipped;

    /**
     * Moves the bar forward by 2 every 50 ms by posting itself again; with a maximum of 100 that
     * is 50 ticks, about 2.5 seconds. It stops once skipped is set or the activity is finishing.
     */
    private void animateProgress() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (skipped)
                    return;
                if (isFinishing())
                    return;
                // Stops one step before the maximum would be passed: with a maximum of 100, 98
                // becomes 100, and then 100 > 98 ends the loop.
                if (progressBar.getProgress() <= progressBar.getMax() - 2) {
                    progressBar.setProgress(progressBar.getProgress() + 2);
                    animateProgress();
                }
            }
        }, 50);
    }

    /**
     * Builds the consent dialog, whose text holds two tappable links that open XieyiActivity with
     * index 0 or 1.
     */
    private void showPrivacyDialog() {
        final View v = LayoutInflater.from(this).inflate(R.layout.dialog_yonghu, null);
        TextView desIv = v.findViewById(R.id.desIv);
        SpannableString string = new SpannableString(
                " 欢迎使用上海地铁查询App！本软件非常注意保护您的隐私和个人信息。您在使用本软件前，请认真阅读《用户服务协议》及《隐私政策》的全部条款，您同意并接受全部条款后再接受我们的服务。");
        // Links over the user agreement and privacy policy titles
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                XieyiActivity.openAgreement(SpalshActivity.this, 0);
            }
        }, 48, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                XieyiActivity.openAgreement(SpalshActivity.this, 1);
            }
        }, 57, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        desIv.setText(string);
        final View notView = v.findViewById(R.id.notView);
        final View okView = v.findViewById(R.id.okView);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        desIv.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(v);
        // Not cancelable, so the user can only leave the dialog through one of its two buttons.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        notView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Declining finishes without storing the flag, so the dialog appears again on the
                // next launch.
                finish();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before startAds so that later launches skip the dialog and go to startAds
                // straight from onCreate.
                Preferences.putFlag("is_first", false);
                if (dialog != null) {
                    dialog.dismiss();
                }
                startAds();
            }
        });
    }

    private void startAds() {
        animateProgress();
        if (AdConfig.isEnabled()) {
            adLoader.loadAd("ca-app-pub-0000000000000000/0000000000", this, adContainer);
        }

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipped = true;
                goToMain();
            }
        });

        // The ad gets 3 seconds, and only the loaded flag at that moment decides the path, so an
        // ad that finishes loading later is never shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (skipped)
                    return;
                if (adLoader.loaded) {
                    adContainer.setVisibility(View.VISIBLE);
                    // Shows one more than countdownSeconds. Starting from 4, the label reads 5 at
                    // 3 s, then 4, 3, 2 and 1 at each following second, and MainActivity opens at
                    // 8 s.
                    skipView.setText("点击跳过 " + (countdownSeconds + 1) + "秒");
                    startCountdown();
                } else {
                    goToMain();
                }
            }
        }, 3000);
    }

    private void startCountdown() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (skipped)
                    return;
                // Reached on the tick after the label showed 1, once the counter has been lowered
                // to 0.
                if (countdownSeconds <= 0) {
                    goToMain();
                    return;
                }

                skipView.setText("点击跳过 " + countdownSeconds + "秒");
                countdownSeconds--;
                startCountdown();
            }
        }, 1000);
    }

    /**
     * finish removes the splash from the back stack, so Back from MainActivity does not return to
     * it.
     */
    private void goToMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // Back is ignored until the ad is shown
    @Override
    public void onBackPressed() {
        // Once the ad is visible, Back acts the same as tapping skip.
        if (adContainer.getVisibility() == View.VISIBLE) {
            skipped = true;
            goToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        adContainer = findViewById(R.id.adContainer);
        skipView = findViewById(R.id.skip_view);
        progressBar = findViewById(R.id.mhp_1);
        adLoader = new AdLoader();

        // The default of true means that a fresh install, with nothing stored yet, sees the
        // dialog.
        if (Preferences.getFlag("is_first", true))
            showPrivacyDialog();
        else
            startAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loader created in onCreate when the activity is destroyed.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
