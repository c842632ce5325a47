package app.floatwindow;

/**
 * Set through HomeKeyWatcher.setListener; told once every watcher has seen a resume.
 */
public interface AppExitListener {
    void onExit();
}
