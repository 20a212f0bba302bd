package com.quavovex.ncm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quavovex.ncm.comm.WelcomesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric against the stand-in server, as its host would.
 * It launches the launcher activity, runs the main looper and clock, follows every activity the app
 * starts, prints each screen it reaches and saves a screenshot under target/screens/.
 * A fresh host has no stored preferences, so the first launch ends on onboarding; the launcher is
 * then started a second time, as a user reopening the app would.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private int shots;

    @Test
    public void start() throws Exception {
        TestSupport.server();
        for (int launch = 1; launch <= 2; launch++) {
            Activity current = show(TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomesActivity.class)));
            // the splash counts down on a worker thread in real seconds: give each launch 15 s
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
                TestSupport.pump(100);
                Thread.sleep(40);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // an intent without a component is the system's permission dialog: left unanswered
                if (next != null && next.getComponent() != null) {
                    current = show(TestSupport.launch(next));
                }
            }
            show(current);
        }
    }

    private Activity show(Activity activity) throws Exception {
        TestSupport.pump(300);
        View decor = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        File dir = new File(System.getProperty("screenshots.dir", "target"), "screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("[start] screen " + shots + ": " + name + " -> " + file);
        return activity;
    }
}
