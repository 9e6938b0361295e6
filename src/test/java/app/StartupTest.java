package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.rkv.rpguide.activities.LauncherActivity;
import com.rkv.rpguide.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartupTest extends AppTest {
    @Test
    public void introShowsPagesAndGotItOnTheLastOpensSplash() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals("page 1 of 3", activity.pageText.getText().toString());
        assertEquals(View.GONE, activity.gotItButton.getVisibility());
        activity.viewPager.setCurrentItem(2);
        assertEquals("page 3 of 3", activity.pageText.getText().toString());
        assertEquals(View.VISIBLE, activity.gotItButton.getVisibility());
        activity.viewPager.setCurrentItem(1);
        assertEquals(View.GONE, activity.gotItButton.getVisibility());
        activity.viewPager.setCurrentItem(2);
        activity.gotItButton.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
