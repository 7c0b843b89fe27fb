/*
 * Player-only /tewdee command that works on state held in the plugin's public fields. tp waits for
 * chunk 0, 0 of the main world to load, fixes the spawn above the highest block at X 1, Z 0 the
 * first time and runs structure placement, then teleports the player. info prints the saved
 * locations, and reload rebuilds the worlds.
 */
package is.dreams.MinecraftTewDee.command;

import is.dreams.MinecraftTewDee.TewDeePlugin;

import java.util.concurrent.CompletableFuture;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /tewdee tp, info and reload; returns false, so the usage is shown, for anything else.
 */
public class TewDeeCommand implements CommandExecutor {

    private final TewDeePlugin tewDeePlugin;

    public TewDeeCommand(TewDeePlugin tewDeePlugin) {
        this.tewDeePlugin = tewDeePlugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player player) {
            if(args.length == 1 && args[0].equalsIgnoreCase("tp")) {
                // Paper's async chunk load; the callback below runs once the chunk is available,
                // so the height lookup sees generated terrain.
                CompletableFuture<Chunk> chunkFuture = tewDeePlugin.getMainWorld().getChunkAtAsync(0, 0);

                chunkFuture.thenAccept((chunk) -> {
                    // If the highest block at X 1, Z 0 is at Y 63, the spawn becomes Y 64, one
                    // block above it.
                    int y = tewDeePlugin.getMainWorld().getHighestBlockYAt(1, 0);
                    // Only the first tp after enable or reload creates the spawn and places the
                    // structures; later calls reuse both.
                    if(tewDeePlugin.savedSpawnLocation == null) {
                        tewDeePlugin.savedSpawnLocation = new Location(tewDeePlugin.getMainWorld(), 1, y + 1, 0);
                        TewDeePlugin.getInstance().start();
                    }
                    // Every tp, the first one included, sends the player to the same saved spawn.
                    player.teleportAsync(tewDeePlugin.savedSpawnLocation);
                });
                return true;
            }

            if(args.length == 1 && args[0].equalsIgnoreCase("info")) {
                player.sendMessage(ChatColor.GREEN + "Spawn Location: " + ChatColor.YELLOW + locationToString(TewDeePlugin.getInstance().savedSpawnLocation));
                player.sendMessage(ChatColor.GREEN + "Fortress Location: " + ChatColor.YELLOW + locationToString(TewDeePlugin.getInstance().fortressLocation));
                player.sendMessage(ChatColor.GREEN + "Stronghold Location: " + ChatColor.YELLOW + locationToString(TewDeePlugin.getInstance().strongholdLocation));
                return true;
            }

            // Unloading deletes the world folders, so reload rebuilds the terrain; the saved spawn
            // and structure locations pointed into the deleted worlds, so they are cleared and the
            // next tp sets them anew.
            if(args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                TewDeePlugin.getInstance().unloadWorlds();
                TewDeePlugin.getInstance().createTewDeeWorlds();
                TewDeePlugin.getInstance().savedSpawnLocation = null;
                TewDeePlugin.getInstance().fortressLocation = null;
                TewDeePlugin.getInstance().strongholdLocation = null;
                return true;
            }

            // Unknown subcommands and a wrong argument count return false.
            return false;
        }

        return false;
    }

    /**
     * Prints the world name and the raw double coordinates, e.g. 2d-world, 1.0, 64.0, 0.0; a null
     * location prints Not Generated.
     */
    private String locationToString(Location loc) {
        if(loc == null) return "Not Generated";

        String str = "";
        str += loc.getWorld().getName() + ", ";
        str += loc.getX() + ", ";
        str += loc.getY() + ", ";
        str += loc.getZ();
        return str;
    }
}
