// Part of the Paper stand-in.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPosition;

public record PacketPlayOutWorldEvent(int event, BlockPosition position, int data, boolean global) {

    /**
     * Readable text for test output; the game's packet has no such override.
     */
    @Override
    public String toString() { return "world event " + event + " at " + position.u() + " " + position.v() + " " + position.w(); }
}
