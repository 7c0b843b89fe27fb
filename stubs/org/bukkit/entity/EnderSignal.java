// Part of the Paper stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderSignal extends Entity {
    private Location targetLocation;

    public Location getTargetLocation() { return targetLocation; }

    public void setTargetLocation(Location targetLocation) { this.targetLocation = targetLocation.clone(); }

    @Override
    public String toString() { return super.toString() + " target " + targetLocation; }
}
