// Part of the Paper stand-in.
package org.bukkit.generator;

import org.bukkit.World;

/**
 * A concrete class built from a name and environment here; in Bukkit, WorldInfo is an interface.
 */
public class WorldInfo {
    private final String name;
    private final World.Environment environment;

    public WorldInfo(String name, World.Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() { return name; }

    public World.Environment getEnvironment() { return environment; }

    public int getMinHeight() { return environment == World.Environment.NORMAL ? -64 : 0; }

    public int getMaxHeight() { return environment == World.Environment.NORMAL ? 320 : 256; }
}
