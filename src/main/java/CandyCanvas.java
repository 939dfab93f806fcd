/*
 * Runs a small product-browsing program on its own thread, drawing every screen into a shared
 * off-screen image that paint copies to the display. run fills the product tables and then loops
 * on a start screen offering Exit, Start and About. Start leads to browseProducts, which
 * alternates a text page from showProduct with the product picture; About builds a Form through
 * showAbout. Input comes only from commands: each wait spins on FW.lastCommand, which
 * FW.commandAction sets, until it matches a command object created for that screen. FW must set
 * buffer, graphics and instance before this thread starts.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CandyCanvas extends Canvas implements Runnable
{

    /**
     * Copies the whole off-screen buffer. All drawing happens on the run thread through graphics,
     * and repaint followed by serviceRepaints brings it here before that thread goes on.
     */
    public void paint(Graphics g)
    {
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    private static Command backCommand;
    /**
     * Slot of the last filled product entry; Back from slot 1 wraps to it.
     */
    private static int lastIndex;
    private static int x, y;
    private static Image separator;
    private static Command okCommand;
    private static Command aboutCommand;
    /**
     * Product slot being shown, kept within 1..lastIndex by browseProducts.
     */
    private static int current;
    private static String productNames[];
    private static String descriptions[];
    private static Command exitCommand;
    private static Image productImage;
    /**
     * Off-screen image the size of the canvas, created by FW.startApp; graphics draws into it.
     */
    public static Image buffer;
    public static CandyCanvas instance;
    public static Graphics graphics;
    private static Command nextCommand;
    private static int v;
    private static String aboutText[];
    /**
     * Command most recently read from FW.lastCommand in a wait loop. After a page closes it is set
     * to mainCommand, which is never added to a screen.
     */
    private static Command currentCommand;
    private static String imageNames[];
    private static Image candy;
    private static Command startCommand;
    /**
     * Only i[0] is used, as the loop counter while the tables are filled.
     */
    private static int i[];
    private static Command mainCommand;

    public void run()
    {
        try
        {
            boolean stop = false;
            Random rnd = new Random();
            i = new int[25];
            // Placeholder images and empty-labelled commands give every field a value before the
            // real ones are loaded.
            candy = Image.createImage(1, 1);
            productImage = Image.createImage(1, 1);
            separator = Image.createImage(1, 1);
            x = 0;
            y = 0;
            current = 0;
            v = 0;
            lastIndex = 0;


            //define images in an array
            imageNames = new String[31];
            // Every slot starts as an empty string, so the empty-slot tests in browseProducts and
            // showAbout can call compareTo on any index. In imageNames, slot 0 and slots 10
            // through 30 stay empty and mark the ends of the product list.
            for (i[0] = 0; i[0] <= 30; i[0]++)
                imageNames[i[0]] = new String();
            descriptions = new String[31];
            for (i[0] = 0; i[0] <= 30; i[0]++)
                descriptions[i[0]] = new String();
            productNames = new String[31];
            for (i[0] = 0; i[0] <= 30; i[0]++)
                productNames[i[0]] = new String();

            aboutText = new String[31];
            for (i[0] = 0; i[0] <= 30; i[0]++)
                aboutText[i[0]] = new String();

            nextCommand = new Command(new String(), 1, 1);
            startCommand = new Command(new String(), 1, 1);
            exitCommand = new Command(new String(), 1, 1);
            currentCommand = new Command(new String(), 1, 1);
            mainCommand = new Command(new String(), 1, 1);
            backCommand = new Command(new String(), 1, 1);
            okCommand = new Command(new String(), 1, 1);
            aboutCommand = new Command(new String(), 1, 1);

            // If a product is added in slot 10, this must become 10, or Back from slot 1 lands on
            // an earlier product.
            lastIndex = 9;//No. of last image = max imageNames


            // Image.createImage throws IOException when a resource is missing, which sends control
            // to the catch below and ends the program.
            separator = Image.createImage("/seperate.png");

            //product images, names and descriptions :
            imageNames[1] = "/snickers.png";
            productNames[1] = "Snickers";
            descriptions[1] = "Deep luscious caramel, on soft nougat, coated in layer upon layer of delicious creamy milk-chocolate.  Deliciously sweet.";

            imageNames[2] = "/fudge.png";
            productNames[2] = "Caramel Fudge";
            descriptions[2] = "Mouth-watering smooth delectable sweet caramel fudge. So sweet, mmmmm.";

            imageNames[3] = "/Chocosultanas.png";
            productNames[3] = "Chocolate coated sultanas";
            descriptions[3] = "Sultanas, coated in layer upon layer, of thick rich creamy milk chocolate.  So smooth, so sweet.";

            imageNames[4] = "/choc_block.png";
            productNames[4] = "A large block of chocolate";
            descriptions[4] = "One kilogram of sumptuous melt in your mouth rich creamy milk-chocolate. So sweet, so creamy, so delicate.";

            imageNames[5] = "/Chocor_liquorice.png";
            productNames[5] = "Chocolate coated liquorice";
            descriptions[5] = "Fine rich deeply flavoured liquorice, dipped in a thick liquor of cocoa butter, then coated in creamy milk chocolate. Melt in your mouth delicious.";

            imageNames[6] = "/Chocoturkishdelight.png";
            productNames[6] = "Turkish Delight";
            descriptions[6] = "A superb soft-centred chocolate.  Scrumptious smooth creamy chocolate encasing, soft turkish jelly...so soft and smooth.  Break the shell and savour the soft centre.  Truly delicious.";

            imageNames[7] = "/coconut ice.png";
            productNames[7] = "Coconut Ice";
            descriptions[7] = "The purest combination of creamy white coconut, white sugar, and rich creamy butter, produce this succulent mouth watering treat.So smooth, it melts in your mouth.  Throat-tricklingly delicious mmmm.";

            imageNames[8] = "/babe_ruthopen.png";
            productNames[8] = "Babe Ruth";
            descriptions[8] = "Delicious morish sumptuous thick nougat, topped with succulent roasted peanuts, dipped in rich thick creamy milk-chocolate, and coated with more buttery melted chocolate.  So sweet, so creamy, so delicious, irresistable.";

            imageNames[9] = "/Almond_Joy_Opened.png";
            productNames[9] = "Amond Joy";
            descriptions[9] = "A soft sweet, thick creamy centre of Almond fondant, coated in a rich creamy milk-chocolate. Then dipped in more sweet, melt in the mouth, chocolate.  Delicious, sumptious, soft-centred chocolate.  Would you like one?";




            //show initial screen : basically a candy !
            candy = Image.createImage("/candy.png");

            // Each pass redraws the start screen, because showAbout and browseProducts leave other
            // content on the buffer or the display.
            while (!stop)
            {
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
                // Centres the image: on a 176 by 208 buffer, a 64 by 64 candy goes to x = 88 - 32
                // = 56 and y = 104 - 32 = 72.
                x = buffer.getWidth() / 2 - candy.getWidth() / 2;
                y = buffer.getHeight() / 2 - candy.getHeight() / 2;
                graphics.drawImage(candy, x, y, Graphics.TOP | Graphics.LEFT);
                CandyCanvas cc = instance;
                cc.repaint();
                cc.serviceRepaints();//Paints System Level !

                //Giver option where to go in initial Screen
                exitCommand = new Command("Exit", 7, 1);
                startCommand = new Command("Start", 1, 1);
                aboutCommand = new Command("About", 1, 2);
                FW.currentScreen.addCommand(exitCommand);
                FW.currentScreen.addCommand(startCommand);
                FW.currentScreen.addCommand(aboutCommand);
                // Spins until the user picks one of the three commands; commandAction on the UI
                // thread stores the choice in the volatile FW.lastCommand.
                do
                {
                    currentCommand = FW.lastCommand;
                }
                while (!(currentCommand == exitCommand | currentCommand == startCommand | currentCommand == aboutCommand));

                // showAbout and browseProducts each remove these three commands before adding
                // their own, and they return when the user leaves, after which the loop adds fresh
                // ones.
                if (currentCommand == aboutCommand)
                {
                    showAbout();
                }
                if (currentCommand == startCommand)
                {
                    browseProducts();
                }
                if (currentCommand == exitCommand)
                {
                    stop = true;
                }
            }
            // Reached only after Exit; destroyApp clears FW's static references and ends the
            // MIDlet.
            FW.currentScreen.removeCommand(exitCommand);
            FW.currentScreen.removeCommand(startCommand);
            FW.currentScreen.removeCommand(aboutCommand);
            FW.instance.destroyApp(true);
        }
        catch (Exception Exp)
        {
            // Any exception on this thread, such as a missing image resource, ends the program the
            // same way.
            FW.instance.destroyApp(true);
        }
    }

    /**
     * Shows the about text on a Form, waits for OK or Back, then returns the display to the
     * canvas.
     */
    private static void showAbout()
    {

        FW.currentScreen.removeCommand(exitCommand);
        FW.currentScreen.removeCommand(startCommand);
        FW.currentScreen.removeCommand(aboutCommand);
        // This first Form is shown at once and then replaced by the second one built below; both
        // get FW as listener so their commands reach FW.lastCommand.
        FW.form = new Form(new String());
        FW.form.setCommandListener(FW.instance);
        Display.getDisplay(FW.instance).setCurrent(FW.form);
        FW.currentScreen = FW.form;
        Display.getDisplay(FW.instance).setCurrent(FW.form);
        FW.currentScreen = FW.form;

        //a "/" entry is shown as the separator image
        aboutText[1] = String.valueOf('/');

        // Entries ending in carriage return and line feed break the Form's line after them; slot 4
        // stays empty and is skipped.
        aboutText[2] = new String("About:" + (char) 13);
        aboutText[2] = new String(aboutText[2] + (char) 10);
        aboutText[3] = new String("Thanks for using Candy Beta Version 0.9. This program was produced by Brightleaf software - polishing your mind. ");

        aboutText[5] = new String("All content and intellectual property (except the images)(c) Brightleaf 2006. We pride ourselves on the quality of our products. ");

        aboutText[6] = new String("If something goes wrong send us an email and we will fix it. More versions coming soon.");

        aboutText[7] = new String("Keep your eyes open for more products. " + (char) 13);
        aboutText[7] = new String(aboutText[7] + (char) 10);
        aboutText[8] = new String("Most importantly have fun." + (char) 13);
        aboutText[8] = new String(aboutText[8] + (char) 10);
        aboutText[9] = new String("Cheers," + (char) 13);
        aboutText[9] = new String(aboutText[9] + (char) 10);
        aboutText[10] = new String("Sam" + (char) 13);
        aboutText[10] = new String(aboutText[10] + (char) 10);
        aboutText[11] = String.valueOf('/');
        aboutText[12] = new String("Website: brightleaf.example" + (char) 13);
        aboutText[12] = new String(aboutText[12] + (char) 10);
        aboutText[13] = String.valueOf('/');
        aboutText[14] = new String("WapSite: wap.brightleaf.example" + (char) 13);
        aboutText[14] = new String(aboutText[14] + (char) 10);
        aboutText[15] = String.valueOf('/');
        aboutText[16] = new String("Email: info@brightleaf.example" + (char) 13);
        aboutText[16] = new String(aboutText[16] + (char) 10);
        aboutText[17] = String.valueOf('/');
        aboutText[18] = new String("PS:  We also have free Wallpapers and ringtones." + (char) 13);
        aboutText[18] = new String(aboutText[18] + (char) 10);
        aboutText[19] = String.valueOf('/');
        aboutText[20] = new String("Images are courtesy of: www.chocolatebox.com.au." + (char) 13);
        aboutText[20] = new String(aboutText[20] + (char) 10);
        aboutText[21] = String.valueOf('/');


        FW.form = new Form(new String());
        FW.form.setCommandListener(FW.instance);
        Display.getDisplay(FW.instance).setCurrent(FW.form);
        FW.currentScreen = FW.form;
        FW.form.setTitle("Candy: About");
        // Empty slots are skipped, "/" slots add the separator image, and anything else is
        // appended as text. Each slot is then reset to empty, so the array is clean for the next
        // visit.
        for (int i = 1; i <= 21; i++)
        {
            if (aboutText[i].compareTo("") != 0 & aboutText[i].compareTo(String.valueOf('/')) != 0)
            {
                FW.form.append(aboutText[i]);
            }
            if (aboutText[i].compareTo(String.valueOf('/')) == 0)
            {
                FW.form.append(separator);
            }
            aboutText[i] = new String("");
        }

        // New objects again, so the About command still held in FW.lastCommand cannot end the wait
        // at once.
        okCommand = new Command("OK", 4, 1);
        exitCommand = new Command("Back", 7, 5);
        FW.currentScreen.addCommand(okCommand);
        FW.currentScreen.addCommand(exitCommand);
        do
        {
            currentCommand = FW.lastCommand;
        }
        while (!(currentCommand == okCommand | currentCommand == exitCommand));
        FW.currentScreen.removeCommand(okCommand);
        FW.currentScreen.removeCommand(exitCommand);
        // mainCommand is never added to any screen, so it matches no wait loop.
        currentCommand = mainCommand;
        // Hands the display back to the canvas so that run can redraw the start screen.
        Display.getDisplay(FW.instance).setCurrent(instance);
        FW.currentScreen = instance;
    }

    // draws the text centred, breaking lines at a space, dot or comma once a line is full
    private static void drawWrappedText(String text, int top)
    {
        String line = "";
        // Approximate characters per line, taken from the width of "O": a 176-pixel buffer with an
        // 8-pixel "O" gives 22. A buffer narrower than one "O" gives 0, and the division below
        // then throws ArithmeticException, which run's catch handles by ending the program.
        int maxOnAline = buffer.getWidth() / graphics.getFont().stringWidth("O");
        y = top;
        // The loop runs one step past the last character. charAtOrZero then returns 0 instead of
        // throwing, and that 0 is appended to the final line.
        for (int i1 = 0; text.length() >= i1; i1++)
        {
            line = new StringBuffer().append(line).append((char) SafeChars.charAtOrZero(text, i1)).toString();

            // A line is flushed only once it holds at least maxOnAline characters and the current
            // character is a space, full stop or comma (32, 46, 44). With maxOnAline 22, a
            // 30-character word followed by a space is drawn as one 31-character line, which can
            // run past the edge.
            if (line.length() / maxOnAline > 0 & (SafeChars.charAtOrZero(text, i1) == 32 | SafeChars.charAtOrZero(text, i1) == 46 | SafeChars.charAtOrZero(text, i1) == 44))
            {
                x = buffer.getWidth() / 2 - graphics.getFont().stringWidth(line) / 2;
                graphics.drawString(line, x, y, Graphics.TOP | Graphics.LEFT);
                // y is static, so after the call it holds the top of the last line drawn.
                y += graphics.getFont().getHeight();
                line = "";
            }
        }
        // Draws whatever is left after the last break, even an empty string.
        x = buffer.getWidth() / 2 - graphics.getFont().stringWidth(line) / 2;
        graphics.drawString(line, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the name and wrapped description of product current, then blocks until the Picture
     * command is chosen. Finally it puts Exit, Back and Next back on the canvas for
     * browseProducts.
     */
    private static void showProduct()
    {



        // Navigation commands are removed while the text page is up, so only Picture can end the
        // wait.
        FW.currentScreen.removeCommand(exitCommand);
        FW.currentScreen.removeCommand(backCommand);
        FW.currentScreen.removeCommand(nextCommand);

        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
        graphics.setColor(0xffffff);



        String title = productNames[current];


        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        x = buffer.getWidth() / 2 - graphics.getFont().stringWidth(title) / 2;
        // The title sits centred on the quarter-height line; the description starts two small-font
        // line heights below it.
        y = buffer.getHeight() / 4 - graphics.getFont().getHeight() / 2;
        graphics.drawString(title, x, y, Graphics.TOP | Graphics.LEFT);
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        y = y + graphics.getFont().getHeight() + graphics.getFont().getHeight();
        drawWrappedText(descriptions[current], y);



        // A fresh Picture command each time, since FW.lastCommand still holds the command that led
        // here.
        startCommand = new Command("Picture", 1, 1);
        FW.currentScreen.addCommand(startCommand);
        CandyCanvas cc;
        cc = instance;
        cc.repaint();
        cc.serviceRepaints();//Paints System Level !
        do
        {
            currentCommand = FW.lastCommand;
        }
        while (!(currentCommand == startCommand));
        FW.currentScreen.removeCommand(startCommand);

        // Recreated as new objects, so the wait in browseProducts needs a new choice rather than
        // the one that opened this product.
        backCommand = new Command("Back", 2, 1);
        exitCommand = new Command("Exit", 7, 1);
        nextCommand = new Command("Next", 1, 1);
        FW.currentScreen.addCommand(exitCommand);
        FW.currentScreen.addCommand(backCommand);
        FW.currentScreen.addCommand(nextCommand);
    }

    /**
     * Steps through products 1 to lastIndex, showing each as a text page and then as its picture,
     * until Exit is chosen.
     */
    private static void browseProducts() throws IOException
    {
        FW.currentScreen.removeCommand(exitCommand);
        FW.currentScreen.removeCommand(startCommand);
        FW.currentScreen.removeCommand(aboutCommand);

        backCommand = new Command("Back", 2, 1);
        exitCommand = new Command("Exit", 7, 1);
        nextCommand = new Command("Next", 1, 1);
        FW.currentScreen.addCommand(exitCommand);
        FW.currentScreen.addCommand(backCommand);
        FW.currentScreen.addCommand(nextCommand);
        // Starts at 1 because slot 0 is left empty and serves as the lower end marker.
        current = 1; //Current index of product
        boolean loop = true;
        while (loop)
        {
            showProduct();
            // Loaded fresh on every pass; a missing resource throws IOException up to run, which
            // ends the program.
            productImage = Image.createImage(imageNames[current]); //current displayed product

            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
            x = buffer.getWidth() / 2 - productImage.getWidth() / 2;
            y = buffer.getHeight() / 2 - productImage.getHeight() / 2;
            // An image larger than the buffer in either direction is drawn from the top-left
            // corner instead of centred, so its top-left part stays visible rather than being cut
            // on all sides.
            if (buffer.getHeight() < productImage.getHeight() | buffer.getWidth() < productImage.getWidth())
            {
                x = 0;
                y = 0;
            }
            graphics.drawImage(productImage, x, y, Graphics.TOP | Graphics.LEFT);
            CandyCanvas cc = instance;
            cc.repaint();
            cc.serviceRepaints();//Paints System Level !
            //Giver option where to go
            do
            {
                currentCommand = FW.lastCommand;
            }
            while (!(currentCommand == exitCommand | currentCommand == backCommand | currentCommand == nextCommand));
            // An empty name in the next slot marks the end: Next from 9 finds slot 10 empty and
            // wraps to 1.
            if (currentCommand == nextCommand & imageNames[current + 1].compareTo("") != 0)
            {
                current += 1;
            }
            else if (currentCommand == nextCommand & imageNames[current + 1].compareTo("") == 0)
            {
                current = 1;
            }
            // Back from 1 finds slot 0 empty and wraps to lastIndex, which is 9. At most one of
            // the Next and Back branches fires per pass, since the command is only one of them.
            if (currentCommand == backCommand & imageNames[current - 1].compareTo("") != 0)
            {
                current -= 1;
            }
            else if (currentCommand == backCommand & imageNames[current - 1].compareTo("") == 0)
            {
                current = lastIndex;
            }
            if (currentCommand == exitCommand)
            {
                loop = false;
            }
        }

        // Leaves the start loop in run to add its commands to a canvas that holds none of these
        // three.
        currentCommand = mainCommand;
        FW.currentScreen.removeCommand(exitCommand);
        FW.currentScreen.removeCommand(backCommand);
        FW.currentScreen.removeCommand(nextCommand);
    }

    /**
     * Key events are ignored; all navigation goes through commands.
     */
    public void keyPressed(int keyCode)
    {
    }

    public void keyReleased(int keyCode)
    {
    }
}
