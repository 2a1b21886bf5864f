package fr.selrirel.mythicmobsspawnergui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/**
 * Creating a spawner from the mob list and at once by command.
 */
class CreateSpawnerTest extends ServerTest
{
	@Test
	void createOpensTheMobListAndAClickCreatesTheSpawnerHere() throws IOException
	{
		server.teleport(12.5, 65, -7.5);
		server.command("/mmgui create cave");
		assertEquals("Select MythicMob", title());
		assertEquals(Arrays.asList("CaveSpider", "SkeletonKing", "ZombieBoss"), entries());
		server.click(1, ClickType.LEFT);
		Map<String, Object> f = file("cave");
		assertEquals(Arrays.asList("SkeletonKing", "world", 12, 65, -8), Arrays.asList(f.get("mob"), f.get("world"), f.get("x"), f.get("y"), f.get("z")));
		assertEquals("cave", title());
		assertEquals("Mob: SkeletonKing", name(0));
		// Back opens the plain list, which holds the new spawner.
		server.click(17, ClickType.LEFT);
		assertEquals("MythicMobsSpawnerGui", title());
		assertEquals(Arrays.asList("a1", "a2", "b10", "cave"), entries());
	}
	
	@Test
	void createWithoutANameOpensNothing()
	{
		server.command("/mmgui create");
		assertEquals("Crafting", title());
	}
	
	@Test
	void createPlusNumbersTakenNamesAndOpensWithMenu() throws IOException
	{
		server.command("/mmgui create+ cave ZombieBoss");
		assertEquals("[MythicMobsSpawnerGUI] Spawner cave was created successfully!", lastMessage());
		assertEquals("Crafting", title());
		assertEquals("ZombieBoss", file("cave").get("mob"));
		server.command("/mmgui create+ cave CaveSpider");
		assertEquals("[MythicMobsSpawnerGUI] Spawner cave1 was created successfully!", lastMessage());
		assertEquals("CaveSpider", file("cave1").get("mob"));
		server.command("/mmgui create+ cave ZombieBoss -menu");
		assertNotNull(file("cave2"));
		assertEquals("cave2", title());
		server.click(17, ClickType.LEFT);
		assertEquals("MythicMobsSpawnerGui", title());
	}
	
	@Test
	void createPlusSkipsANumberAlreadyTaken()
	{
		server.command("/mmgui create+ cave2 ZombieBoss");
		server.command("/mmgui create+ cave ZombieBoss");
		server.command("/mmgui create+ cave ZombieBoss");
		assertEquals("[MythicMobsSpawnerGUI] Spawner cave3 was created successfully!", lastMessage());
	}
	
	@Test
	void createPlusWithoutANameOrAMobOnlyWarns() throws IOException
	{
		server.command("/mmgui create+");
		assertEquals("[MythicMobsSpawnerGUI] You must enter a name for the spawner.", lastMessage());
		assertTrue(server.messages().get(server.messages().size() - 1).contains("§c"));
		assertNull(server.view().getTopInventory().getHolder());
		server.command("/mmgui create+ cave");
		assertEquals("[MythicMobsSpawnerGUI] You must enter a name for the spawner.", lastMessage());
		assertNull(file("cave"));
	}
}
