// Part of the Paper stand-in.
package net.minecraft.world.level.block;

import org.bukkit.Material;

public class Blocks {
    public static final Block eo = new Block(Material.END_PORTAL);
    public static final Block ep = new Block(Material.END_PORTAL_FRAME);
}
