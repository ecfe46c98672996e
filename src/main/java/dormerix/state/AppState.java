package dormerix.state;

import dormerix.core.TouchEvent;

/**
 * A state the engine loads and runs: {@code init} once, then {@code release}, one
 * {@code loadResource} per resource name and {@code start} at each load; {@code update},
 * {@code render} and {@code handleInput} while it runs.
 */
public abstract class AppState {

    public abstract int init();

    public abstract int release();

    public abstract int loadResource(String name);

    public abstract int start();

    public abstract void update(long ms);

    public abstract void render();

    public abstract void handleInput(TouchEvent input);
}
