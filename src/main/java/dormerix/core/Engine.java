package dormerix.core;

import java.awt.FontMetrics;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.Vector;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequencer;

import dormerix.game.CareerSave;
import dormerix.game.GameState;
import dormerix.graphics.Image;
import dormerix.graphics.Painter;
import dormerix.screens.DebugOverlay;
import dormerix.screens.MainMenu;
import dormerix.system.Resources;
import dormerix.ui.Menu;
import dormerix.ui.Screen;

/**
 * The engine: screen, strings, font, sound, the game state's loading, and the frames, touches and
 * keys handed to the current screen and the game.
 */
public final class Engine {

    public static final int screenWidth = 240;
    public static final int screenHeight = 320;

    /** Key codes of the phone keys that have no character. */
    public static final int leftSoftKey = -6;
    public static final int rightSoftKey = -7;
    public static final int selectKey = -5;
    public static final int backKey = -8;

    public static boolean touchScreen = true;
    public static boolean trialVersion = false;
    public static boolean skipTutorial = false;

    public static final Strings strings = new Strings("/lang/en.properties");
    public static final GameFont font = new GameFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 11));
    public static final Sound sound = new Sound();

    /** Frames drawn in the last second. */
    public static int fps;

    /** The state asked for: 3 menus, 4 game; {@link #updateState()} puts it in force. */
    public static int gameState = 3;
    private static int state = 3;

    /** False once the program is to end. */
    public static boolean running = true;

    private static final Params params = new Params();
    private static GameState game;
    private static int frames;
    private static long fpsTime;

    public static GameFont getFont(int index) {
        return font;
    }

    public static Params getParams() {
        return params;
    }

    public static void updateState() {
        state = gameState;
    }

    public static boolean isInMainMenu() {
        return state == 3;
    }

    public static void loadResources() {
        Image[] images = {Resources.tiles[0], Resources.tiles[1], Resources.header, Resources.backgroundTile,
            Resources.okIcon, Resources.okIconSelected, Resources.cancelIcon, Resources.cancelIconSelected,
            Resources.backIcon, Resources.backIconSelected, Resources.pauseIcon};
        for (int i = 0; i < images.length; i++) {
            images[i].ensureLoaded();
        }
    }

    public static void showMainMenu() {
        gameState = 3;
        updateState();
        Screen.setScreen(new MainMenu());
    }

    /** Drops the game's touch in progress. */
    public static void resetInput() {
        if (game != null) {
            game.handleInput(new TouchEvent(0, 0, 0));
        }
    }

    public static void endGame() {
        CareerSave.save();
    }

    public static void quit() {
        CareerSave.save();
        sound.shutdown();
        running = false;
    }

    /** One frame of {@code ms} milliseconds: the pending load, the game, the current screen, the debug overlay. */
    public static synchronized void frame(int ms) {
        if (params.committed != null) {
            String[] names = params.committed;
            params.committed = null;
            if (game == null) {
                game = new GameState();
                game.init();
            }
            game.release();
            for (int i = 0; i < names.length; i++) {
                game.loadResource(names[i]);
            }
            game.start();
        }
        if (state == 4) {
            game.update(ms);
            game.render();
        }
        Screen screen = Screen.getScreen();
        if (screen != null) {
            screen.update(ms / 1000.0f);
            settle(screen);
        }
        screen = Screen.getScreen();
        if (screen == null ? state != 4 : screen.clearBackground) {
            Painter.setColor(0);
            Painter.fillRect(0, 0, screenWidth, screenHeight);
        }
        if (screen != null) {
            screen.drawBackground();
            screen.draw();
            screen.drawSoftKeys();
            settle(screen);
        }
        DebugOverlay.draw();
        frames++;
        if (System.currentTimeMillis() - fpsTime >= 1000) {
            fps = frames;
            frames = 0;
            fpsTime = System.currentTimeMillis();
        }
    }

    /** The mouse as the touch screen: soft keys first, then a menu's items, then the game. */
    public static synchronized void touch(int action, int x, int y) {
        Screen screen = Screen.getScreen();
        if (screen != null && screen.touchSoftKeys(action, x, y)) {
            settle(screen);
        } else if (action == 0 && screen instanceof Menu && ((Menu) screen).selectAt(x, y)) {
            settle(screen);
        } else if (state == 4) {
            game.handleInput(new TouchEvent(action, x, y));
        }
    }

    public static synchronized void key(boolean pressed, int keyCode) {
        Screen screen = Screen.getScreen();
        if (screen != null) {
            screen.onKeyEvent(new KeyEvent(pressed, keyCode));
            settle(screen);
        }
    }

    /** The window lost the focus. */
    public static synchronized void pause() {
        Screen screen = Screen.getScreen();
        if (screen != null) {
            screen.onPause();
            settle(screen);
        }
    }

    /** A finished screen that still holds the slot, or left it empty, hands the slot to its parent. */
    private static void settle(Screen screen) {
        if (screen.finished && (Screen.getScreen() == screen || Screen.getScreen() == null)) {
            Screen.setScreen(screen.getParent());
        }
    }

    /** The names of the game state's resources; {@link #commit()} asks for a load on the next frame. */
    public static final class Params extends Vector<String> {
        String[] committed;

        public void commit() {
            committed = toArray(new String[0]);
        }
    }

    /** The strings of the English strings file. */
    public static final class Strings {
        private final Properties table = new Properties();

        Strings(String path) {
            try (InputStream in = Engine.class.getResourceAsStream(path)) {
                table.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception ex) {
                throw new IllegalStateException("cannot read " + path, ex);
            }
        }

        public String get(int language, String key) {
            return table.getProperty(key, key);
        }
    }

    public static final class GameFont {
        public final java.awt.Font awtFont;
        private final FontMetrics metrics;

        GameFont(java.awt.Font awtFont) {
            this.awtFont = awtFont;
            metrics = Painter.buffer.getGraphics().getFontMetrics(awtFont);
        }

        public int getHeight() {
            return metrics.getHeight();
        }

        public int stringWidth(String text) {
            return metrics.stringWidth(text);
        }

        /** The text as this font shows it: it has every character. */
        public String encode(String text) {
            return text;
        }
    }

    /** Music: loops one MIDI resource at a time through the JDK's sequencer. */
    public static final class Sound {
        private Sequencer sequencer;
        private String current;
        private boolean muted;

        /** Opens the sequencer; false where there is none. */
        public boolean open() {
            try {
                sequencer = MidiSystem.getSequencer();
                sequencer.open();
                return true;
            } catch (Exception ex) {
                sequencer = null;
                return false;
            }
        }

        public void play(String path) {
            current = path;
            if (muted || sequencer == null) {
                return;
            }
            try (InputStream in = Engine.class.getResourceAsStream(path)) {
                sequencer.setSequence(MidiSystem.getSequence(in));
                sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
                sequencer.start();
            } catch (Exception ex) {
                Log.print(16, "Sound " + path + " error: " + ex);
            }
        }

        public void stop() {
            current = null;
            if (sequencer != null) {
                sequencer.stop();
            }
        }

        public void mute() {
            muted = true;
            if (sequencer != null) {
                sequencer.stop();
            }
        }

        public void unmute() {
            muted = false;
            if (current != null) {
                play(current);
            }
        }

        public void shutdown() {
            if (sequencer != null) {
                sequencer.close();
                sequencer = null;
            }
        }
    }
}
