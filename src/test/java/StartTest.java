import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends PhoneTest
{
    @Test
    public void showsTheCandyOnBlackWithExitStartAndAbout()
    {
        assertSame(CandyCanvas.instance, display().getCurrent());
        assertTrue(imageCentred());
        assertTrue(pixel(0, 0) == BLACK);
    }
}
