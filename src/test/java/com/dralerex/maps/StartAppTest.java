/*
 * Drives MainActivity through the full setup lifecycle on a 360 x 640 dp xhdpi screen with native
 * graphics. It walks the decor view, draws it into a bitmap of its laid-out size, and checks where
 * the menu container sits before tearing the controller down.
 */
package com.dralerex.maps;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralerex.quiz.views.ScalableTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the app, prints the texts on the screen and writes
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    @Test
    public void startApp() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        // Width and height come from the layout done by setup(); a view not laid out yet would
        // report 0, and createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        // mkdirs creates target when it is missing; its result is ignored, so an existing folder
        // is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());

        // The main menu is shown in the container, below the toolbar
        View toolbar = activity.findViewById(R.id.toolbar);
        ViewGroup container = activity.findViewById(R.id.container);
        assertTrue(container.getChildCount() > 0);
        int[] toolbarAt = new int[2], containerAt = new int[2];
        toolbar.getLocationOnScreen(toolbarAt);
        container.getLocationOnScreen(containerAt);
        // The container's screen y must be at or below the toolbar's bottom edge, so the two
        // cannot overlap.
        assertTrue(containerAt[1] >= toolbarAt[1] + toolbar.getHeight());
        // Runs the rest of the lifecycle so the activity does not outlive the test.
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first walk that skips a view that is not VISIBLE together with all its children. A
     * view that is a TextView takes the first branch, and an empty TextView prints nothing. A
     * ScalableTextView prints whenever its text is non-null, even when that text is empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ScalableTextView && ((ScalableTextView) view).getText() != null) {
            System.out.println("Text: " + ((ScalableTextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
