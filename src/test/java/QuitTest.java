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
}
