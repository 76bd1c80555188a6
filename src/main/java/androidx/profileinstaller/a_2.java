/*
 * When the frame callback fires, schedules a profile write for the stored context: a main-looper
 * handler waits a random delay, then hands ProfileInstaller.writeProfile to a one-thread executor
 * so the write runs off the main thread.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class a_2 implements Choreographer.FrameCallback {
    public final Context a;

    public a_2(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.a = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        Handler handlerCreateAsync = Handler.createAsync(Looper.getMainLooper());
        // nextInt(1000) yields 0 to 999, so the delay is 5000 to 5999 ms; the executor has no core
        // threads and zero keep-alive, so its one thread ends after the write.
        Random random = new Random();
        // Post the follow-up work (writing the profile on a background thread) after a randomised
        // delay of 5 to 6 seconds.
        handlerCreateAsync.postDelayed(() -> new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                .execute(() -> ProfileInstaller.writeProfile(this.a)), random.nextInt(Math.max(1000, 1)) + 5000);
    }
}
