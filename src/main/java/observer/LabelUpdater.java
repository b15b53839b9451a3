package observer;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/** Shows an observed count, such as the hint balance of the store (kind 2), in a label. */
public final class LabelUpdater implements Observer<Integer> {
    public final int kind;
    public final TextView label;

    public LabelUpdater(int kind, TextView label) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public void onChanged(Integer value) {
        label.setText(String.valueOf(value));
    }
}
