package dormerix.game;

/**
 * Sets up a level's preset layout on a fresh board. This game's one level starts empty: its jewels
 * come from the board's own spawning, so there is nothing to place.
 */
public final class BoardSetup {

    public BoardSetup(Board board) {
    }
}
