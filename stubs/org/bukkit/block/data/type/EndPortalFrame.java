// Part of the Paper stand-in.
package org.bukkit.block.data.type;

import org.bukkit.Material;
import org.bukkit.block.data.Directional;

public class EndPortalFrame extends Directional {
    private boolean eye;

    public EndPortalFrame(Material material) { super(material); }

    public boolean hasEye() { return eye; }

    public void setEye(boolean eye) { this.eye = eye; }

    @Override
    public String toString() { return super.toString() + " eye " + eye; }
}
