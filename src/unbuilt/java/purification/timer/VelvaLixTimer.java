/*
 * Counts down a VelvaLixTimerService's duration, ticking once per second. Each tick rounds the
 * remaining time to seconds and hands the service's notification for that count to
 * AnimationUpdater under a fixed id. On finish it marks the service finished and stops it.
 */
package purification.timer;

import android.os.CountDownTimer;

import com.bradelin.trailsense.tools.velvalix.infrastructure.VelvaLixTimerService;

import app.ui.MathUtils;
import app.updates.AnimationUpdater;

public final class VelvaLixTimer extends CountDownTimer {
    public final VelvaLixTimerService service;

    public VelvaLixTimer(
        VelvaLixTimerService service,
        long duration
    ) {
        super(duration, 1000);
        this.service = service;
    }

    @Override
    public void onTick(long milliseconds) {
        // Remaining milliseconds become seconds before rounding, e.g. 59600 gives 59.6.
        int seconds = MathUtils.round(milliseconds / 1000f);
        AnimationUpdater.INSTANCE.update(this.service, 57293759, this.service.getNotification(seconds));
    }

    @Override
    public void onFinish() {
        // The finished flag is set before stopService runs.
        service.finished = true;
        service.stopService(false);
    }
}
