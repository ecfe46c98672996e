/*
 * Runs a 4×4 sliding-tile merge game on a grid of Jewel sprites. update is a three-state machine:
 * it first steps through the tutorial pages tracked in CareerSave.tutorialStep, then places the
 * opening tiles, then on each frame animates sprites, reads a swipe from GameSession's touch
 * fields and slides the grid. A swipe sets lastDir, which the next update passes to slide. slide
 * moves grid references and sprite targets through moveTile. Once every sprite reports settled,
 * update commits merged kinds, drops marked sprites, spawns a tile or detects a stuck board, and
 * checks for kind 10. Both a loss and a win wait GameSession.maxEventTime before switching
 * screens.
 */
package dormerix.game;

import dormerix.core.Engine;
import dormerix.core.MathUtil;
import dormerix.core.TextWrapper;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.screens.DebugOverlay;
import dormerix.screens.GameOverScreen;
import dormerix.screens.ResultScreen;
import dormerix.screens.ScoreHud;
import dormerix.system.OptionsMenu;
import dormerix.ui.Screen;
import dormerix.ui.TextPanel;

import java.util.Vector;

public final class Board {

    /**
     * Pending screen change: 0 is none, 1 is game over and 2 is the result screen. nextScreenTimer
     * holds the milliseconds already waited for it.
     */
    private int nextScreen = 0;
    private int nextScreenTimer = 0;

    public static int columns = 4;
    public static int rows = 4;

    /**
     * Integer division happens before the float conversion, so 480 / 4 gives 120, and 7 columns
     * would give 68 rather than 68.57. The value is computed once when the class loads, so later
     * changes to columns do not update it.
     */
    public static float cellSize = 480 / Board.columns;

    public static Image backgroundImage;

    /**
     * Runs once when the class is initialised, so the background image is loaded before any Board
     * is built.
     */
    static
    {
        ImageLoader.load("/gameplay/background/lvl_bg.png");
        Board.backgroundImage = ImageLoader.load("/gameplay/background/gameplay_bg.png");
    }

    /**
     * animating is set by every slide with a direction and cleared when a later frame finds all
     * sprites settled. movedCount is how many sprites that slide set moving. boardState is 0 for
     * the tutorial, 1 for the opening tiles and 2 for play.
     */
    private boolean animating = false;
    private int movedCount = 0;
    private int boardState = 0;

    public static float originX, originY;

    /**
     * With 4 columns of 120, originX is 240 - 0.5 * 4 * 120 = 0, which centres the grid on a
     * 480-wide layout; originY is fixed at 220. In this class only the tutorial panel placement
     * reads these values.
     */
    public static void computeOrigin()
    {
        originX = 240.0f - (0.5f * Board.columns * cellSize);
        originY = 220.0f;
    }
    /**
     * Set once a kind-10 tile is found, so the result screen is queued only once per board.
     */
    private boolean gameFinished;

    private Vector sprites = null;
    private Vector tutorialArrows = null;
    private TextPanel tutorialPanel = null;

    /**
     * Indexed [x][y] and holding the same Jewel objects as sprites. A merged jewel leaves this
     * grid at once but stays in sprites until its animation has finished.
     */
    public Jewel[][] board = null;
    // 1 = left, 2 = right, 4 = up, 8 = down, 0 = none
    public int lastDir = 0;

    /**
     * Reuses the grid array when it already exists, but clears every cell and replaces both lists,
     * so nothing from a previous game stays. BoardSetup is given this board only after clearing.
     */
    public void reset()
    {
        Counters.score = 0;

        if(board == null)
        {
            board = new Jewel[Board.columns][Board.rows];
        }

        for(int x = 0; x < Board.columns; x++)
        {
            for(int y = 0; y < Board.rows; y++)
            {
               board[x][y] = null;
            }
        }

        sprites = new Vector();
        tutorialArrows = new Vector();

        new BoardSetup(this);
    }

    /**
     * Converts a cell to its pixel centre: cell (1, 2) at size 120 gives (180, 300). place and
     * moveTo get the same point, so the jewel starts at its target. The jewel goes into sprites
     * only; this method does not write the grid.
     */
    private void spawnTile(int gridX, int gridY, int tileKind)
    {
        float centerX = gridX * Board.cellSize + (Board.cellSize / 2.0f);
        float centerY = gridY * Board.cellSize + (Board.cellSize / 2.0f);

        Jewel jewel = new Jewel();
        jewel.place(tileKind, centerX, centerY);
        jewel.moveTo(centerX, centerY);

        sprites.addElement(jewel);
    }

