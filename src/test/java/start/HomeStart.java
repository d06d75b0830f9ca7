package start;

import static testutil.CmsServerRule.idle;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import testutil.CmsServerRule;

/**
 * The program's start (not a test): serves the CMS stand-in on a free loopback port, launches the
 * manifest's launcher activity through the app's own application class, prints the texts shown and
 * writes the screen to target/home.png. Run with: mvn -B test -Dtest=HomeStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class HomeStart {

    @Rule
    public final CmsServerRule cms = new CmsServerRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // If the manifest declares no launcher activity, launch is null and this line throws
        // before anything is shown.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so its views are
        // attached and measured afterwards.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets the requests answer and their callbacks run.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 40 ms give the server roughly 2 s in total, and each idle() runs
            // whatever callbacks were posted to the main looper by then.
            Thread.sleep(40);
            idle();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getSimpleName() + " (" + app.getClass().getSimpleName() + ")");
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size; with the w411dp-h731dp-xhdpi qualifier
        // (2 px per dp) that is about 822 x 1462 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // getLatestDialog gives the most recently created dialog or null, and the isShowing check
        // leaves out one that was already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            printTexts(dialogView);
            // An alpha of 0x80 (128 of 255) darkens the page by about half before the dialog is
            // drawn on top.
            canvas.drawARGB(0x80, 0, 0, 0);
            // This centres the dialog; for example, a 700-pixel-wide dialog on an 822-pixel screen
            // is shifted (822 - 700) / 2 = 61 px to the right.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory, and FileOutputStream throws if no target
        // folder exists there.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
