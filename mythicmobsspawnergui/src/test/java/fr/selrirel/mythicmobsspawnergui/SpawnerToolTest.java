package fr.selrirel.mythicmobsspawnergui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * Making the spawner tool, editing it in its menus and placing spawners with it.
 */
class SpawnerToolTest extends ServerTest
{
	ItemStack held()
	{
		return server.player().getInventory().getItemInMainHand();
	}
	
	List<String> toolLore()
	{
		List<String> lore = new ArrayList<>();
		held().getItemMeta().getLore().forEach(l -> lore.add(ChatColor.stripColor(l)));
		return lore;
	}
	
	void makeTool()
	{
		server.hold(Material.BLAZE_ROD);
		server.command("/mmgui tool");
	}
	
	@Test
	void toolCommandTurnsTheRodIntoATool()
	{
		makeTool();
		assertEquals("MythicMobs Spawner Tool", held().getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("Mobs: CaveSpider", "MobsLevel: 0", "MaxMobs: 1", "MobPerSpawn: 1", "SpawnRadius: 1",
				"SpawnRadiusY: 0", "SpawnerGroup: null", "HealOnLeash: false", "LeashResetsThreat: false", "LeashRange: 20",
				"ShowFlames: false", "Cooldown: 0", "ActivationRange: 20", "Warmup: 0", "Breakable: false"), toolLore());
	}
	
	@Test
	void toolCommandWithoutARodOnlyWarns()
	{
		server.hold(Material.STONE);
		server.command("/mmgui tool");
		assertEquals("[MythicMobsSpawnerGUI] You need a BLAZE_ROD in your Hand", lastMessage());
		assertNull(held().getItemMeta().getLore());
	}
	
	@Test
	void leftClickEditsEveryPartOfTheTool()
	{
		makeTool();
		assertTrue(server.interact(Action.LEFT_CLICK_AIR));
		assertEquals("MythicMobs Spawner Tool", title());
		// The mob, through the chat search of the mob list.
		server.click(0, ClickType.LEFT);
		assertEquals("Select MythicMob for The Spawner", title());
		assertEquals(Arrays.asList("CaveSpider", "SkeletonKing", "ZombieBoss"), entries());
		server.click(49, ClickType.LEFT);
		assertEquals("Type MythicMob name", lastMessage());
		server.chat("Ske");
		server.tick();
		assertEquals(Arrays.asList("SkeletonKing"), entries());
		server.click(0, ClickType.LEFT);
		assertEquals("Mobs: SkeletonKing", name(0));
		// A number, two pages of ten on.
		server.click(1, ClickType.LEFT);
		server.click(53, ClickType.SHIFT_LEFT);
		server.click(53, ClickType.SHIFT_LEFT);
		server.click(45, ClickType.LEFT);
		assertEquals("855", name(0));
		server.click(3, ClickType.LEFT);
		assertEquals("MythicMobs Spawner Tool", title());
		// The toggles.
		for (int slot : new int[] {7, 8, 10, 14})
			server.click(slot, ClickType.LEFT);
		server.click(10, ClickType.LEFT);
		// Group and spawner name in chat.
		server.click(6, ClickType.LEFT);
		server.chat("west");
		server.tick();
		server.click(15, ClickType.LEFT);
		server.chat("tower");
		server.tick();
		assertEquals("SpawnerName: tower", name(15));
		assertEquals(Arrays.asList("Mobs: SkeletonKing", "MobsLevel: 858", "MaxMobs: 1", "MobPerSpawn: 1", "SpawnRadius: 1",
				"SpawnRadiusY: 0", "SpawnerGroup: west", "HealOnLeash: true", "LeashResetsThreat: true", "LeashRange: 20",
				"ShowFlames: false", "Cooldown: 0", "ActivationRange: 20", "Warmup: 0", "Breakable: true", "SpawnerName: tower"), toolLore());
		// Renaming replaces the name.
		server.click(15, ClickType.LEFT);
		server.chat("keep");
		server.tick();
		assertEquals(16, toolLore().size());
		assertEquals("SpawnerName: keep", toolLore().get(15));
	}
	
	@Test
	void rightClickPlacesASpawnerWithTheToolsValues() throws IOException
	{
		makeTool();
		server.interact(Action.LEFT_CLICK_AIR);
		server.click(11, ClickType.LEFT);
		server.click(30, ClickType.LEFT);
		server.click(6, ClickType.LEFT);
		server.chat("west");
		server.tick();
		server.click(10, ClickType.LEFT);
		server.click(15, ClickType.LEFT);
		server.chat("tower");
		server.tick();
		server.look(20, 63, -5);
		assertTrue(server.interact(Action.RIGHT_CLICK_BLOCK));
		assertEquals("[MythicMobsSpawnerGUI] Spawner tower was created successfully!", lastMessage());
		Map<String, Object> f = file("tower");
		assertEquals(Arrays.asList("CaveSpider", 20, 63, -5, 30, "west", true, 20, 1), Arrays.asList(f.get("mob"), f.get("x"), f.get("y"), f.get("z"),
				f.get("cooldown"), f.get("group"), f.get("show flames"), f.get("activation range"), f.get("max mobs")));
		// The same name again gets a number.
		server.interact(Action.RIGHT_CLICK_BLOCK);
		assertEquals("[MythicMobsSpawnerGUI] Spawner tower1 was created successfully!", lastMessage());
		assertEquals(30, file("tower1").get("cooldown"));
		// A number already taken is skipped.
		server.command("/mmgui create+ tower3 ZombieBoss");
		server.interact(Action.RIGHT_CLICK_BLOCK);
		assertEquals("[MythicMobsSpawnerGUI] Spawner tower4 was created successfully!", lastMessage());
	}
	
	@Test
	void aToolWithoutASpawnerNamePlacesNothing() throws IOException
	{
		makeTool();
		server.look(20, 63, -5);
		assertTrue(server.interact(Action.RIGHT_CLICK_BLOCK));
		assertEquals(3, plugins.toPath().resolve("MythicMobs/Spawners").toFile().list().length);
		// A rod without the tool's name is no tool.
		server.hold(Material.BLAZE_ROD);
		assertEquals(false, server.interact(Action.LEFT_CLICK_AIR));
		assertEquals("Crafting", title());
	}
}
