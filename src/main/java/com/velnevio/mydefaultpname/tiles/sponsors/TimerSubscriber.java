package com.velnevio.mydefaultpname.tiles.sponsors;

/** Each 50 ms tick fills the sponsor screen's progress bar by one; when the widget's ticks end, its next widget shows. */
public final class TimerSubscriber extends sh.g_2<Object> {
    public final SponsorScreenActivity activity;

    public TimerSubscriber(SponsorScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object tick) {
        activity.progressBar.incrementProgressBy(1);
    }

    @Override
    public void onCompleted() {
        SponsorScreenActivity.advanceScreen(activity);
    }

    @Override
    public void onError(Throwable error) {
    }
}
