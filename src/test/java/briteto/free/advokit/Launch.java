/*
 * Walks the app's start-up chain the way the system would. Each requested activity is resolved
 * from the manifest, built and set up, and the next start request is awaited until none arrives.
 * The last screen reached is reported as its title and visible texts on standard output, and drawn
 * to a PNG file.
 */
package briteto.free.advokit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part: starts the launcher activity, starts each activity that the app then asks
 * for as Android would, and shows the screen it lands on (title, visible texts, target/launch.png).
 * Not named *Test, so `mvn test` skips it; run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        // The chain begins with the package's launcher intent.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        while (intent != null) {
            // The package manager maps the intent, explicit or by action, to the activity class
            // declared for it.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            Class<? extends Activity> target = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            System.out.println("start " + target.getSimpleName() + " for " + intent);
            // Each activity replaces the previous one as screen, so after the loop screen is the
            // last one, the one that asked for nothing further.
            screen = Robolectric.buildActivity(target, intent).setup().get();
            intent = awaitNextStart();
        }
        // Runs pending main-thread work so the layout is final before texts are read and the view
        // is drawn.
        ShadowLooper.idleMainLooper();
        System.out.println("title: " + screen.getTitle());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // stream even if compression throws.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /** The next activity the app asked for; Splash asks from its own thread after three seconds. */
    private static Intent awaitNextStart() throws InterruptedException {
        // Up to 50 rounds of 100 ms give the app about five seconds, enough for a request posted
        // after three; returning null ends the launch loop.
        for (int i = 0; i < 50; i++) {
            // Idling first lets messages posted to the main thread run, so a startActivity call
            // they make is recorded.
            ShadowLooper.idleMainLooper();
            // Reading the next started activity also removes it, so each request is handled once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
