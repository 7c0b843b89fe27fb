// Part of the Paper stand-in.
package net.minecraft.server.level;

import org.bukkit.craftbukkit.v1_18_R1.CraftWorld;
import org.bukkit.entity.Player;

// The server side of a player: dc() is X, di() Z, x() its world; b delivers packets to it.
public class EntityPlayer {
    private final Player player;
    public final Connection b = new Connection();

    public EntityPlayer(Player player) { this.player = player; }

    public double dc() { return player.getLocation().getX(); }

    public double di() { return player.getLocation().getZ(); }

    public WorldServer x() { return ((CraftWorld) player.getWorld()).getHandle(); }

    public class Connection {
        /**
         * Prints instead of sending to the client.
         */
        public void a(Object packet) { System.out.println(player.getName() + " <- " + packet); }
    }
}
