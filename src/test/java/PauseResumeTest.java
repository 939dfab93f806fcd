/*
 * Pauses and restarts the MIDlet on a product's text screen. It then expects the same canvas,
 * identical pixels and exactly one thread in the loop, and checks that Picture still answers.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseResumeTest extends PhoneTest
{
    @Test
    public void resumeKeepsTheScreenAndOneLoopAndCommandsStillAnswer() throws Exception
    {
        pick("Start");
        waitForCommands("Picture");
        int[] product = screen();

        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();

        assertSame(CandyCanvas.instance, display().getCurrent());
        assertArrayEquals(product, screen());
        assertEquals(1, loopThreads());
        showPicture();
    }
}
