/*
 * The start, doing the Android host's part under Robolectric: it starts the backend replacement,
 * launches the launcher activity that the manifest names, runs the main looper until the grid has
 * loaded and prints the texts on the screen. Run by `mvn -q test -Dtest=AppStart`.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollatec.hot.video2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendServer.start(BackendServer.DATA);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View grid = activity.findViewById(R.id.rvAppList);
        View noApps = activity.findViewById(R.id.tvNoappAvilable);
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && grid.getVisibility() == View.VISIBLE && ((ViewGroup) grid).getChildCount() == 0
                && noApps.getVisibility() != View.VISIBLE; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
