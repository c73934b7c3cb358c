package cn.mibetia.supersdk.activity;

class AntiAddictionActivityClosure4x1 implements Runnable {
    final AntiAddictionActivityClosure4 timer;

    AntiAddictionActivityClosure4x1(AntiAddictionActivityClosure4 timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        this.timer.activity.countDownView.setText(this.timer.activity.getFormattedString("super_exit_game_count_down", new Object[]{"1"}));
    }
}
