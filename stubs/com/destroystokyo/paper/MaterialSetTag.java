// Part of the Paper stand-in.
package com.destroystokyo.paper;

import org.bukkit.Material;

public class MaterialSetTag {
    public static final MaterialSetTag STAIRS = new MaterialSetTag("_STAIRS");

    private final String suffix;

    public MaterialSetTag(String suffix) { this.suffix = suffix; }

    /**
     * Matches a name suffix; Paper's tag checks its material set.
     */
    public boolean isTagged(Material material) { return material.name().endsWith(suffix); }
}
