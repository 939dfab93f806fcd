/*
 * Starts the program as a MIDlet: startApp builds the canvas, its off-screen buffer and drawing
 * context, makes it current, and launches the canvas thread once. commandAction is the only link
 * from the user to that thread, storing each chosen command in lastCommand for the canvas's wait
 * loops to read.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet implements CommandListener
{
    private Display display;
    public static FW instance = null;
    /**
     * Volatile so that the canvas thread, spinning on this field, sees writes made by
     * commandAction on the UI thread.
     */
    public static volatile Command lastCommand;
    public static Displayable currentScreen;
    public static Form form;
    private boolean started = false;
    private CandyCanvas canvas = null;

    public void startApp()
    {
        display = Display.getDisplay(this);
        instance = this;
        lastCommand = null;

        // canvas is null only on the first call, so a resume just repaints the existing buffer.
        if (canvas == null) // start
        {
            canvas = new CandyCanvas();
            canvas.instance = canvas;
            // buffer and graphics must exist before the thread starts below, since run draws
            // through them straight away.
            canvas.buffer = Image.createImage(canvas.getWidth(), canvas.getHeight());
            canvas.graphics = canvas.buffer.getGraphics();
            TextBox tb = new TextBox ("", "", 2, 0);
            Alert alt = new Alert ("", "", null, AlertType.INFO);
            List l = new List ("", 3);
            display.setCurrent (canvas);
            currentScreen = canvas;
            
            try
            {
                canvas.setCommandListener(this);
            }
            catch (Exception E)
            {
            }
            form = new Form("");
            form.setCommandListener (instance);
        }
        else // Resume
        {
            canvas.repaint();
            canvas.serviceRepaints();
        }
        // started keeps a resume from launching a second canvas thread.
        if (!started)
        {
            new Thread(canvas).start();
            started = true;
        }
    }

    public void pauseApp()
    {
    }

    /**
     * Clears the shared statics the canvas thread uses, then tells the platform the MIDlet has
     * ended.
     */
    public void destroyApp(boolean b)
    {
        canvas = null;
        CandyCanvas.buffer = null;
        CandyCanvas.graphics = null;
        currentScreen = null;
        form = null;
        instance = null;
        lastCommand = null;
        notifyDestroyed();
    }

    public void commandAction(Command c, Displayable d)
    {
        lastCommand = c;
    }
}
