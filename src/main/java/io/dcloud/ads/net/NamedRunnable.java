/*
 * Gives a task a readable thread name. Subclasses put their work in execute(), and the final run()
 * wraps that work in the name swap, using the name built once in the constructor.
 */
package io.dcloud.ads.net;

// Runs with the current thread renamed to the formatted name
public abstract class NamedRunnable implements Runnable {
    public final String name;

    public NamedRunnable(String format, Object... args) {
        this.name = Strings.format(format, args);
    }

    public abstract void execute();

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.name);

        try {
            this.execute();
        } finally {
            // This runs even if execute() throws, so a reused thread never keeps this task's name.
            Thread.currentThread().setName(oldName);
        }

    }
}
