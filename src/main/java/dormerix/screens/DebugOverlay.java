/*
 * Static debug hook that collects a three-digit code from digit keys and applies it on '#'. Codes
 * can toggle the cheat flag, unlock a reward, or switch FPS and memory readouts that draw()
 * paints. MainMenu.onKey feeds it every key, and draw() must be called each frame for the readouts
 * to appear.
 */
package dormerix.screens;

import dormerix.game.Rewards;

public final class DebugOverlay {
    private static int codeValue;
    private static int codeDigits = 0;

    public static boolean cheatEnabled = false;
    private static boolean showFps = false;
    private static boolean showMemory = false;

    /**
     * A code is built most-significant digit first: '2','0','5' gives 200 + 0 + 5 = 205. '#' then
     * unlocks reward 5.
     */
    public static void handleKey(int keyCode) {
        switch (keyCode) {
            case 42: // '*'
                codeValue = 0;
                codeDigits = 0;
                return;

            // '#' does not clear the code, so pressing it again reapplies the same code. For
            // example, 998 twice turns the memory bar on and then off.
            case 35: // '#'
                if (codeValue == 100) {
                    cheatEnabled = true;
                } else if (codeValue == 101) {
                    cheatEnabled = false;
                } else if (codeValue == 103 || codeValue == 104) {
                    return;
                } else if (codeValue >= 200 && codeValue <= 225) {
                    Rewards.unlock(codeValue - 200);
                } else if (codeValue == 998) {
                    showMemory = !showMemory;
                } else if (codeValue == 999) {
                    showFps = !showFps;
                }
                return;

            case 48: // '0'
            case 49: // '1'
            case 50: // '2'
            case 51: // '3'
            case 52: // '4'
            case 53: // '5'
            case 54: // '6'
            case 55: // '7'
            case 56: // '8'
            case 57: // '9'
                int currentNumber = keyCode - 48;
                // A fourth digit starts a new code instead of overflowing. After 205, pressing '7'
                // resets and leaves 700.
                if (codeDigits == 3) {
                    codeValue = 0;
                    codeDigits = 0;
                }
                if (codeDigits == 0) {
                    codeValue += currentNumber * 100;
                }
                if (codeDigits == 1) {
                    codeValue += currentNumber * 10;
                }
                if (codeDigits == 2) {
                    codeValue += currentNumber;
                }
                codeDigits++;
                return;
        }
    }

    public static void draw() {
        if (showFps) {
            dormerix.graphics.Painter.setColor(16740464);
            dormerix.core.TextUtil.drawString(dormerix.core.Engine.font.encode("FPS: " + dormerix.core.Engine.fps), 0, dormerix.core.Engine.screenHeight, 36, 0);
        }

        if (showMemory) {
            long freeKB  = Runtime.getRuntime().freeMemory()  / 1024L;
            long totalKB = Runtime.getRuntime().totalMemory() / 1024L;

            // The cast on freeKB forces float division. Free 512 KB of 2048 KB gives 1 - 0.25 =
            // 0.75 used.
            float usedRatio = 1.0F - (float) freeKB / totalKB;

            // With 0.75 used on a 240 px screen, the red part covers 180 px of the full-width 8 px
            // bar drawn behind it.
            int barWidth = (int) (dormerix.core.Engine.screenWidth * usedRatio);
            dormerix.graphics.Painter.setColor(4255808);
            dormerix.graphics.Painter.fillRect(0, 0, dormerix.core.Engine.screenWidth, 8);
            dormerix.graphics.Painter.setColor(16728128);
            dormerix.graphics.Painter.fillRect(0, 0, barWidth, 8);
        }
    }
}
