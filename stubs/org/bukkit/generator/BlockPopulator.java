// Part of the Paper stand-in.
package org.bukkit.generator;

import java.util.Random;

public abstract class BlockPopulator {
    public abstract void populate(WorldInfo worldInfo, Random random, int chunkX, int chunkZ, LimitedRegion limitedRegion);
}
