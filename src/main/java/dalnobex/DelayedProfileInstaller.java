package dalnobex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

/**
 * Frame callback that defers profile installation until a frame has been drawn.
 */
public final class DelayedProfileInstaller implements Choreographer.FrameCallback {

    public final Context context;

    public DelayedProfileInstaller(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.context = context;
    }

    @Override
    public final void doFrame(long frameTime) {
        Handler handler = Handler.createAsync(Looper.getMainLooper());
        // Start the install 5 to 6 seconds after the frame, with a random spread.
        int delayJitter = new Random().nextInt(Math.max(1000, 1));
        // Step 0 of DalnoBexTask moves the work off the main thread.
        handler.postDelayed(new DalnoBexTask(this.context, 0), delayJitter + 5000);
    }
}
