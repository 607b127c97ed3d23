/*
 * Builds the two pages of a kit-selection chest menu and opens them for a player. Each method
 * creates a fresh 54-slot inventory titled from the message config. It lays out a top row of two
 * alternating decorative items plus one page button, appends one icon for each kit the player may
 * use, then pads every slot still empty with the first decorative item. A kit icon appears when
 * the player holds the matching netinhg.kit permission node or when the player's name equals the
 * configured winner. Nothing is cached, so every call rebuilds all items and rereads all three
 * config sources.
 */
package me.zenveren.utils;

import java.util.List;

import me.zenveren.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stateless holder for the two static menu builders. It keeps no fields of its own and reads
 * everything from Main's static mensagem, setups and plugin references, so those must already be
 * set before either method is called.
 */
public final class Seletor {

	/**
	 * First page of the selector. Slots 0 to 8 are fixed: seven decorative items alternate
	 * starting with a1 at slot 0, and the page button sits at slot 8. Slots 9 to 53 receive the
	 * kit icons. This page checks exactly 45 kits, which is the number of free slots, so a player
	 * allowed every kit sees a completely full chest.
	 */
	public static void seletorKits(Player jogador) {
		// Bukkit chest sizes must be multiples of nine; 54 gives six rows of nine. The title has
		// its & characters swapped for §, the formatting prefix the client renders, so color codes
		// written with & in the message file show up as colors.
		Inventory bau = Bukkit.createInventory(jogador, 54,
				Main.mensagem.getString("nomeSeletor").replace("&", "§"));
		// The server name becomes the display name of both decorative items, so hovering over any
		// filler slot shows it instead of the default item name.
		String server = Main.mensagem.getString("nomeServer").replace("&", "§");
		// The material comes from a numeric item type id read from the setup config rather than a
		// Material constant. This item fills the even top-row slots on this page and is also used
		// to pad every slot left empty at the end.
		ItemStack vidro = new ItemStack(Main.setups.getInt("gui.a1"));
		// getItemMeta hands back a copy of the stack's metadata, so the edits below only reach the
		// item once setItemMeta is called with it two lines later; dropping that call would leave
		// the item unnamed.
		ItemMeta vidrometa = vidro.getItemMeta();
		vidrometa.setDisplayName(server);
		vidro.setItemMeta(vidrometa);
		// Second decorative type id from the setup config; on this page it occupies the odd
		// top-row slots 1, 3, 5 and 7.
		ItemStack escada = new ItemStack(Main.setups.getInt("gui.a2"));
		ItemMeta escadameta = escada.getItemMeta();
		escadameta.setDisplayName(server);
		escada.setItemMeta(escadameta);
		// The third constructor argument is the item's data value, which picks the potion variant
		// shown for this icon; the amount is one as for every other icon.
		ItemStack urgal = new ItemStack(Material.POTION, 1, (short) 8201);
		ItemMeta urgalmeta = urgal.getItemMeta();
		// Lore lines are placed as read from the list. Unlike the display names and the title,
		// they do not go through the & to § swap, so only codes already written with § render in
		// the lore.
		List<String> urgallore = Main.mensagem.getStringList("guiBau.urgal.lore");
		urgalmeta.setLore(urgallore);
		// Each kit's text lives under guiBau.<kit>.nome and guiBau.<kit>.lore in the message file.
		// Only the material is fixed in code, so renaming a kit's icon needs a config edit, not a
		// code change.
		urgalmeta.setDisplayName(Main.mensagem.getString("guiBau.urgal.nome").replace("&", "§"));
		urgal.setItemMeta(urgalmeta);
		ItemStack viper = new ItemStack(Material.SPIDER_EYE);
		ItemMeta vipermeta = viper.getItemMeta();
		List<String> viperlore = Main.mensagem.getStringList("guiBau.viper.lore");
		vipermeta.setLore(viperlore);
		vipermeta.setDisplayName(Main.mensagem.getString("guiBau.viper.nome").replace("&", "§"));
		viper.setItemMeta(vipermeta);
		ItemStack snail = new ItemStack(Material.WEB);
		ItemMeta snailmeta = snail.getItemMeta();
		List<String> snaillore = Main.mensagem.getStringList("guiBau.snail.lore");
		snailmeta.setLore(snaillore);
		snailmeta.setDisplayName(Main.mensagem.getString("guiBau.snail.nome").replace("&", "§"));
		snail.setItemMeta(snailmeta);
		ItemStack kangaroo = new ItemStack(Material.FIREWORK);
		ItemMeta kangaroometa = kangaroo.getItemMeta();
		List<String> kangaroolore = Main.mensagem.getStringList("guiBau.kangaroo.lore");
		kangaroometa.setLore(kangaroolore);
		kangaroometa.setDisplayName(Main.mensagem.getString("guiBau.kangaroo.nome").replace("&", "§"));
		kangaroo.setItemMeta(kangaroometa);
		ItemStack thor = new ItemStack(Material.STONE_AXE);
		ItemMeta thormeta = thor.getItemMeta();
		List<String> thorlore = Main.mensagem.getStringList("guiBau.thor.lore");
		thormeta.setLore(thorlore);
		thormeta.setDisplayName(Main.mensagem.getString("guiBau.thor.nome").replace("&", "§"));
		thor.setItemMeta(thormeta);
		ItemStack turtle = new ItemStack(Material.DIAMOND_CHESTPLATE);
		ItemMeta turtlemeta = turtle.getItemMeta();
		List<String> turtlelore = Main.mensagem.getStringList("guiBau.turtle.lore");
		turtlemeta.setLore(turtlelore);
		turtlemeta.setDisplayName(Main.mensagem.getString("guiBau.turtle.nome").replace("&", "§"));
		turtle.setItemMeta(turtlemeta);
		ItemStack fisherman = new ItemStack(Material.FISHING_ROD);
		ItemMeta fishermanmeta = fisherman.getItemMeta();
		List<String> fishermanlore = Main.mensagem.getStringList("guiBau.fisherman.lore");
		fishermanmeta.setLore(fishermanlore);
		fishermanmeta.setDisplayName(Main.mensagem.getString("guiBau.fisherman.nome").replace("&", "§"));
		fisherman.setItemMeta(fishermanmeta);
		ItemStack anchor = new ItemStack(Material.ANVIL);
		ItemMeta anchormeta = anchor.getItemMeta();
		List<String> anchorlore = Main.mensagem.getStringList("guiBau.anchor.lore");
		anchormeta.setLore(anchorlore);
		anchormeta.setDisplayName(Main.mensagem.getString("guiBau.anchor.nome").replace("&", "§"));
		anchor.setItemMeta(anchormeta);
		ItemStack berserker = new ItemStack(Material.STONE_SWORD);
		ItemMeta berserkermeta = berserker.getItemMeta();
		List<String> berserkerlore = Main.mensagem.getStringList("guiBau.berserker.lore");
		berserkermeta.setLore(berserkerlore);
		berserkermeta.setDisplayName(Main.mensagem.getString("guiBau.berserker.nome").replace("&", "§"));
		berserker.setItemMeta(berserkermeta);
		// Every icon from here down repeats the same four steps: create the stack, copy its meta,
		// set lore and name, write the meta back. Adding a kit means a new block here plus a
		// matching permission check further down.
		ItemStack camel = new ItemStack(Material.SAND);
		ItemMeta camelmeta = camel.getItemMeta();
		List<String> camellore = Main.mensagem.getStringList("guiBau.camel.lore");
		camelmeta.setLore(camellore);
		camelmeta.setDisplayName(Main.mensagem.getString("guiBau.camel.nome").replace("&", "§"));
		camel.setItemMeta(camelmeta);
		ItemStack frosty = new ItemStack(Material.SNOW_BLOCK);
		ItemMeta frostymeta = frosty.getItemMeta();
		List<String> frostylore = Main.mensagem.getStringList("guiBau.frosty.lore");
		frostymeta.setLore(frostylore);
		frostymeta.setDisplayName(Main.mensagem.getString("guiBau.frosty.nome").replace("&", "§"));
		frosty.setItemMeta(frostymeta);
		ItemStack specialist = new ItemStack(Material.ENCHANTMENT_TABLE);
		ItemMeta specialistmeta = specialist.getItemMeta();
		List<String> specialistlore = Main.mensagem.getStringList("guiBau.specialist.lore");
		specialistmeta.setLore(specialistlore);
		specialistmeta.setDisplayName(Main.mensagem.getString("guiBau.specialist.nome").replace("&", "§"));
		specialist.setItemMeta(specialistmeta);
		ItemStack stomper = new ItemStack(Material.IRON_BOOTS);
		ItemMeta stompermeta = stomper.getItemMeta();
		List<String> stomperlore = Main.mensagem.getStringList("guiBau.stomper.lore");
		stompermeta.setLore(stomperlore);
		stompermeta.setDisplayName(Main.mensagem.getString("guiBau.stomper.nome").replace("&", "§"));
		stomper.setItemMeta(stompermeta);
		ItemStack switcher = new ItemStack(Material.SNOW_BALL);
		ItemMeta switchermeta = switcher.getItemMeta();
		List<String> switcherlore = Main.mensagem.getStringList("guiBau.switcher.lore");
		switchermeta.setLore(switcherlore);
		switchermeta.setDisplayName(Main.mensagem.getString("guiBau.switcher.nome").replace("&", "§"));
		switcher.setItemMeta(switchermeta);
		ItemStack tank = new ItemStack(Material.TNT);
		ItemMeta tankmeta = tank.getItemMeta();
		List<String> tanklore = Main.mensagem.getStringList("guiBau.tank.lore");
		tankmeta.setLore(tanklore);
		tankmeta.setDisplayName(Main.mensagem.getString("guiBau.tank.nome").replace("&", "§"));
		tank.setItemMeta(tankmeta);
		ItemStack viking = new ItemStack(Material.IRON_AXE);
		ItemMeta vikingmeta = viking.getItemMeta();
		List<String> vikinglore = Main.mensagem.getStringList("guiBau.viking.lore");
		vikingmeta.setLore(vikinglore);
		vikingmeta.setDisplayName(Main.mensagem.getString("guiBau.viking.nome").replace("&", "§"));
		viking.setItemMeta(vikingmeta);
		ItemStack poseidon = new ItemStack(Material.WATER_BUCKET);
		ItemMeta poseidonmeta = poseidon.getItemMeta();
		List<String> poseidonlore = Main.mensagem.getStringList("guiBau.poseidon.lore");
		poseidonmeta.setLore(poseidonlore);
		poseidonmeta.setDisplayName(Main.mensagem.getString("guiBau.poseidon.nome").replace("&", "§"));
		poseidon.setItemMeta(poseidonmeta);
		ItemStack wither = new ItemStack(Material.WOOD_HOE);
		ItemMeta withermeta = wither.getItemMeta();
		List<String> witherlore = Main.mensagem.getStringList("guiBau.wither.lore");
		withermeta.setLore(witherlore);
		withermeta.setDisplayName(Main.mensagem.getString("guiBau.wither.nome").replace("&", "§"));
		wither.setItemMeta(withermeta);
		// Plain wool with the default data value; the second page's creeper icon is also wool but
		// with data value 5, so the two render differently.
		ItemStack regeneration = new ItemStack(Material.WOOL);
		ItemMeta regenerationmeta = regeneration.getItemMeta();
		List<String> regenerationlore = Main.mensagem.getStringList("guiBau.regeneration.lore");
		regenerationmeta.setLore(regenerationlore);
		regenerationmeta.setDisplayName(Main.mensagem.getString("guiBau.regeneration.nome").replace("&", "§"));
		regeneration.setItemMeta(regenerationmeta);
		ItemStack fireman = new ItemStack(Material.LAVA_BUCKET);
		ItemMeta firemanmeta = fireman.getItemMeta();
		List<String> firemanlore = Main.mensagem.getStringList("guiBau.fireman.lore");
		firemanmeta.setLore(firemanlore);
		firemanmeta.setDisplayName(Main.mensagem.getString("guiBau.fireman.nome").replace("&", "§"));
		fireman.setItemMeta(firemanmeta);
		ItemStack stoneman = new ItemStack(Material.STONE);
		ItemMeta stonemanmeta = stoneman.getItemMeta();
		List<String> stonemanlore = Main.mensagem.getStringList("guiBau.stoneman.lore");
		stonemanmeta.setLore(stonemanlore);
		stonemanmeta.setDisplayName(Main.mensagem.getString("guiBau.stoneman.nome").replace("&", "§"));
		stoneman.setItemMeta(stonemanmeta);
		ItemStack souper = new ItemStack(Material.MUSHROOM_SOUP);
		ItemMeta soupermeta = souper.getItemMeta();
		List<String> souperlore = Main.mensagem.getStringList("guiBau.souper.lore");
		soupermeta.setLore(souperlore);
		soupermeta.setDisplayName(Main.mensagem.getString("guiBau.souper.nome").replace("&", "§"));
		souper.setItemMeta(soupermeta);
		ItemStack archer = new ItemStack(Material.BOW);
		ItemMeta archermeta = archer.getItemMeta();
		List<String> archerlore = Main.mensagem.getStringList("guiBau.archer.lore");
		archermeta.setLore(archerlore);
		archermeta.setDisplayName(Main.mensagem.getString("guiBau.archer.nome").replace("&", "§"));
		archer.setItemMeta(archermeta);
		ItemStack phantom = new ItemStack(Material.FEATHER);
		ItemMeta phantommeta = phantom.getItemMeta();
		List<String> phantomlore = Main.mensagem.getStringList("guiBau.phantom.lore");
		phantommeta.setLore(phantomlore);
		phantommeta.setDisplayName(Main.mensagem.getString("guiBau.phantom.nome").replace("&", "§"));
		phantom.setItemMeta(phantommeta);
		ItemStack critical = new ItemStack(Material.REDSTONE);
		ItemMeta criticalmeta = critical.getItemMeta();
		List<String> criticallore = Main.mensagem.getStringList("guiBau.critical.lore");
		criticalmeta.setLore(criticallore);
		criticalmeta.setDisplayName(Main.mensagem.getString("guiBau.critical.nome").replace("&", "§"));
		critical.setItemMeta(criticalmeta);
		ItemStack ironman = new ItemStack(Material.IRON_INGOT);
		ItemMeta ironmanmeta = ironman.getItemMeta();
		List<String> ironmanlore = Main.mensagem.getStringList("guiBau.ironman.lore");
		ironmanmeta.setLore(ironmanlore);
		ironmanmeta.setDisplayName(Main.mensagem.getString("guiBau.ironman.nome").replace("&", "§"));
		ironman.setItemMeta(ironmanmeta);
		ItemStack miner = new ItemStack(Material.STONE_PICKAXE);
		ItemMeta minermeta = miner.getItemMeta();
		List<String> minerlore = Main.mensagem.getStringList("guiBau.miner.lore");
		minermeta.setLore(minerlore);
		minermeta.setDisplayName(Main.mensagem.getString("guiBau.miner.nome").replace("&", "§"));
		miner.setItemMeta(minermeta);
		ItemStack lumberjack = new ItemStack(Material.WOOD_AXE);
		ItemMeta lumberjackmeta = lumberjack.getItemMeta();
		List<String> lumberjacklore = Main.mensagem.getStringList("guiBau.lumberjack.lore");
		lumberjackmeta.setLore(lumberjacklore);
		lumberjackmeta.setDisplayName(Main.mensagem.getString("guiBau.lumberjack.nome").replace("&", "§"));
		lumberjack.setItemMeta(lumberjackmeta);
		ItemStack crafter = new ItemStack(Material.NETHER_STAR);
		ItemMeta craftermeta = crafter.getItemMeta();
		List<String> crafterlore = Main.mensagem.getStringList("guiBau.crafter.lore");
		craftermeta.setLore(crafterlore);
		craftermeta.setDisplayName(Main.mensagem.getString("guiBau.crafter.nome").replace("&", "§"));
		crafter.setItemMeta(craftermeta);
		ItemStack boxer = new ItemStack(Material.POTATO_ITEM);
		ItemMeta boxermeta = boxer.getItemMeta();
		List<String> boxerlore = Main.mensagem.getStringList("guiBau.boxer.lore");
		boxermeta.setLore(boxerlore);
		boxermeta.setDisplayName(Main.mensagem.getString("guiBau.boxer.nome").replace("&", "§"));
		boxer.setItemMeta(boxermeta);
		ItemStack enderman = new ItemStack(Material.ENDER_PEARL);
		ItemMeta endermanmeta = enderman.getItemMeta();
		List<String> endermanlore = Main.mensagem.getStringList("guiBau.enderman.lore");
		endermanmeta.setLore(endermanlore);
		endermanmeta.setDisplayName(Main.mensagem.getString("guiBau.enderman.nome").replace("&", "§"));
		enderman.setItemMeta(endermanmeta);
		// Materials on this page are all distinct from one another, apart from the two carpets,
		// which differ by data value. No kit icon here can stack onto another when addItem places
		// it.
		ItemStack hungerly = new ItemStack(Material.ROTTEN_FLESH);
		ItemMeta hungerlymeta = hungerly.getItemMeta();
		List<String> hungerlylore = Main.mensagem.getStringList("guiBau.hungerly.lore");
		hungerlymeta.setLore(hungerlylore);
		hungerlymeta.setDisplayName(Main.mensagem.getString("guiBau.hungerly.nome").replace("&", "§"));
		hungerly.setItemMeta(hungerlymeta);
		ItemStack monster = new ItemStack(Material.MOB_SPAWNER);
		ItemMeta monstermeta = monster.getItemMeta();
		List<String> monsterlore = Main.mensagem.getStringList("guiBau.monster.lore");
		monstermeta.setLore(monsterlore);
		monstermeta.setDisplayName(Main.mensagem.getString("guiBau.monster.nome").replace("&", "§"));
		monster.setItemMeta(monstermeta);
		ItemStack worm = new ItemStack(Material.DIRT);
		ItemMeta wormmeta = worm.getItemMeta();
		List<String> wormlore = Main.mensagem.getStringList("guiBau.worm.lore");
		wormmeta.setLore(wormlore);
		wormmeta.setDisplayName(Main.mensagem.getString("guiBau.worm.nome").replace("&", "§"));
		worm.setItemMeta(wormmeta);
		ItemStack achilles = new ItemStack(Material.WOOD_SWORD);
		ItemMeta achillesmeta = achilles.getItemMeta();
		List<String> achilleslore = Main.mensagem.getStringList("guiBau.achilles.lore");
		achillesmeta.setLore(achilleslore);
		achillesmeta.setDisplayName(Main.mensagem.getString("guiBau.achilles.nome").replace("&", "§"));
		achilles.setItemMeta(achillesmeta);
		ItemStack lavaman = new ItemStack(Material.FIRE);
		ItemMeta lavamanmeta = lavaman.getItemMeta();
		List<String> lavamanlore = Main.mensagem.getStringList("guiBau.lavaman.lore");
		lavamanmeta.setLore(lavamanlore);
		lavamanmeta.setDisplayName(Main.mensagem.getString("guiBau.lavaman.nome").replace("&", "§"));
		lavaman.setItemMeta(lavamanmeta);
		ItemStack noob = new ItemStack(Material.APPLE);
		ItemMeta noobmeta = noob.getItemMeta();
		List<String> nooblore = Main.mensagem.getStringList("guiBau.noob.lore");
		noobmeta.setLore(nooblore);
		noobmeta.setDisplayName(Main.mensagem.getString("guiBau.noob.nome").replace("&", "§"));
		noob.setItemMeta(noobmeta);
		ItemStack scout = new ItemStack(Material.GHAST_TEAR);
		ItemMeta scoutmeta = scout.getItemMeta();
		List<String> scoutlore = Main.mensagem.getStringList("guiBau.scout.lore");
		scoutmeta.setLore(scoutlore);
		scoutmeta.setDisplayName(Main.mensagem.getString("guiBau.scout.nome").replace("&", "§"));
		scout.setItemMeta(scoutmeta);
		ItemStack redstoner = new ItemStack(Material.DIODE);
		ItemMeta redstonermeta = redstoner.getItemMeta();
		List<String> redstonerlore = Main.mensagem.getStringList("guiBau.redstoner.lore");
		redstonermeta.setLore(redstonerlore);
		redstonermeta.setDisplayName(Main.mensagem.getString("guiBau.redstoner.nome").replace("&", "§"));
		redstoner.setItemMeta(redstonermeta);
		ItemStack pyro = new ItemStack(Material.FLINT_AND_STEEL);
		ItemMeta pyrometa = pyro.getItemMeta();
		List<String> pyrolore = Main.mensagem.getStringList("guiBau.pyro.lore");
		pyrometa.setLore(pyrolore);
		pyrometa.setDisplayName(Main.mensagem.getString("guiBau.pyro.nome").replace("&", "§"));
		pyro.setItemMeta(pyrometa);
		// The same torch material is used again for the flash icon on the second page; the two are
		// told apart only by their configured name and lore.
		ItemStack exploder = new ItemStack(Material.REDSTONE_TORCH_ON);
		ItemMeta explodermeta = exploder.getItemMeta();
		List<String> exploderlore = Main.mensagem.getStringList("guiBau.exploder.lore");
		explodermeta.setLore(exploderlore);
		explodermeta.setDisplayName(Main.mensagem.getString("guiBau.exploder.nome").replace("&", "§"));
		exploder.setItemMeta(explodermeta);
		// Carpet with the default data value. The page button below is also carpet but carries
		// data value 5, which keeps the two from being treated as the same item.
		ItemStack buildtower = new ItemStack(Material.CARPET);
		ItemMeta buildtowermeta = buildtower.getItemMeta();
		List<String> buildtowerlore = Main.mensagem.getStringList("guiBau.buildtower.lore");
		buildtowermeta.setLore(buildtowerlore);
		buildtowermeta.setDisplayName(Main.mensagem.getString("guiBau.buildtower.nome").replace("&", "§"));
		buildtower.setItemMeta(buildtowermeta);
		// Same block material as the deshfire icon on the second page, again distinguished only by
		// configured text.
		ItemStack vampire = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta vampiremeta = vampire.getItemMeta();
		List<String> vampirelore = Main.mensagem.getStringList("guiBau.vampire.lore");
		vampiremeta.setLore(vampirelore);
		vampiremeta.setDisplayName(Main.mensagem.getString("guiBau.vampire.nome").replace("&", "§"));
		vampire.setItemMeta(vampiremeta);
		ItemStack monk = new ItemStack(Material.BLAZE_ROD);
		ItemMeta monkmeta = monk.getItemMeta();
		List<String> monklore = Main.mensagem.getStringList("guiBau.monk.lore");
		monkmeta.setLore(monklore);
		monkmeta.setDisplayName(Main.mensagem.getString("guiBau.monk.nome").replace("&", "§"));
		monk.setItemMeta(monkmeta);
		ItemStack endermage = new ItemStack(Material.ENDER_PORTAL_FRAME);
		ItemMeta endermagemeta = endermage.getItemMeta();
		List<String> endermagelore = Main.mensagem.getStringList("guiBau.endermage.lore");
		endermagemeta.setLore(endermagelore);
		endermagemeta.setDisplayName(Main.mensagem.getString("guiBau.endermage.nome").replace("&", "§"));
		endermage.setItemMeta(endermagemeta);
		// The forward page button. Its data value 5 differs from the return button's 14 on the
		// second page and from buildtower's default carpet. Its text comes from guiBau.pagina.
		ItemStack pagina = new ItemStack(Material.CARPET, 1, (short) 5);
		ItemMeta paginameta = pagina.getItemMeta();
		List<String> paginalore = Main.mensagem.getStringList("guiBau.pagina.lore");
		paginameta.setLore(paginalore);
		paginameta.setDisplayName(Main.mensagem.getString("guiBau.pagina.nome").replace("&", "§"));
		pagina.setItemMeta(paginameta);
		
		// setItem writes directly into a slot, replacing whatever is there. These nine calls must
		// run before any addItem, because addItem fills the first free slot. Without them kit
		// icons would start at slot 0 and the top row would be lost.
		bau.setItem(0, vidro);
		bau.setItem(1, escada);
		bau.setItem(2, vidro);
		bau.setItem(3, escada);
		bau.setItem(4, vidro);
		bau.setItem(5, escada);
		bau.setItem(6, vidro);
		bau.setItem(7, escada);
		// The forward page button takes the last top-row slot, so the decoration pattern on this
		// page is a1, a2, a1, a2, a1, a2, a1, a2, button.
		bau.setItem(8, pagina);
		// The permission test runs first and short-circuits. The winner name is only fetched, and
		// its & swapped for §, when the player lacks the node. The comparison is exact and
		// case-sensitive, so a player with no kit permissions whose name matches the winner value
		// still gets all 45 icons.
		if (jogador.hasPermission("netinhg.kit.urgal") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			// addItem puts the stack into the first slot that is empty or holds a similar stack.
			// Because slots 0 to 8 are already taken, the first permitted kit lands in slot 9. For
			// example, a player allowed only viper and thor gets viper at 9 and thor at 10.
			bau.addItem(urgal);
		}
		if (jogador.hasPermission("netinhg.kit.viper") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(viper);
		}
		if (jogador.hasPermission("netinhg.kit.snail") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(snail);
		}
		if (jogador.hasPermission("netinhg.kit.kangaroo") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(kangaroo);
		}
		if (jogador.hasPermission("netinhg.kit.thor") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(thor);
		}
		if (jogador.hasPermission("netinhg.kit.turtle") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(turtle);
		}
		if (jogador.hasPermission("netinhg.kit.fisherman") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(fisherman);
		}
		if (jogador.hasPermission("netinhg.kit.anchor") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(anchor);
		}
		if (jogador.hasPermission("netinhg.kit.berserker") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(berserker);
		}
		if (jogador.hasPermission("netinhg.kit.camel") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(camel);
		}
		if (jogador.hasPermission("netinhg.kit.frosty") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(frosty);
		}
		if (jogador.hasPermission("netinhg.kit.specialist") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(specialist);
		}
		if (jogador.hasPermission("netinhg.kit.stomper") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(stomper);
		}
		if (jogador.hasPermission("netinhg.kit.switcher") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(switcher);
		}
		// The order of these if blocks, not the order the icons were built above, decides where
		// each icon appears. A kit the player cannot use leaves no gap; the next permitted kit
		// simply takes the following slot.
		if (jogador.hasPermission("netinhg.kit.tank") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(tank);
		}
		if (jogador.hasPermission("netinhg.kit.viking") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(viking);
		}
		if (jogador.hasPermission("netinhg.kit.poseidon") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(poseidon);
		}
		if (jogador.hasPermission("netinhg.kit.wither") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(wither);
		}
		if (jogador.hasPermission("netinhg.kit.regeneration") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(regeneration);
		}
		if (jogador.hasPermission("netinhg.kit.fireman") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(fireman);
		}
		if (jogador.hasPermission("netinhg.kit.stoneman") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(stoneman);
		}
		if (jogador.hasPermission("netinhg.kit.souper") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(souper);
		}
		if (jogador.hasPermission("netinhg.kit.archer") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(archer);
		}
		if (jogador.hasPermission("netinhg.kit.phantom") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(phantom);
		}
		if (jogador.hasPermission("netinhg.kit.critical") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(critical);
		}
		if (jogador.hasPermission("netinhg.kit.ironman") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(ironman);
		}
		if (jogador.hasPermission("netinhg.kit.miner") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(miner);
		}
		if (jogador.hasPermission("netinhg.kit.lumberjack") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(lumberjack);
		}
		if (jogador.hasPermission("netinhg.kit.crafter") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(crafter);
		}
		if (jogador.hasPermission("netinhg.kit.boxer") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(boxer);
		}
		if (jogador.hasPermission("netinhg.kit.enderman") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(enderman);
		}
		if (jogador.hasPermission("netinhg.kit.hungerly") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(hungerly);
		}
		if (jogador.hasPermission("netinhg.kit.monster") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(monster);
		}
		if (jogador.hasPermission("netinhg.kit.worm") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(worm);
		}
		if (jogador.hasPermission("netinhg.kit.achilles") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(achilles);
		}
		if (jogador.hasPermission("netinhg.kit.lavaman") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(lavaman);
		}
		if (jogador.hasPermission("netinhg.kit.noob") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(noob);
		}
		if (jogador.hasPermission("netinhg.kit.scout") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(scout);
		}
		// Pyro is checked before redstoner, the reverse of their build order above. With both
		// permitted, pyro sits one slot earlier than redstoner.
		if (jogador.hasPermission("netinhg.kit.pyro") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(pyro);
		}
		if (jogador.hasPermission("netinhg.kit.redstoner") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(redstoner);
		}
		if (jogador.hasPermission("netinhg.kit.exploder") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(exploder);
		}
		if (jogador.hasPermission("netinhg.kit.buildtower") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(buildtower);
		}
		if (jogador.hasPermission("netinhg.kit.vampire") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(vampire);
		}
		if (jogador.hasPermission("netinhg.kit.monk") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(monk);
		}
		// Endermage is the 45th and last check. With every kit permitted it lands in slot 53,
		// leaving no empty slot, so the padding loop below places nothing.
		if (jogador.hasPermission("netinhg.kit.endermage") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(endermage);
		}
		// fill every remaining empty slot with the filler item
		// For example, with 10 kits added, slots 0 to 18 are filled and the snapshot holds 35
		// nulls, so the loop places 35 fillers and fills slots 19 to 53.
		for (ItemStack item : bau.getContents()) {
			// The snapshot holds exactly as many nulls as there are empty slots, and each null
			// fills one of them. So firstEmpty always finds a slot here and never returns its -1
			// "full" result inside this loop.
			if (item == null) {
				// The filler goes into the first empty slot rather than at the slot being read. Either
				// way the slots are filled in ascending order, since all empty slots come after
				// the kits.
				bau.setItem(bau.firstEmpty(), vidro);
			}
		}
		// The inventory is created fresh on every call, so each player opening the selector gets a
		// separate chest whose contents reflect their permissions at this moment.
		jogador.openInventory(bau);
	}

