/*
 * Checks that the two buttons of the first screen start the manual and the automatic menu.
 */
package hae.optispray;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.MenuAutomatiqueActivity;
import hae.optispray.activities.MenuManuelActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theButtonsOpenTheManualAndAutomaticMenus() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.buttonmanu).performClick();
        assertEquals(MenuManuelActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this check sees only the second
        // button's intent.
        activity.findViewById(R.id.buttonauto).performClick();
        assertEquals(MenuAutomatiqueActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
