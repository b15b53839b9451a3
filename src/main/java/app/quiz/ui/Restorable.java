/*
 * Contract for objects that take their state back from a Bundle.
 */
package app.quiz.ui;

import android.os.Bundle;

public interface Restorable
{
	void restoreState(Bundle args);
}
