/*
 * Checks both ways the MIDlet ends: Exit on the splash, and an exception thrown in the loop. Each
 * test waits until no thread runs CandyCanvas.run, then expects FW.instance to be null.
 */
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QuitTest extends PhoneTest
{
    @Test
    public void exitOnTheSplashDestroysTheMidlet()
    {
        pick("Exit");
        waitFor("the loop to end", () -> loopThreads() == 0);
        assertNull(FW.instance);
        assertNull(CandyCanvas.buffer);
    }

    @Test
    public void aFailureInTheLoopDestroysTheMidletRatherThanFreezingIt()
    {
        CandyCanvas.graphics = null; // the next drawing call throws
        pick("Start");
        waitFor("the loop to end", () -> loopThreads() == 0);
        assertNull(FW.instance);
    }
}
