package is.dreams.MinecraftTewDee;

import net.minecraft.core.BlockPosition;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Shows each online player their chunk coordinates and a per-chunk block position in the action
 * bar.
 */
class ActionBarTask extends BukkitRunnable {
    final TewDeePlugin plugin;

    ActionBarTask(TewDeePlugin tewDeePlugin) {
        this.plugin = tewDeePlugin;
    }

    @Override
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            Chunk chunk = player.getChunk();
            // Builds the shown position from the block X and Z combined with the chunk coordinate
            // by bitwise OR.
            BlockPosition blockPos = new BlockPosition(player.getLocation().getBlockX() >> 4 | player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ() >> 4 | player.getLocation().getBlockZ());
            player.sendActionBar("Chunk: " + chunk.getX() + ", " + chunk.getZ() + " | Chunk Block: " + blockPos.u() + " | " + blockPos.w());
        }
    }
}
