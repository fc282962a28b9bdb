package app.dialog.core.base.sheet;

/**
 * A layout step asked for while the sheet was not on screen; show() posts it.
 */
public final class PendingLayoutAction implements Runnable {
    private final Runnable action;

    public PendingLayoutAction(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
