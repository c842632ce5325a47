package app.overlay;

/**
 * State of the running script, written on the main thread and read by the run loop thread.
 * enabled: a run is active; verbose: the run is paused; slideMode: the number of actions;
 * tapMode: the index of the current action.
 */
public class Config {
    public static volatile boolean enabled;
    public static volatile boolean verbose;
    public static volatile int tapMode;
    public static volatile int slideMode;
}
