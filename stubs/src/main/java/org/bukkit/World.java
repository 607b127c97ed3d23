// Stand-in for the Bukkit server API: a flat world (bedrock, three dirt, grass at y 4) kept in chunk arrays.
package org.bukkit;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;

public class World {
    private final String name;
    /** Chunk columns that were written to: 16 x 256 x 16 entries of (id << 4 | data). */
    private final Map<Long, short[]> chunks = new HashMap<>();
    private final Map<Long, Inventory> chests = new HashMap<>();
    private Location spawn;
    private boolean pvp = true;

    public World(String name) {
        this.name = name;
        spawn = new Location(this, 0, 5, 0);
    }

    public String getName() { return name; }

    private static short flat(int y) {
        int id = y == 0 ? 7 : y <= 3 ? 3 : y == 4 ? 2 : 0;
        return (short) (id << 4);
    }

    private static long key(int a, int b) { return ((long) a << 32) ^ (b & 0xFFFFFFFFL); }

    private static long pos(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 34) | ((long) (z & 0x3FFFFFF) << 8) | y;
    }

    int raw(int x, int y, int z) {
        if (y < 0 || y > 255) return 0;
        short[] c = chunks.get(key(x >> 4, z >> 4));
        return (c == null ? flat(y) : c[(y << 8) | ((z & 15) << 4) | (x & 15)]) & 0xFFFF;
    }

    void setRaw(int x, int y, int z, int id, int data) {
        if (y < 0 || y > 255) return;
        short[] c = chunks.computeIfAbsent(key(x >> 4, z >> 4), k -> {
            short[] n = new short[16 * 256 * 16];
            for (int i = 0; i < n.length; i++) n[i] = flat(i >> 8);
            return n;
        });
        c[(y << 8) | ((z & 15) << 4) | (x & 15)] = (short) (id << 4 | (data & 15));
        if (id != Material.CHEST.getId()) chests.remove(pos(x, y, z));
    }

    public Block getBlockAt(int x, int y, int z) { return new At(x, y, z); }
    public Block getBlockAt(Location l) { return new At(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    /** The y just above the highest non-air block of the column (0 for an empty column). */
    public int getHighestBlockYAt(int x, int z) {
        if (!chunks.containsKey(key(x >> 4, z >> 4))) return 5;
        for (int y = 255; y >= 0; y--) if (raw(x, y, z) >> 4 != 0) return y + 1;
        return 0;
    }

    public int getHighestBlockYAt(Location l) { return getHighestBlockYAt(l.getBlockX(), l.getBlockZ()); }
    public Block getHighestBlockAt(int x, int z) { return getBlockAt(x, getHighestBlockYAt(x, z), z); }

    public boolean getPVP() { return pvp; }
    public void setPVP(boolean pvp) { this.pvp = pvp; }

    public Location getSpawnLocation() { return spawn.clone(); }

    public boolean setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
        return true;
    }

    /**
     * Only prints the position, unlike Bukkit, where a lightning strike entity is created and
     * returned and can damage and ignite things nearby.
     */
    public void strikeLightning(Location l) { Bukkit.getServer().print("[lightning] ", l.toString()); }

    public boolean createExplosion(Location l, float power) {
        return createExplosion(l.getX(), l.getY(), l.getZ(), power, false, true);
    }

    /**
     * Only prints the position and power and always returns true; fire and breakBlocks are ignored
     * and no block changes, unlike Bukkit, where the explosion breaks blocks, hurts entities and
     * can be cancelled.
     */
    public boolean createExplosion(double x, double y, double z, float power, boolean fire, boolean breakBlocks) {
        Bukkit.getServer().print("[explosion] ", String.format(Locale.ROOT, "%.1f %.1f %.1f %.1f", x, y, z, power));
        return true;
    }

    /** Visual and sound effects have nothing to show on a console. */
    public void playEffect(Location l, Effect effect, int data) {}
    public <T> void playEffect(Location l, Effect effect, T data, int radius) {}

    /** A live view of one block position. */
    private final class At implements Block {
        private final int x, y, z;

        At(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

        public World getWorld() { return World.this; }
        public int getX() { return x; }
        public int getY() { return y; }
        public int getZ() { return z; }
        public Location getLocation() { return new Location(World.this, x, y, z); }
        public Material getType() { return Material.getMaterial(getTypeId()); }
        public int getTypeId() { return raw(x, y, z) >> 4; }
        public byte getData() { return (byte) (raw(x, y, z) & 15); }
        public void setType(Material type) { setRaw(x, y, z, type.getId(), 0); }
        public boolean setTypeId(int id) { setRaw(x, y, z, id, 0); return true; }

        /**
         * The physics flag is ignored and neighbouring blocks get no update, unlike Bukkit when it
         * is true.
         */
        public boolean setTypeIdAndData(int id, byte data, boolean physics) {
            setRaw(x, y, z, id, data);
            return true;
        }

        public void setData(byte data) { setRaw(x, y, z, getTypeId(), data); }

        public Block getRelative(BlockFace f) { return new At(x + f.getModX(), y + f.getModY(), z + f.getModZ()); }

        public BlockState getState() {
            if (getType() != Material.CHEST) return new BlockState(this);
            return new Chest(this, chests.computeIfAbsent(pos(x, y, z), k -> new Inventory(27, "Chest")));
        }

        /**
         * Sets air without dropping any item, unlike Bukkit, which drops what the block would
         * normally yield.
         */
        public boolean breakNaturally() {
            if (getTypeId() == 0) return false;
            setType(Material.AIR);
            return true;
        }

        @Override public boolean equals(Object o) {
            return o instanceof At b && b.getWorld() == World.this && b.x == x && b.y == y && b.z == z;
        }

        @Override public int hashCode() { return Objects.hash(name, x, y, z); }

        @Override public String toString() { return "Block " + x + " " + y + " " + z; }
    }
}
