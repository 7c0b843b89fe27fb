// Part of the Paper stand-in.
package org.bukkit.event;

public interface Listener {
}
