package fr.selrirel.mythicmobsspawnergui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/**
 * The spawner list, search, near and group menus, the click guard and tab completion.
 */
class ListMenusTest extends ServerTest
{
	@Test
	void listShowsEverySpawnerSortedWithItsValues()
	{
		server.command("/mmgui");
		assertEquals("MythicMobsSpawnerGui", title());
		assertEquals(Arrays.asList("a1", "a2", "b10"), entries());
		assertEquals(Arrays.asList("File: a1.yml", "X: 3 Y: 64 Z: 3 World: world", "Mobs: ZombieBoss", "MobsLevel: 0", "MaxMobs: 1"), lore(0).subList(0, 5));
		assertTrue(lore(0).contains("SpawnerGroup: north"));
		assertEquals("Search Spawner", name(49));
		assertEquals(" ", name(53));
	}
	
	@Test
	void searchByCommandListsNamesStartingWithTheText()
	{
		server.command("/mmgui search a");
		assertEquals(Arrays.asList("a1", "a2"), entries());
		server.command("/mmgui search b");
		assertEquals(Arrays.asList("b10"), entries());
	}
	
	@Test
	void searchWithoutTextOpensNothing()
	{
		server.command("/mmgui search");
		assertEquals("Crafting", title());
	}
	
	@Test
	void searchCompassAsksInChatThenOpensTheResults()
	{
		server.command("/mmgui");
		server.click(49, ClickType.LEFT);
		assertEquals("Crafting", title());
		assertEquals("Enter the caracters in the chat", lastMessage());
		server.chat("b");
		server.tick();
		assertEquals(Arrays.asList("b10"), entries());
		assertFalse(server.messages().stream().anyMatch(m -> m.contains("Steve") && m.endsWith("b")));
	}
	
	@Test
	void nearListsTheSpawnersOfThePlayersChunk()
	{
		server.command("/mmgui near");
		assertEquals(Arrays.asList("a1", "a2"), entries());
		server.teleport(205, 70, -35);
		server.command("/mmgui near");
		assertEquals(Arrays.asList("b10"), entries());
	}
	
	@Test
	void groupsListOneGroupAndGoBack()
	{
		server.command("/mmgui group");
		assertEquals(Arrays.asList("north", "south"), entries());
		server.click(0, ClickType.LEFT);
		assertEquals(Arrays.asList("a1", "a2"), entries());
		assertEquals("Back", name(49));
		server.click(49, ClickType.LEFT);
		assertEquals(Arrays.asList("north", "south"), entries());
	}
	
	@Test
	void tabCompletesSubcommandsInOrder()
	{
		assertEquals(Arrays.asList("search", "showall"), server.tab("/mmgui s"));
		assertEquals(Arrays.asList("create", "group", "near", "search", "showall", "tool"), server.tab("/mmgui "));
	}
	
	@Test
	void playerWithoutPermissionGetsNoMenu()
	{
		server.op(false);
		server.command("/mmgui");
		assertEquals("Crafting", title());
		assertTrue(lastMessage().contains("permission"));
	}
	
	@Test
	void menuClicksAndDragsAreCancelledButOwnInventoryClicksPass()
	{
		server.hold(org.bukkit.Material.STONE);
		server.command("/mmgui search a");
		// An empty slot of the list: cancelled, nothing opens.
		assertTrue(server.click(10, ClickType.LEFT));
		assertEquals("MythicMobsSpawnerGui", title());
		// A filler pane: cancelled, the menu stays.
		assertTrue(server.click(47, ClickType.LEFT));
		assertEquals(Arrays.asList("a1", "a2"), entries());
		// Steve's own inventory: plain clicks pass, shift-clicks would move into the menu.
		assertFalse(server.click(81, ClickType.LEFT));
		assertTrue(server.click(81, ClickType.SHIFT_LEFT));
		assertTrue(server.drag(5, 60));
		assertFalse(server.drag(60, 61));
		// A spawner: cancelled and handed on to the menu, which opens it.
		assertTrue(server.click(1, ClickType.LEFT));
		assertEquals("a2", title());
	}
	
	@Test
	void clicksOutsideMenusAreLeftAlone()
	{
		assertNotEquals("MythicMobsSpawnerGui", title());
		assertFalse(server.click(20, ClickType.SHIFT_LEFT));
	}
}
