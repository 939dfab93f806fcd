/*
 * Checks the first screen: the splash, with a black top-left corner.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends PhoneTest
{
    @Test
    public void showsTheCandyOnBlackWithExitStartAndAbout()
    {
        assertSplash();
        assertEquals(BLACK, pixel(0, 0));
    }
}
