package app.quiz.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LettersShotTmpTest {
    @Test public void shots() throws Exception {
        LettersFragment f = (LettersFragment) LettersFragmentTest.open("AfricaHard");
        PlacedLetter p = f.gameState.findFreePlacement();
        LettersFragmentTest.click(f.letterButtons.get(LettersFragmentTest.letter(f, p.text, true)));
        View root = f.requireActivity().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/letters-shot/hard.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
