// Part of the Paper stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

// Handlers change the destination in place: the player goes where getTo() then points.
public class PlayerPortalEvent extends Event {
    private final Player player;
    private final Location from;
    /**
     * Bukkit also offers setTo; this stub lacks it.
     */
    private final Location to;

    public PlayerPortalEvent(Player player, Location from, Location to) {
        this.player = player;
        this.from = from;
        this.to = to;
    }

    public Player getPlayer() { return player; }

    public Location getFrom() { return from; }

    public Location getTo() { return to; }
}
