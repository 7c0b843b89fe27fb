// Part of the Paper stand-in.
package org.bukkit.entity;

public class ArmorStand extends Entity {
    private boolean invisible;

    public boolean isInvisible() { return invisible; }

    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    // Nothing falls in the stand-in.
    public void setGravity(boolean gravity) { }
}
