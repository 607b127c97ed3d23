// Stand-in for the Bukkit server API: item and block types with their legacy numeric ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), BEDROCK(7), WATER(8), STATIONARY_WATER(9),
    SAND(12), GRAVEL(13), LOG(17), SPONGE(19), GLASS(20), SANDSTONE(24), WEB(30), LONG_GRASS(31),
    WOOL(35), YELLOW_FLOWER(37), RED_ROSE(38), BROWN_MUSHROOM(39), RED_MUSHROOM(40), IRON_BLOCK(42),
    TNT(46), FIRE(51), MOB_SPAWNER(52), CHEST(54), STONE_PLATE(70), REDSTONE_TORCH_ON(76),
    STONE_BUTTON(77), ICE(79), SNOW_BLOCK(80), CACTUS(81), NETHERRACK(87), THIN_GLASS(102),
    NETHER_FENCE(113), ENCHANTMENT_TABLE(116), ENDER_PORTAL_FRAME(120), ANVIL(145), REDSTONE_BLOCK(152),
    STAINED_GLASS_PANE(160), CARPET(171), COAL_BLOCK(173), DOUBLE_PLANT(175),
    IRON_SPADE(256, 1, 250), IRON_PICKAXE(257, 1, 250), IRON_AXE(258, 1, 250), FLINT_AND_STEEL(259, 1, 64),
    APPLE(260), BOW(261, 1, 384), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267, 1, 250),
    WOOD_SWORD(268, 1, 59), WOOD_SPADE(269, 1, 59), WOOD_PICKAXE(270, 1, 59), WOOD_AXE(271, 1, 59),
    STONE_SWORD(272, 1, 131), STONE_SPADE(273, 1, 131), STONE_PICKAXE(274, 1, 131), STONE_AXE(275, 1, 131),
    DIAMOND_SWORD(276, 1, 1561), DIAMOND_SPADE(277, 1, 1561), DIAMOND_PICKAXE(278, 1, 1561),
    DIAMOND_AXE(279, 1, 1561), STICK(280), BOWL(281), MUSHROOM_SOUP(282, 1, 0), GOLD_SWORD(283, 1, 32),
    GOLD_SPADE(284, 1, 32), GOLD_PICKAXE(285, 1, 32), GOLD_AXE(286, 1, 32), FEATHER(288), WOOD_HOE(290, 1, 59),
    BREAD(297), LEATHER_HELMET(298, 1, 55), LEATHER_CHESTPLATE(299, 1, 80), LEATHER_LEGGINGS(300, 1, 75),
    LEATHER_BOOTS(301, 1, 65), IRON_HELMET(306, 1, 165), IRON_CHESTPLATE(307, 1, 240),
    IRON_LEGGINGS(308, 1, 225), IRON_BOOTS(309, 1, 195), DIAMOND_CHESTPLATE(311, 1, 528),
    GOLD_HELMET(314, 1, 77), GOLD_CHESTPLATE(315, 1, 112), GOLD_LEGGINGS(316, 1, 105), GOLD_BOOTS(317, 1, 91),
    WATER_BUCKET(326, 1, 0), LAVA_BUCKET(327, 1, 0), SADDLE(329, 1, 0), REDSTONE(331), SNOW_BALL(332, 16, 0),
    BOOK(340), COMPASS(345), FISHING_ROD(346, 1, 64), INK_SACK(351), DIODE(356), COOKIE(357),
    PUMPKIN_SEEDS(361), MELON_SEEDS(362), ROTTEN_FLESH(367), ENDER_PEARL(368, 16, 0), BLAZE_ROD(369),
    GHAST_TEAR(370), NETHER_STALK(372), POTION(373, 1, 0), SPIDER_EYE(375), EXP_BOTTLE(384),
    WRITTEN_BOOK(387, 1, 0), EMERALD(388), FLOWER_POT_ITEM(390), POTATO_ITEM(392), SKULL_ITEM(397),
    NETHER_STAR(399), FIREWORK(401);

    private static final Material[] BY_ID = new Material[4096];
    static {
        for (Material m : values()) BY_ID[m.id] = m;
    }
    private final int id, maxStack;
    private final short durability;

    Material(int id) { this(id, 64, 0); }
    Material(int id, int maxStack, int durability) {
        this.id = id;
        this.maxStack = maxStack;
        this.durability = (short) durability;
    }

    public int getId() { return id; }
    public int getMaxStackSize() { return maxStack; }
    public short getMaxDurability() { return durability; }
    public boolean isBlock() { return id < 256; }

    public static Material getMaterial(int id) { return id >= 0 && id < BY_ID.length ? BY_ID[id] : null; }

    /**
     * A name or id missing from this list gives null here, though Bukkit knows it.
     */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
