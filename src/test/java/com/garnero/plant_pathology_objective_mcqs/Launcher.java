package com.garnero.plant_pathology_objective_mcqs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here: {@code mvn -B test -Dtest=Launcher [-Dscreen=<destination id>]
 * [-Dargs=key=value,...]} (args: the screen's arguments, whole numbers as ints, the rest as strings).
 * Writes target/screen.png and prints the toolbar title. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String screen = System.getProperty("screen");
        if (screen != null && !screen.isEmpty()) {
            // The destination is looked up by resource name; a name with no such id gives 0.
            int id = activity.getResources().getIdentifier(screen, "id", activity.getPackageName());
            Bundle args = null;
            String argList = System.getProperty("args");
            if (argList != null && !argList.isEmpty()) {
                args = new Bundle();
                for (String pair : argList.split(",")) {
                    // The limit of 2 keeps any further '=' inside the value, so "title=a=b" gives
                    // the key "title" and the value "a=b".
                    String[] keyValue = pair.split("=", 2);
                    try {
                        // A value that parses as an int is stored as an int ("7" gives 7);
                        // anything else, such as "1.5", is stored as a string.
                        args.putInt(keyValue[0], Integer.parseInt(keyValue[1]));
                    } catch (NumberFormatException e) {
                        args.putString(keyValue[0], keyValue[1]);
                    }
                }
            }
            Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(id, args);
            // lets the screen's animations (e.g. a chart's) run to their end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        View root = activity.getWindow().getDecorView();
        // Fixed 1080x1920 measure and layout give the image a known size whatever the window size
        // is. Drawing needs the NATIVE graphics mode set on the class.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Toolbar title: " + activity.toolbar.getTitle());
    }
}
