/*
 * Checks the About form reached from the splash, once for each way out. Each pass picks About,
 * waits for OK and Back, checks the form's title, its item count of 20 and a few items by
 * position, then leaves by OK or Back and expects the splash again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class AboutTest extends PhoneTest
{
    @Test
    public void aboutShowsTheTextAndOkOrBackReturnsToTheSplash()
    {
        // The second pass can pick About again because the first pass ends back on the splash.
        for (String leave : new String[] {"OK", "Back"})
        {
            pick("About");
            waitForCommands("OK", "Back");
            Form form = (Form) display().getCurrent();
            assertEquals("Candy: About", form.getTitle());
            assertEquals(20, form.size());
            assertTrue(form.get(0) instanceof ImageItem);
            assertTrue(((StringItem) form.get(1)).getText().startsWith("About:"));
            assertTrue(((StringItem) form.get(14)).getText().startsWith("Email: info@"));
            assertTrue(form.get(19) instanceof ImageItem);

            pick(leave);
            assertSplash();
        }
    }
}
