// Part of the Paper stand-in.
package org.bukkit.craftbukkit.v1_18_R1;

import java.io.File;

import net.minecraft.server.level.WorldServer;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

public class CraftWorld extends World {
    private final WorldServer handle = new WorldServer(this);

    public CraftWorld(String name, Environment environment, ChunkGenerator generator, File folder) {
        super(name, environment, generator, folder);
    }

    public WorldServer getHandle() { return handle; }
}
