package observer;

import androidx.lifecycle.Observer;

import com.dralerex.maps.R;
import com.dralerex.quiz.views.Label;

/** Shows an observed count in a label: kind 2 is the hint balance of the store ("Hints: 120"). */
public final class LabelUpdater implements Observer<Integer> {
    public final int kind;
    public final Label label;

    public LabelUpdater(int kind, Label label) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public void onChanged(Integer value) {
        // kind is not read, so every value is shown as hints; for example, 120 gives "Hints: 120".
        label.setText(label.getContext().getString(R.string.hints) + ": " + value);
    }
}
