package ui.statusbar;

import android.graphics.Path;

/**
 * A gesture path to trace on screen (PathFloatWindow).
 */
public class PathShowEvent {
    private Path path;

    public PathShowEvent(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
