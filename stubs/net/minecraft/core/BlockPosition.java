// Part of the Paper stand-in.
package net.minecraft.core;

// A block position: u() is X, v() Y, w() Z; b() offsets it.
public record BlockPosition(int u, int v, int w) {

    public BlockPosition b(int x, int y, int z) { return new BlockPosition(u + x, v + y, w + z); }
}