	/**
	 * Second page of the selector, with the same steps as the first. The page button moves to slot
	 * 0 as a return button, the decorative pattern is shifted to match, and only 12 kits are
	 * checked. With every kit allowed, slots 9 to 20 hold icons and the rest are padding.
	 */
	public static void novoSeletor(Player jogador) {
		Inventory bau = Bukkit.createInventory(jogador, 54,
				Main.mensagem.getString("nomeSeletor").replace("&", "§"));
		String server = Main.mensagem.getString("nomeServer").replace("&", "§");
		// Same two setup-config type ids as the first page, so both pages share their decorative
		// items and padding.
		ItemStack vidro = new ItemStack(Main.setups.getInt("gui.a1"));
		ItemMeta vidrometa = vidro.getItemMeta();
		vidrometa.setDisplayName(server);
		vidro.setItemMeta(vidrometa);
		ItemStack escada = new ItemStack(Main.setups.getInt("gui.a2"));
		ItemMeta escadameta = escada.getItemMeta();
		escadameta.setDisplayName(server);
		escada.setItemMeta(escadameta);
		// The return button uses data value 14, separating it visually from the forward button's 5
		// on the first page. Its text is read from guiBau.voltar rather than guiBau.pagina.
		ItemStack pagina = new ItemStack(Material.CARPET, 1, (short) 14);
		ItemMeta paginameta = pagina.getItemMeta();
		List<String> paginalore = Main.mensagem.getStringList("guiBau.voltar.lore");
		paginameta.setLore(paginalore);
		paginameta.setDisplayName(Main.mensagem.getString("guiBau.voltar.nome").replace("&", "§"));
		pagina.setItemMeta(paginameta);
		// Kit icons on this page follow the same create, copy meta, set lore and name, write back
		// sequence as on the first page.
		ItemStack thief = new ItemStack(Material.DOUBLE_PLANT);
		ItemMeta thiefmeta = thief.getItemMeta();
		List<String> thieflore = Main.mensagem.getStringList("guiBau.thief.lore");
		thiefmeta.setLore(thieflore);
		thiefmeta.setDisplayName(Main.mensagem.getString("guiBau.thief.nome").replace("&", "§"));
		thief.setItemMeta(thiefmeta);
		ItemStack tower = new ItemStack(Material.GRASS);
		ItemMeta towermeta = tower.getItemMeta();
		List<String> towerlore = Main.mensagem.getStringList("guiBau.tower.lore");
		towermeta.setLore(towerlore);
		towermeta.setDisplayName(Main.mensagem.getString("guiBau.tower.nome").replace("&", "§"));
		tower.setItemMeta(towermeta);
		ItemStack ninja = new ItemStack(Material.COAL_BLOCK);
		ItemMeta ninjameta = tower.getItemMeta();
		List<String> ninjalore = Main.mensagem.getStringList("guiBau.ninja.lore");
		ninjameta.setLore(ninjalore);
		ninjameta.setDisplayName(Main.mensagem.getString("guiBau.ninja.nome").replace("&", "§"));
		ninja.setItemMeta(ninjameta);
		ItemStack durability = new ItemStack(Material.IRON_CHESTPLATE);
		ItemMeta durabilitymeta = tower.getItemMeta();
		List<String> durabilitylore = Main.mensagem.getStringList("guiBau.durability.lore");
		durabilitymeta.setLore(durabilitylore);
		durabilitymeta.setDisplayName(Main.mensagem.getString("guiBau.durability.nome").replace("&", "§"));
		durability.setItemMeta(durabilitymeta);
		ItemStack hulk = new ItemStack(Material.SADDLE);
		ItemMeta hulkmeta = tower.getItemMeta();
		List<String> hulklore = Main.mensagem.getStringList("guiBau.hulk.lore");
		hulkmeta.setLore(hulklore);
		hulkmeta.setDisplayName(Main.mensagem.getString("guiBau.hulk.nome").replace("&", "§"));
		hulk.setItemMeta(hulkmeta);
		ItemStack surprise = new ItemStack(Material.CHEST);
		ItemMeta surprisemeta = surprise.getItemMeta();
		List<String> surpriselore = Main.mensagem.getStringList("guiBau.surprise.lore");
		surprisemeta.setLore(surpriselore);
		surprisemeta.setDisplayName(Main.mensagem.getString("guiBau.surprise.nome").replace("&", "§"));
		surprise.setItemMeta(surprisemeta);
		ItemStack launcher = new ItemStack(Material.SPONGE);
		ItemMeta launchermeta = launcher.getItemMeta();
		List<String> launcherlore = Main.mensagem.getStringList("guiBau.launcher.lore");
		launchermeta.setLore(launcherlore);
		launchermeta.setDisplayName(Main.mensagem.getString("guiBau.launcher.nome").replace("&", "§"));
		launcher.setItemMeta(launchermeta);
		// Data value 5 sets this wool apart from the default wool used for regeneration on the
		// first page.
		ItemStack creeper = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta creepermeta = creeper.getItemMeta();
		List<String> creeperlore = Main.mensagem.getStringList("guiBau.creeper.lore");
		creepermeta.setLore(creeperlore);
		creepermeta.setDisplayName(Main.mensagem.getString("guiBau.creeper.nome").replace("&", "§"));
		creeper.setItemMeta(creepermeta);
		ItemStack demoman = new ItemStack(Material.STONE_PLATE);
		ItemMeta demomanmeta = demoman.getItemMeta();
		List<String> demomanlore = Main.mensagem.getStringList("guiBau.demoman.lore");
		demomanmeta.setLore(demomanlore);
		demomanmeta.setDisplayName(Main.mensagem.getString("guiBau.demoman.nome").replace("&", "§"));
		demoman.setItemMeta(demomanmeta);
		ItemStack cookiemonster = new ItemStack(Material.COOKIE);
		ItemMeta cookiemonstermeta = cookiemonster.getItemMeta();
		List<String> cookiemonsterlore = Main.mensagem.getStringList("guiBau.cookiemonster.lore");
		cookiemonstermeta.setLore(cookiemonsterlore);
		cookiemonstermeta.setDisplayName(Main.mensagem.getString("guiBau.cookiemonster.nome").replace("&", "§"));
		cookiemonster.setItemMeta(cookiemonstermeta);
		// Shares its torch material with the exploder icon on the first page; only the configured
		// name and lore differ.
		ItemStack flash = new ItemStack(Material.REDSTONE_TORCH_ON);
		ItemMeta flashmeta = flash.getItemMeta();
		List<String> flashlore = Main.mensagem.getStringList("guiBau.flash.lore");
		flashmeta.setLore(flashlore);
		flashmeta.setDisplayName(Main.mensagem.getString("guiBau.flash.nome").replace("&", "§"));
		flash.setItemMeta(flashmeta);
		// Shares its block material with the vampire icon on the first page.
		ItemStack deshfire = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta deshfiremeta = deshfire.getItemMeta();
		List<String> deshfirelore = Main.mensagem.getStringList("guiBau.deshfire.lore");
		deshfiremeta.setLore(deshfirelore);
		deshfiremeta.setDisplayName(Main.mensagem.getString("guiBau.deshfire.nome").replace("&", "§"));
		deshfire.setItemMeta(deshfiremeta);
		
		// The return button occupies slot 0 and the rest of the row alternates a2 and a1, so apart
		// from slot 0 this row mirrors the first page, with slot 8 now holding a1 instead of a
		// page button.
		bau.setItem(0, pagina);
		bau.setItem(1, escada);
		bau.setItem(2, vidro);
		bau.setItem(3, escada);
		bau.setItem(4, vidro);
		bau.setItem(5, escada);
		bau.setItem(6, vidro);
		bau.setItem(7, escada);
		bau.setItem(8, vidro);
		// The checks run in the reverse of the order the icons were built, so deshfire is placed
		// first at slot 9 and durability last. Each check uses the same permission-or-winner rule
		// as the first page.
		if (jogador.hasPermission("netinhg.kit.deshfire") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(deshfire);
		}
		if (jogador.hasPermission("netinhg.kit.flash") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(flash);
		}
		if (jogador.hasPermission("netinhg.kit.cookiemonster") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(cookiemonster);
		}
		if (jogador.hasPermission("netinhg.kit.demoman") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(demoman);
		}
		if (jogador.hasPermission("netinhg.kit.creeper") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(creeper);
		}
		if (jogador.hasPermission("netinhg.kit.launcher") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(launcher);
		}
		if (jogador.hasPermission("netinhg.kit.surprise") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(surprise);
		}
		if (jogador.hasPermission("netinhg.kit.thief") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(thief);
		}
		if (jogador.hasPermission("netinhg.kit.hulk") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(hulk);
		}
		if (jogador.hasPermission("netinhg.kit.tower") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(tower);
		}
		if (jogador.hasPermission("netinhg.kit.ninja") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(ninja);
		}
		if (jogador.hasPermission("netinhg.kit.durability") || (jogador.getName().equals(Main.plugin.getConfig().getString("winner").replace("&", "§")))) {
			bau.addItem(durability);
		}
		// fill every remaining empty slot with the filler item
		for (ItemStack item : bau.getContents()) {
			if (item == null) {
				// With all 12 kits permitted, slots 0 to 20 are taken, 33 slots are null, and
				// padding fills 21 to 53. With none permitted, 45 fillers cover slots 9 to 53.
				bau.setItem(bau.firstEmpty(), vidro);
			}
		}
		// Shows the finished second page. Like the first, it is a new inventory per call, so
		// switching pages builds and opens a new chest each time.
		jogador.openInventory(bau);
	}
}
