// Stand-in for the Bukkit server API: directions from a block to its neighbours.
package org.bukkit.block;

public enum BlockFace {
    DOWN(0, -1, 0);

    final int dx, dy, dz;

    BlockFace(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public int getModX() { return dx; }
    public int getModY() { return dy; }
    public int getModZ() { return dz; }
}
