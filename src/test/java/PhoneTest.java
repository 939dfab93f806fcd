import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;

import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;
import org.microemu.device.ui.DisplayableUI;

// Starts FW headless in MicroEmulator, as the phone does, and picks commands as the phone does.
// Surefire runs each test class in a JVM of its own: the MIDlet's loop keeps its state in statics.
public abstract class PhoneTest
{
    static final int LIGHT = 0xF0E0C0; // the colour of the placeholder images
    static final int BLACK = 0x000000;

    @Before
    public void startPhone()
    {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
        waitForCommands("Exit", "Start", "About");
    }

    // the host's display; null once the MIDlet is destroyed
    static DisplayAccess display()
    {
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        return access == null ? null : access.getDisplayAccess();
    }

    // the commands on the screen shown; none before the MIDlet has shown one
    static List<Command> commands()
    {
        List<Command> commands = new ArrayList<Command>();
        // read each once: the MIDlet may be destroyed meanwhile
        DisplayAccess display = display();
        DisplayableUI current = display == null ? null : display.getCurrentUI();
        if (current == null)
        {
            return commands;
        }
        for (Object ui : current.getCommandsUI().toArray())
        {
            commands.add(((CommandUI) ui).getCommand());
        }
        return commands;
    }

    static List<String> labels()
    {
        List<String> labels = new ArrayList<String>();
        for (Command c : commands())
        {
            labels.add(c.getLabel());
        }
        return labels;
    }

    static void waitFor(String what, BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out waiting for " + what + "; commands " + labels(), System.currentTimeMillis() < end);
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    static void waitForCommands(String... expected)
    {
        List<String> wanted = java.util.Arrays.asList(expected);
        waitFor("commands " + wanted, () ->
        {
            List<String> labels = labels();
            return labels.size() == wanted.size() && labels.containsAll(wanted);
        });
    }

    // the splash: the candy centred on black with Exit, Start and About on the canvas
    static void assertSplash()
    {
        waitForCommands("Exit", "Start", "About");
        assertSame(CandyCanvas.instance, display().getCurrent());
        assertTrue(imageCentred());
    }

    // Picture on a product's text shows its image with Exit, Back and Next
    static void showPicture()
    {
        pick("Picture");
        waitFor("the picture", PhoneTest::imageCentred);
        waitForCommands("Exit", "Back", "Next");
    }

    // picks the command with this label on the screen shown, once, as the user does on the phone
    static void pick(String label)
    {
        for (Command c : commands())
        {
            if (c.getLabel().equals(label))
            {
                display().commandAction(c, display().getCurrent());
                return;
            }
        }
        throw new AssertionError("no command " + label + " in " + labels());
    }

    // the threads running the MIDlet's loop, CandyCanvas.run
    static int loopThreads()
    {
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
        {
            for (StackTraceElement e : stack)
            {
                if (e.getClassName().equals("CandyCanvas") && e.getMethodName().equals("run"))
                {
                    n++;
                }
            }
        }
        return n;
    }

    static int pixel(int x, int y)
    {
        int[] rgb = new int[1];
        CandyCanvas.buffer.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    static int[] screen()
    {
        int w = CandyCanvas.buffer.getWidth();
        int h = CandyCanvas.buffer.getHeight();
        int[] rgb = new int[w * h];
        CandyCanvas.buffer.getRGB(rgb, 0, w, 0, 0, w, h);
        return rgb;
    }

    // a 40 x 30 placeholder image drawn centred on black
    static boolean imageCentred()
    {
        int x = CandyCanvas.buffer.getWidth() / 2 - 20;
        int y = CandyCanvas.buffer.getHeight() / 2 - 15;
        return pixel(x, y) == LIGHT && pixel(x + 39, y + 29) == LIGHT
            && pixel(x - 1, y) == BLACK && pixel(x + 40, y + 29) == BLACK && pixel(x, y + 30) == BLACK;
    }
}
