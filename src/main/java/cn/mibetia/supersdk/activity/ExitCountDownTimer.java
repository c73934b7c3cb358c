/*
 * Android CountDownTimer tied to one activity. The total time and tick interval in milliseconds go
 * straight to the platform timer. The platform calls onTick once per interval and onFinish when
 * time runs out, and both forward to cV.
 */
package cn.mibetia.supersdk.activity;

import android.os.CountDownTimer;

import com.bangcle.andJni.JniLib1603089280;

class ExitCountDownTimer extends CountDownTimer {
    final AntiAddictionActivity activity;
    ExitCountDownTimer(AntiAddictionActivity activity, long millisInFuture, long countDownInterval) {
        // Must be the first statement; the activity field is assigned after the timer is
        // configured.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished is the remaining time the platform reports at this tick.
        JniLib1603089280.cV(new Object[]{this,millisUntilFinished,181});
    }

    @Override
    public void onFinish() {
        JniLib1603089280.cV(new Object[]{this,180});
    }
}
