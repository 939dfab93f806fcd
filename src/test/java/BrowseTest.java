/*
 * Walks the nine products from the splash with Start and Next, keeping each product's text screen
 * and checking that no two are alike. It then checks how the first product is drawn, checks that
 * Next and Back wrap round at both ends, and ends with Exit back on the splash.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class BrowseTest extends PhoneTest
{
    /**
     * True if any pixel in rows top up to, not including, bottom is white, with alpha ignored; the
     * array is row-major, so row r starts at r * width.
     */
    static boolean whiteBetween(int[] screen, int top, int bottom)
    {
        int w = CandyCanvas.buffer.getWidth();
        for (int p = top * w; p < bottom * w; p++)
        {
            if ((screen[p] & 0xFFFFFF) == 0xFFFFFF)
            {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startBrowsesTheNineCandiesAroundAndExitReturnsToTheSplash()
    {
        pick("Start");
        // Indexed 1 to 9 so the index matches the product's place; slot 0 stays null.
        int[][] products = new int[10][];
        for (int i = 1; i <= 9; i++)
        {
            if (i > 1)
            {
                pick("Next");
            }
            waitForCommands("Picture");
            products[i] = screen();
            // The picture screen brings back Next, which the next pass picks.
            showPicture();
            for (int j = 1; j < i; j++)
            {
                assertFalse("products " + j + " and " + i + " look the same", Arrays.equals(products[j], products[i]));
            }
        }

        // the first is Snickers: its name in white, centred on the top quarter, its description below over several lines
        int w = CandyCanvas.buffer.getWidth();
        int h = CandyCanvas.buffer.getHeight();
        Font title = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        // The title's top edge, which puts its middle on the quarter line; a height of 320 and a
        // 20-pixel font give 80 - 10 = 70.
        int top = h / 4 - title.getHeight() / 2;
        Image expected = Image.createImage(w, h);
        Graphics g = expected.getGraphics();
        // A new Graphics draws in black, so this paints the whole background black before the
        // title goes on in white.
        g.fillRect(0, 0, w, h);
        g.setColor(0xffffff);
        g.setFont(title);
        g.drawString("Snickers", w / 2 - title.stringWidth("Snickers") / 2, top, Graphics.TOP | Graphics.LEFT);
        int[] titleRows = new int[w * title.getHeight()];
        expected.getRGB(titleRows, 0, w, 0, top, w, title.getHeight());
        assertArrayEquals(titleRows, Arrays.copyOfRange(products[1], top * w, (top + title.getHeight()) * w));
        int line = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
        // The description is taken to start one title height below the title's bottom edge.
        int text = top + 2 * title.getHeight();
        for (int l = 0; l < 3; l++)
        {
            assertTrue("description line " + l, whiteBetween(products[1], text + l * line, text + (l + 1) * line));
        }

        pick("Next"); // the last goes round to the first
        waitForCommands("Picture");
        assertArrayEquals(products[1], screen());
        showPicture();
        pick("Back"); // the first goes back to the last
        waitForCommands("Picture");
        assertArrayEquals(products[9], screen());
        showPicture();
        pick("Back");
        waitForCommands("Picture");
        assertArrayEquals(products[8], screen());
        showPicture();

        pick("Exit");
        assertSplash();
    }
}
