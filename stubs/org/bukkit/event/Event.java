// Part of the Paper stand-in.
package org.bukkit.event;

// An event; the action that fired a cancellable one is left undone when a handler cancels it.
public abstract class Event {
    /**
     * Every event can be cancelled here; in Bukkit only Cancellable ones can.
     */
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
