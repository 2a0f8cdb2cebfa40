// Stand-in for the Bukkit server (not Bukkit's code): an event that the handlers may cancel.
package org.bukkit.event;

public abstract class Event {
    /**
     * Any event can be cancelled here; in Bukkit only Cancellable events can.
     */
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
