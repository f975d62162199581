import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen shown for ScrTime ms before the start menu.
 */
public class WelcomeScr extends FullCanvas
        implements Runnable {

    /**
     * The delay in millisecond between two
     * loop iterations.
     */
    private static int MILLIS_PER_TICK = 250;

    /**
     * The splash screen image.
     */
    static Image logoImg;

    /**
     * The parent MIDlet that controls the application and is told
     * when the splash screen is done.
     */
    private final MainMIDlet parent;

    /**
     * Thread control variable.
     */
    private volatile Thread animationThread = null;

    /**
     * Animation flag.
     */
    private boolean animate = true;
    
    /**
     * Time values
     */
    private long ScrTime;
    private long startScrTime;
    

    /**
     * Creates the splash screen.
    */
    public WelcomeScr(MainMIDlet parent) {
        this.parent = parent;
        // Stays null if loading fails.
        logoImg = createImage("/pub1.png");       
        // Splash duration in milliseconds.
        ScrTime = 2000;
        startScrTime = System.currentTimeMillis();        
    }

    /**
     * Starts the thread that runs run().
     */
    synchronized void start() {
        // Start the animation thread.
        animationThread = new Thread(this);
        animationThread.start();
    }

    /**
     * Stops the thread and tells the MIDlet that the splash screen is done.
     */
    synchronized void stop() {
        animationThread = null;       
        // Runs on the splash thread, so the screen switch happens from there.
        parent.splashScreenDoneRequest();
    }

    /**
     * Waits until the splash screen time has passed.
     * The method runs repeatedly until stop is called.
     */
    public void run() {
        // Just to be safe we will always set the animationThread to null through
        // a synchronized stop(), but we also check if the thread
        // currentThread is the animationThread in the case stop does not
        // set it to null fast enough.        
        final Thread currentThread = Thread.currentThread();
        try {
            // The loop ends once stop() clears animationThread.
            while (currentThread == animationThread) {
                // Note the time before the iteration.
                final long startTime = System.currentTimeMillis();                
                // Checked about every 250 ms, so the splash ends up to one tick after 2000 ms.
                if (startTime >= startScrTime + ScrTime) {
                    stop();
                }
                if (animate) {
                }
                // Calculate how much time the iteration took and sleep for
                // as long as needed to get the desired speed.
                final long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken < MILLIS_PER_TICK) {
                    synchronized (this) {
                        // Waits the rest of the 250 ms tick. For example, after 10 ms of work it
                        // waits 240 ms.
                        wait(MILLIS_PER_TICK - timeTaken);
                    }
                }
            }
        }
        catch (InterruptedException ie) {
        }

    }

    /**
     * Animation step; does nothing.
     */
    private synchronized void tick() {
    }

    /**
     * Paints the splash screen.
     *
     * @param g The Graphics object to be painted on.
     */
    public void paint(Graphics g) {
        // Fill the background with white.
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());        
         g.drawImage(logoImg, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Method for creating an image and returning a reference to it.
     *
     * @param filename the filename (including path) (i.e "/gameimage.png")
     * @return Image the Image that has been created or
     * null if the operation failed
     */
    private Image createImage(String filename) {
        // Returns null instead of throwing when the file cannot be read.
        Image image = null;
        try {
            image = Image.createImage(filename);
        } catch (IOException e) {
        }
        return image;
    }
}
