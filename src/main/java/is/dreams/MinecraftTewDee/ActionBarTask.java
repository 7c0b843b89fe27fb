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
            // The shown position is the block's place within its chunk, the low four bits of X and Z.
            BlockPosition blockPos = new BlockPosition(player.getLocation().getBlockX() & 15, player.getLocation().getBlockY(), player.getLocation().getBlockZ() & 15);
            player.sendActionBar("Chunk: " + chunk.getX() + ", " + chunk.getZ() + " | Chunk Block: " + blockPos.u() + " | " + blockPos.w());
        }
    }
}
