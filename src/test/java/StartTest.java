import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends PhoneTest
{
    @Test
    public void showsTheCandyOnBlackWithExitStartAndAbout()
    {
        // startPhone has waited for Exit, Start and About on the canvas
        assertSame(CandyCanvas.instance, display().getCurrent());
        assertTrue(imageCentred());
        assertEquals(BLACK, pixel(0, 0));
    }
}
