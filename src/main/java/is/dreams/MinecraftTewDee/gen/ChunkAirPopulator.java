/*
 * Block populator that trims terrain down to the strip along block X 0 and 1. It works on the
 * region's centre chunk rather than the chunkX and chunkZ parameters, converts that chunk to block
 * coordinates and rewrites every column from the minimum to the maximum height. In the chunk
 * starting at X 0, local X 2 becomes barrier and local X 3 to 15 become air; in the chunk starting
 * at X -16, local X 15 becomes barrier. Every other block in those chunks and in all other chunks
 * is set to air.
 */
package is.dreams.MinecraftTewDee.gen;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.LimitedRegion;
import org.bukkit.generator.WorldInfo;
import org.jetbrains.annotations.NotNull;

public class ChunkAirPopulator extends BlockPopulator {

    private final int WIDTH = 2;

    @Override
    public void populate(@NotNull WorldInfo worldInfo, @NotNull Random random, int chunkX, int chunkZ, @NotNull LimitedRegion limitedRegion) {
        // Shifting left by 4 multiplies by 16, so centre chunk -1 gives block X -16, and its local
        // X 15 is block X -1.
        int cx = limitedRegion.getCenterChunkX() << 4;
        int cz = limitedRegion.getCenterChunkZ() << 4;

        if(cx == 0) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    int blockX = cx + x;
                    int blockZ = cz + z;

                    for (int blockY = worldInfo.getMinHeight(); blockY < worldInfo.getMaxHeight(); blockY++) {
                        // Local X 0 and 1 are left untouched, which keeps the playable strip.
                        if (x > WIDTH) {
                            limitedRegion.setType(blockX, blockY, blockZ, Material.AIR);
                        }

                        if (x == WIDTH) {
                            limitedRegion.setType(blockX, blockY, blockZ, Material.BARRIER);
                        }
                    }
                }
            }

            return;
        }

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int blockX = cx + x;
                int blockZ = cz + z;

                for (int blockY = worldInfo.getMinHeight(); blockY < worldInfo.getMaxHeight(); blockY++) {
                    if(cx == -16 && x == 15) {
                        limitedRegion.setType(blockX, blockY, blockZ, Material.BARRIER);
                    } else {
                        limitedRegion.setType(blockX, blockY, blockZ, Material.AIR);
                    }
                }
            }
        }
    }
}
