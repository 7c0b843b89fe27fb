// Part of the Paper stand-in.
package org.bukkit.event.world;

import org.bukkit.World;

public record WorldInitEvent(World getWorld) {
}
