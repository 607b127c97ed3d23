// Stand-in for the Bukkit server API: one block position of a world, read and written live.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    World getWorld();
    int getX();
    int getY();
    int getZ();
    Location getLocation();
    Material getType();
    int getTypeId();
    byte getData();
    void setType(Material type);
    boolean setTypeId(int id);
    boolean setTypeIdAndData(int id, byte data, boolean applyPhysics);
    void setData(byte data);
    Block getRelative(BlockFace face);
    BlockState getState();
    boolean breakNaturally();
}
