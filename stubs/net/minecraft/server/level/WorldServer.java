// Part of the Paper stand-in.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPosition;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;

// The server's level behind a world, over the same blocks.
public class WorldServer {
    private final World world;
    public final SpigotConfig spigotConfig = new SpigotConfig();

    public WorldServer(World world) { this.world = world; }

    public BlockData getType(BlockPosition position) {
        return world.getBlockAt(position.u(), position.v(), position.w()).getBlockData();
    }

    /**
     * Flags are ignored here; the real level uses them to pick updates.
     */
    public void a(BlockPosition position, BlockData state, int flags) {
        world.getBlockAt(position.u(), position.v(), position.w()).setBlockData(state);
    }

    public CraftServer getCraftServer() { return new CraftServer(); }

    public Server n() { return new Server(); }

    public static class SpigotConfig {
        public int endPortalSoundRadius = 0;
    }

    public static class CraftServer {
        /**
         * Fixed at 10 here; the real server reads its configured view distance.
         */
        public int getViewDistance() { return 10; }
    }

    public static class Server {
        public PlayerList ac() { return new PlayerList(); }
    }

    public static class PlayerList {
        public final List<EntityPlayer> j = Bukkit.getOnlinePlayers().stream().map(Player::getHandle).toList();
    }
}