    private void spawnRandomTile()
    {
        Vector freeCells = new Vector();

        for(int gx = 0; gx < Board.columns; gx++)
        {
            for(int gy = 0; gy < Board.rows; gy++)
            {
                if(board[gx][gy] == null)
                {
                    // Each free cell is packed as row * columns + column. With 4 columns, cell (1,
                    // 2) becomes 9 and decodes back as 9 % 4 = 1 and 9 / 4 = 2.
                    Integer coord = new Integer((gy * Board.columns) + gx);

                    freeCells.addElement(coord);
                }
            }
        }

        // A full grid yields no free cells, and then no tile is spawned.
        if(freeCells.size() > 0)
        {
            int index = MathUtil.random(freeCells.size());
            Integer coord = (Integer) freeCells.elementAt(index);

            int gx = coord.intValue() % Board.columns;
            int gy = coord.intValue() / Board.columns;

            // Kind 0 appears three times and kind 1 once, so with a uniform index kind 1 comes up
            // one time in four.
            int[] tileKinds = new int[] {
                0,
                0,
                0,
                1
            };

            index = MathUtil.random(tileKinds.length);

            spawnTile(gx, gy, tileKinds[index]);
        }
    }

    /**
     * Takes the milliseconds for one step. boardState only moves forward, from 0 to 1 to 2, inside
     * this class.
     */
    public final void update(int deltaTime)
    {
        switch(boardState)
        {
            // tutorial steps, driven by CareerSave.tutorialStep
            case 0:
                // Odd steps show a page and wait for the HUD's OK flag. Consuming the flag clears
                // it and the arrows and moves on to the even step, whose page is built further
                // down in this same call. OK on step 7 ends the tutorial instead.
                if(CareerSave.tutorialStep == 1 || CareerSave.tutorialStep == 3
                        || CareerSave.tutorialStep == 5 || CareerSave.tutorialStep == 7)
                {
                    if(ScoreHud.okPressed)
                    {
                        ScoreHud.okPressed = false;

                        if(CareerSave.tutorialStep == 7)
                        {
                            ((ScoreHud) Screen.getScreen()).setTutorialDone(true);
                            tutorialPanel = null;
                        }

                        tutorialArrows.removeAllElements();

                        CareerSave.tutorialStep++;
                    }
                }

                if(CareerSave.tutorialStep == 2)
                {
                    ((ScoreHud) Screen.getScreen()).setTutorialDone(false);

                    // The first arrow of the page, type 10, is the frame the text panel is placed
                    // over. The panel's left edge is offsetX + (originX + arrow.x - arrow.width /
                    // 2) * scale, and the top edge is worked out the same way with a small
                    // downward shift.
                    TutorialArrow arrow = new TutorialArrow(10, 1.5f, -1.5f, 4.0f, 2.0f);
                    tutorialArrows.addElement(arrow);

                    float screenScale = GameSession.scale;

                    int panelX = (int) (GameRenderer.offsetX + ((originX + arrow.x - (arrow.width / 2.0f)) * screenScale));
                    int panelY = (int) (GameRenderer.offsetY + ((originY + arrow.y - (arrow.height / 2.0f) + (arrow.height / 8.0f)) * screenScale));
                    int panelW = (int) (arrow.width * screenScale);
                    int panelH = (int) (arrow.height * screenScale);

                    tutorialPanel = new TextPanel(panelX, panelY, panelW, 80, false);
                    tutorialPanel.setAlignment(3);
                    tutorialPanel.setText(Engine.strings.get(OptionsMenu.language, "ID_TUTORIAL_3"));

                    System.out.println("Wysokosc " + panelH);

                    // Each page then adds its per-cell arrows, given by type, grid position and
                    // size.
                    arrow = new TutorialArrow(4, 0.0f, 0.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(4, 1.0f, 0.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(4, 3.0f, 0.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(5, 0.0f, 3.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(5, 1.0f, 2.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(5, 3.0f, 2.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(1, 0.0f, 1.5f, 1.0f, 2.25f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(0, 1.0f, 1.0f, 1.0f, 1.25f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(0, 3.0f, 1.0f, 1.0f, 1.25f);
                    tutorialArrows.addElement(arrow);

                    CareerSave.tutorialStep++;
                }
                else if(CareerSave.tutorialStep == 4)
                {
                    TutorialArrow arrow = new TutorialArrow(10, 1.5f, -1.5f, 4.0f, 2.0f);
                    tutorialArrows.addElement(arrow);

                    // Steps 4 and 6 reuse the panel created at step 2 and only change its text.
                    tutorialPanel.setText(Engine.strings.get(OptionsMenu.language, "ID_TUTORIAL_1"));

                    arrow = new TutorialArrow(5, 0.0f, 1.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(5, 0.0f, 2.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(6, 0.0f, 3.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);
                    arrow = new TutorialArrow(9, 0.0f, 1.5f, 0.25f, 0.25f);
                    tutorialArrows.addElement(arrow);
                    arrow = new TutorialArrow(3, 0.0f, 2.5f, 0.25f, 0.25f);
                    tutorialArrows.addElement(arrow);
                    arrow = new TutorialArrow(2, 0.75f, 2.0f, 1.0f, 2.25f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(6, 3.0f, 1.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(6, 3.0f, 2.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(7, 3.0f, 3.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(9, 3.0f, 1.5f, 0.25f, 0.25f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(3, 3.0f, 2.5f, 0.25f, 0.25f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(2, 2.25f, 2.0f, 1.0f, 2.25f);
                    tutorialArrows.addElement(arrow);

                    CareerSave.tutorialStep++;
                }
                else if(CareerSave.tutorialStep == 6)
                {
                    TutorialArrow arrow = new TutorialArrow(10, 1.5f, -1.5f, 4.0f, 2.0f);
                    tutorialArrows.addElement(arrow);

                    tutorialPanel.setText(Engine.strings.get(OptionsMenu.language, "ID_TUTORIAL_2"));

                    arrow = new TutorialArrow(5, 1.0f, 1.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(5, 3.0f, 1.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(5, 3.0f, 3.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(6, 3.0f, 2.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    arrow = new TutorialArrow(8, 2.0f, 2.0f, 1.0f, 1.0f);
                    tutorialArrows.addElement(arrow);

                    CareerSave.tutorialStep++;
                }
                else if(CareerSave.tutorialStep == 0)
                {
                    ((ScoreHud) Screen.getScreen()).setTutorialDone(false);

                    if(!Engine.skipTutorial)
                    {
                        TutorialArrow arrow = new TutorialArrow(11, 1.5f, 0.75f, 5.0f, 5.5f);
                        tutorialArrows.addElement(arrow);

                        float screenScale = GameSession.scale;

                        int panelX = (int) (GameRenderer.offsetX + ((originX + arrow.x - (arrow.width / 2.0f)) * screenScale));
                        int panelY = (int) (GameRenderer.offsetY + ((originY + arrow.y - (arrow.height / 2.0f) + (arrow.height / 12.0f)) * screenScale));

                        int panelW = 192;
                        int panelH = 192;

                        // The 192-pixel panel height is reduced by the wrapped line count times
                        // the font height. For example, 3 lines of 20 pixels leave 132.
                        String text = Engine.strings.get(OptionsMenu.language, "ID_TUTORIAL_4");

                        // panel height shrinks by the height of the wrapped text
                        panelH = panelH - (TextWrapper.wrap(text, Engine.font.stringWidth(" "), panelW).size() * Engine.font.getHeight());

                        tutorialPanel = new TextPanel(panelX, panelY, panelW, panelH, false);
                        tutorialPanel.setAlignment(3);
                        tutorialPanel.setText(text);

                        CareerSave.tutorialStep++;
                    }
                    else
                    {
                        // Skipping jumps straight to step 8, which the check below turns into the
                        // opening-tile state in this same call.
                        CareerSave.tutorialStep = 8;

                        ((ScoreHud) Screen.getScreen()).setTutorialDone(true);
                        tutorialPanel = null;
                        tutorialArrows.removeAllElements();
                    }
                }

                // Returning here means the opening tiles are placed on the next update, not on
                // this one.
                if(CareerSave.tutorialStep > 7)
                {
                    boardState = 1;

                    return;
                }

                break;
            case 1:
                // The debug layout snakes kinds 9 down to 0 across the top three rows (6–9 in row
                // 0, 2–5 in row 1, then 1, 0, 0), leaving two 0s side by side.
                if(!DebugOverlay.cheatEnabled)
                {
                    spawnRandomTile();
                    spawnRandomTile();
                }
                else
                {
                    spawnTile(3, 0, 9);
                    spawnTile(2, 0, 8);
                    spawnTile(1, 0, 7);
                    spawnTile(0, 0, 6);

                    spawnTile(0, 1, 5);
                    spawnTile(1, 1, 4);
                    spawnTile(2, 1, 3);
                    spawnTile(3, 1, 2);

                    spawnTile(3, 2, 1);
                    spawnTile(2, 2, 0);
                    spawnTile(1, 2, 0);
                }

                // State 1 does its work in a single update and then hands over to play.
                boardState = 2;

                break;
            case 2:
                // Each sprite's update returns true or false. The completion block below runs only
                // when all of them return true and a slide has started an animation.
                int settledCount = 0;

                int spriteCount = sprites.size();

                for(int n = 0; n < spriteCount; n++)
                {
                    Jewel sprite = (Jewel) sprites.elementAt(n);

                    if(sprite.update(deltaTime))
                    {
                        settledCount++;
                    }
                }

                if(settledCount == sprites.size() && animating)
                {
                    animating = false;

                    // Kinds are committed before marked sprites are removed, so the surviving tile
                    // of each merge takes its raised kind.
                    for(int n = 0; n < spriteCount; n++)
                    {
                        Jewel sprite = (Jewel) sprites.elementAt(n);
                        sprite.commitKind();
                    }

                    // Removes marked sprites in place. The index advances only when nothing was
                    // removed, so the element that shifts into the slot is checked next.
                    int sIndex = 0;
                    Jewel currentSprite = (Jewel) sprites.elementAt(sIndex);

                    while(currentSprite != null)
                    {
                        if(currentSprite.marked)
                        {
                            sprites.removeElementAt(sIndex);
                        }
                        else
                        {
                            sIndex++;
                        }

                        if(sIndex < sprites.size())
                        {
                            currentSprite = (Jewel) sprites.elementAt(sIndex);
                        }
                        else
                        {
                            currentSprite = null;
                        }
                    }

                    // A slide that moved nothing spawns no tile and instead checks for a stuck
                    // board, which queues game over. Any movement spawns exactly one new tile.
                    if(movedCount == 0)
                    {
                        if(!canMove())
                        {
                            nextScreen = 1;
                        }
                    }
                    else
                    {
                        spawnRandomTile();
                    }

                    // Kind 10 is the winning tile; finding it queues the result screen.
                    if(!gameFinished)
                    {
                        int spritesSize = sprites.size();

                        for(int n = 0; n < spritesSize; n++)
                        {
                            Jewel sprite = (Jewel) sprites.elementAt(n);

                            if(sprite.currentKind == 10)
                            {
                                gameFinished = true;
                                nextScreen = 2;

                                break;
                            }
                        }
                    }
                }

                // lastDir was set by the touch check in the previous update, so tiles move one
                // update after the swipe is read. With 0, slide does nothing.
                slide(lastDir, board);

                // Touch coordinates at or below zero, including the -1000000 sentinel, mean there
                // is no gesture to read.
                if(GameSession.touchX > 0 && GameSession.touchY > 0)
                {
                    // Drag is measured in cells. The axis with the larger drag wins, and a tie
                    // goes to horizontal. A drag must reach 0.125 cells (15 pixels at size 120) to
                    // count. For example, a touch at (100, 300) released at (110, 360) gives dx
                    // 0.08 and dy 0.5, so lastDir becomes 8.
                    float touchPosX = GameSession.touchX / Board.cellSize;
                    float touchPosY = GameSession.touchY / Board.cellSize;

                    float releasePosX = GameSession.releaseX / Board.cellSize;
                    float releasePosY = GameSession.releaseY / Board.cellSize;

                    if(Math.abs(releasePosX - touchPosX) < Math.abs(releasePosY - touchPosY))
                    {
                        if(releasePosY - touchPosY >= 0.125f)
                        {
                            lastDir = 8;

                            // Setting the touch back to the sentinel uses up the gesture so it
                            // cannot fire again. A drag below the threshold keeps the touch, so a
                            // later release point can still qualify.
                            GameSession.touchX = -1000000.0f;
                            GameSession.touchY = -1000000.0f;
                        }
                        else if(releasePosY - touchPosY <= -0.125f)
                        {
                            lastDir = 4;

                            GameSession.touchX = -1000000.0f;
                            GameSession.touchY = -1000000.0f;
                        }
                        else
                        {
                            lastDir = 0;
                        }
                    }
                    else
                    {
                        if(releasePosX - touchPosX >= 0.125f)
                        {
                            lastDir = 2;

                            GameSession.touchX = -1000000.0f;
                            GameSession.touchY = -1000000.0f;
                        }
                        else if(releasePosX - touchPosX <= -0.125f)
                        {
                            lastDir = 1;

                            GameSession.touchX = -1000000.0f;
                            GameSession.touchY = -1000000.0f;
                        }
                        else
                        {
                            lastDir = 0;
                        }
                    }
                }
                else
                {
                    lastDir = 0;
                }

                // The change waits until the timer has added up maxEventTime milliseconds, letting
                // the final animation play out. Both fields are then cleared so nothing fires
                // twice.
                if(nextScreen != 0)
                {
                    if(nextScreenTimer >= GameSession.maxEventTime)
                    {
                        if(nextScreen == 1)
                        {
                            Screen.setMenu(null);
                            Screen.setScreen(new GameOverScreen());
                        }
                        else
                        {
                            // The current screen is read as the return target before it is
                            // replaced.
                            ResultScreen resultScreen = new ResultScreen();
                            resultScreen.setReturnScreen(Screen.getScreen());
                            Screen.setMenu(null);
                            Screen.setScreen(resultScreen);
                        }

                        nextScreenTimer = 0;
                        nextScreen = 0;

                        return;
                    }

                    nextScreenTimer += deltaTime;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The grid background is drawn only from tutorial step 2 onward. Sprites are drawn first, then
     * arrows, then the panel.
     */
    public final void render()
    {
        if(CareerSave.tutorialStep >= 2)
        {
            GameRenderer.drawBoard();
        }

        int spriteCount = sprites.size();

        for(int n = 0; n < spriteCount; n++)
        {
            Jewel sprite = (Jewel) sprites.elementAt(n);
            sprite.draw();
        }

        int arrowCount = tutorialArrows.size();

        for(int n = 0; n < arrowCount; n++)
        {
            TutorialArrow arrow = (TutorialArrow) tutorialArrows.elementAt(n);
            arrow.draw();
        }

        if(tutorialPanel != null)
        {
            tutorialPanel.draw();
        }
    }

    /**
     * Counts sprites not at their target, using exact float comparison. slide uses the count to
     * refuse a swipe while anything is still moving and to measure how many sprites it set moving.
     */
    private int countUnsettled() {
        int count = 0;

        for(int n = 0; n < sprites.size(); n++)
        {
            Jewel sprite = (Jewel) sprites.elementAt(n);
            if(sprite.x != sprite.targetX || sprite.y != sprite.targetY)
            {
                count++;
            }
        }

        return count;
    }

    /**
     * Any empty cell means a move exists. The neighbour checks below run only on a full grid,
     * which is why they read currentKind without null checks. Two equal neighbours, horizontally
     * or vertically, mean a merge is possible.
     */
    private boolean canMove() {
        for(int y = 0; y < rows; y++)
        {
            for(int x = 0; x < columns; x++)
            {
                if(board[x][y] == null)
                {
                    return true;
                }
            }
        }

        for(int y = 0; y < rows; y++)
        {
            for(int x = 0; x < columns - 1; x++)
            {
                if(board[x][y].currentKind == board[x + 1][y].currentKind)
                {
                    return true;
                }
            }
        }

        for(int x = 0; x < columns; x++)
        {
            for(int y = 0; y < rows - 1; y++)
            {
                if(board[x][y].currentKind == board[x][y + 1].currentKind)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Moves one tile a single cell in direction (dirX, dirY). Callers keep the target cell inside
     * the grid. An empty target simply takes the jewel reference and a new pixel target.
     */
    private void moveTile(Jewel[][] sourceBoard, int gridX, int gridY,
                          int dirX, int dirY) {
        if(sourceBoard[gridX][gridY] == null)
        {
            return;
        }

        if(sourceBoard[gridX + dirX][gridY + dirY] == null)
        {
            Jewel mover = sourceBoard[gridX][gridY];

            sourceBoard[gridX + dirX][gridY + dirY] = mover;
            sourceBoard[gridX][gridY] = null;

            mover.targetX = (gridX + dirX) * Board.cellSize + (Board.cellSize / 2.0f);
            mover.targetY = (gridY + dirY) * Board.cellSize + (Board.cellSize / 2.0f);

            // slide zeroes speed first, and each cell stepped in this slide adds 750, so a tile
            // travelling three cells ends at 2250.
            mover.speed += 750.0f;
        }
        else if(sourceBoard[gridX + dirX][gridY + dirY].currentKind == sourceBoard[gridX][gridY].currentKind
                && !sourceBoard[gridX + dirX][gridY + dirY].marked
                && (sourceBoard[gridX + dirX][gridY + dirY].targetKind == sourceBoard[gridX + dirX][gridY + dirY].currentKind))
        {
            // Merges only into an equal kind that is not marked and whose targetKind still equals
            // currentKind, so a cell already raised in this slide cannot take a second tile.
            // Sliding kinds 0, 0, 0 left gives 1, 0, not a single 2. The mover is marked, leaves
            // the grid now and is removed from sprites after the animation.
            Jewel mover = sourceBoard[gridX][gridY];

            sourceBoard[gridX + dirX][gridY + dirY].targetKind++;
            sourceBoard[gridX][gridY] = null;

            mover.marked = true;

            mover.targetX = (gridX + dirX) * Board.cellSize + (Board.cellSize / 2.0f);
            mover.targetY = (gridY + dirY) * Board.cellSize + (Board.cellSize / 2.0f);

            // Points are 2 shifted left by the kind before the merge: kind 0 scores 2 and kind 2
            // scores 8.
            int points = 2;

            for(int n = 0; n < board[gridX + dirX][gridY + dirY].currentKind; n++)
            {
                points <<= 1;
            }

            Counters.score += points;

            mover.speed += 750.0f;
        }
    }

    /**
     * Does nothing when direction is 0. Otherwise it refuses to start while any sprite is moving,
     * zeroes all speeds, then makes one pass for each line of the grid. Each pass calls moveTile
     * from the leading edge toward the trailing edge, so a tile moves at most one cell per pass.
     * Each later pass skips one more line at the trailing side.
     */
    private void slide(int direction, Jewel[][] sourceBoard) {
        if(direction != 0)
        {
            if(countUnsettled() > 0)
            {
                return;
            }

            for(int spriteId = 0; spriteId < sprites.size(); spriteId++)
            {
                Jewel sprite = (Jewel) sprites.elementAt(spriteId);
                sprite.speed = 0.0f;
            }
        }

        int x, y, n;

        // Left: x rises, and column 0 is skipped because it has no cell to its left.
        if(direction == 1)
        {
            for(y = 0; y < Board.columns; y++)
            {
                for(x = 0; x < Board.columns - y; x++)
                {
                    for(n = 0; n < Board.rows; n++)
                    {
                        if(x > 0)
                        {
                            moveTile(sourceBoard, x, n, -1, 0);
                        }
                    }
                }
            }
        }
        else if(direction == 2)
        {
            // Right mirrors left: x falls, and the last column is skipped.
            for(y = 0; y < Board.columns; y++)
            {
                for(x = Board.columns - 1; x >= y; x--)
                {
                    for(n = 0; n < Board.rows; n++)
                    {
                        if(x < Board.columns - 1)
                        {
                            moveTile(sourceBoard, x, n, 1, 0);
                        }
                    }
                }
            }
        }
        else if(direction == 4)
        {
            // Up: n rises, and row 0 is skipped.
            for(y = 0; y < Board.rows; y++)
            {
                for(x = 0; x < Board.columns; x++)
                {
                    for(n = 0; n < Board.rows - y; n++)
                    {
                        if(n > 0)
                        {
                            moveTile(sourceBoard, x, n, 0, -1);
                        }
                    }
                }
            }
        }
        else if(direction == 8)
        {
            // Down: n falls, and the last row is skipped.
            for(y = 0; y < Board.rows; y++)
            {
                for(x = 0; x < Board.columns; x++)
                {
                    for(n = Board.rows - 1; n >= y; n--)
                    {
                        if(n < Board.rows - 1)
                        {
                            moveTile(sourceBoard, x, n, 0, 1);
                        }
                    }
                }
            }
        }

        // animating is set even when no sprite moved. A movedCount of 0 then makes the completion
        // block test canMove instead of spawning a tile.
        if(direction != 0)
        {
            animating = true;
            movedCount = countUnsettled();
        }
    }
}
