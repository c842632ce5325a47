package app.overlay;

/**
 * State of the running script, written on the main thread and read by the run loop thread.
 * enabled: a run is active; paused: the run is paused; actionCount: the number of actions;
 * actionIndex: the index of the current action.
 */
public class Config {
    public static volatile boolean enabled;
    public static volatile boolean paused;
    public static volatile int actionIndex;
    public static volatile int actionCount;
}
