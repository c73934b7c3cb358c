/*
 * Sets the countdown label to its one-second text by going through the timer to its activity's
 * countDownView.
 */
package cn.mibetia.supersdk.activity;

class CountDownLastSecondRunnable implements Runnable {
    final ExitCountDownTimer timer;

    CountDownLastSecondRunnable(ExitCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // setText touches a View, so run must execute on the thread that owns the activity's
        // views.
        this.timer.activity.countDownView.setText(this.timer.activity.getFormattedString("super_exit_game_count_down", "1"));
    }
}
