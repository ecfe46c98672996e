/*
 * Opens a fixed-size AWT window and drives the engine from it. Mouse press, drag and release
 * become touch actions 1, 2 and 0, mapped keys become engine key events, closing the window quits
 * and losing focus pauses. The loop runs one engine frame per pass with the real elapsed
 * milliseconds, copies the back buffer onto the canvas and sleeps out the rest of a 33 ms slot
 * until the engine stops running.
 */
package dormerix.system;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import dormerix.core.Engine;
import dormerix.graphics.Painter;

/**
 * The desktop program: one 240x320 window showing the engine's frames at about 30 per second; the
 * mouse is the touch screen, F1 and F2 the soft keys, Enter select, Escape back.
 */
public class Application {

    /**
     * Set by the constructor to the most recently created instance.
     */
    public static Application instance;

    public Application() {
        instance = this;
    }

    /** Opens the window and runs the frames until the engine quits. */
    public void run() {
        Frame window = new Frame("Dormerix");
        Canvas canvas = new Canvas();
        canvas.setPreferredSize(new Dimension(Engine.screenWidth, Engine.screenHeight));
        window.add(canvas);
        window.setResizable(false);
        window.pack();
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Engine.touch(1, e.getX(), e.getY());
            }

            public void mouseDragged(MouseEvent e) {
                Engine.touch(2, e.getX(), e.getY());
            }

            public void mouseReleased(MouseEvent e) {
                Engine.touch(0, e.getX(), e.getY());
            }
        };
        canvas.addMouseListener(mouse);
        // Drag events arrive only through the motion listener, so the same adapter is registered a
        // second time.
        canvas.addMouseMotionListener(mouse);
        canvas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                key(true, e);
            }

            public void keyReleased(KeyEvent e) {
                key(false, e);
            }
        });
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                Engine.quit();
            }

            public void windowDeactivated(WindowEvent e) {
                Engine.pause();
            }
        });
        window.setVisible(true);
        // Key events reach the canvas only while it holds the focus.
        canvas.requestFocus();
        long last = System.currentTimeMillis();
        while (Engine.running) {
            long now = System.currentTimeMillis();
            Engine.frame((int) (now - last));
            last = now;
            // getGraphics gives null while the canvas is not displayable, and the copy is then
            // skipped for that pass.
            Graphics g = canvas.getGraphics();
            if (g != null) {
                g.drawImage(Painter.buffer, 0, 0, null);
                g.dispose();
                Toolkit.getDefaultToolkit().sync();
            }
            try {
                // A frame taking 10 ms sleeps 23 ms; one taking 40 ms still sleeps 1 ms.
                Thread.sleep(Math.max(1, 33 - (System.currentTimeMillis() - now)));
            } catch (InterruptedException ex) {
                break;
            }
        }
        window.dispose();
        System.exit(0);
    }

    private static void key(boolean pressed, KeyEvent e) {
        char c = e.getKeyChar();
        // F1, F2, Enter and Escape map to the left soft, right soft, select and back codes.
        // Digits, '*' and '#' pass through as their characters, and anything else gives 0 and is
        // dropped.
        int code = e.getKeyCode() == KeyEvent.VK_F1 ? Engine.leftSoftKey
                : e.getKeyCode() == KeyEvent.VK_F2 ? Engine.rightSoftKey
                : e.getKeyCode() == KeyEvent.VK_ENTER ? Engine.selectKey
                : e.getKeyCode() == KeyEvent.VK_ESCAPE ? Engine.backKey
                : (c >= '0' && c <= '9') || c == '*' || c == '#' ? c : 0;
        if (code != 0) {
            Engine.key(pressed, code);
        }
    }
}
