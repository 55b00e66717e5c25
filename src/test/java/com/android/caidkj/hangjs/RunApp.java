/*
 * Runs the app once under Robolectric and reports what it ends up showing. main runs the run test
 * through JUnitCore, so it can start from exec:java, prints any failure traces and exits with the
 * result. run starts either the launcher activity or the class named by the activity property with
 * string extras, then advances the clock. After that it prints the top activity's class name and
 * texts, and draws that activity's decor view into a PNG file.
 */
package com.android.caidkj.hangjs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone does, under Robolectric, with the stand-in API server in this process; lets it run,
 * prints the texts the screen shows and saves a screenshot.
 * {@code mvn -q test-compile exec:java [-Dactivity=<class name> -Dextras=key=value,...] [-Dseconds=8] [-Dshot=file.png]}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) {
        // Going through JUnitCore lets the RobolectricTestRunner named on the class set up the
        // Android environment that run() depends on.
        Result result = JUnitCore.runClasses(RunApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only if the test passed, so a shell script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Host host = new Host();
        String name = System.getProperty("activity");
        if (name == null) {
            host.launch();
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            // For example, -Dextras=id=p1,type=10 gives the string extras id=p1 and type=10. Each
            // pair is split at its first '=', so a=b=c gives key a with value b=c. Pairs with no
            // '=' are skipped, including the single empty piece when the property is unset, and a
            // value cannot contain a comma.
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            host.launch(intent);
        }
        // Long.getLong reads the seconds system property and falls back to 8 seconds.
        host.advance(Duration.ofSeconds(Long.getLong("seconds", 8)));
        Activity activity = host.top();
        System.out.println("== " + (activity == null ? "no activity" : activity.getClass().getName()) + " ==");
        System.out.print(Host.texts(activity));
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            // Android's createBitmap throws if the decor view still has zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path defaults to target/screen.png under the working directory, and it is made
            // absolute so the printed line shows the full path.
            File shot = new File(System.getProperty("shot", "target/screen.png")).getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + shot + " ==");
        }
    }
}
