package fr.selrirel.mythicmobsspawnergui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/**
 * The spawner menu, its number pickers, the extra settings and deletion, each saved to the
 * spawner's file.
 */
class EditSpawnerTest extends ServerTest
{
	void openA1()
	{
		server.command("/mmgui");
		server.click(0, ClickType.LEFT);
		assertEquals("a1", title());
	}
	
	@Test
	void mobChangesAndIsSaved() throws IOException
	{
		openA1();
		assertEquals("Mob: ZombieBoss", name(0));
		server.click(0, ClickType.LEFT);
		assertEquals(Arrays.asList("CaveSpider", "SkeletonKing", "ZombieBoss"), entries());
		server.click(1, ClickType.LEFT);
		assertEquals("Mob: SkeletonKing", name(0));
		assertEquals("SkeletonKing", file("a1").get("mob"));
	}
	
	@Test
	void eachNumberIsPickedAndSaved() throws IOException
	{
		openA1();
		String[] keys = {"level", "max mobs", "mobs per spawn", "radius", "radius y", "leash range", "cooldown", "remaining cooldown", "activation range", "warmup", "remaining warmup"};
		for (int slot = 1; slot <= 11; slot++)
		{
			server.click(slot, ClickType.LEFT);
			assertEquals("Next Page", name(53));
			server.click(slot + 10, ClickType.LEFT);
			assertEquals("a1", title());
			assertEquals(slot + 10, ((Number) file("a1").get(keys[slot - 1])).intValue(), keys[slot - 1]);
		}
		assertTrue(name(1).endsWith(": 11"), name(1));
		// Setting the cooldown or warmup restarts it.
		server.click(7, ClickType.LEFT);
		server.click(53, ClickType.SHIFT_LEFT);
		assertEquals("450", name(0));
		server.click(2, ClickType.LEFT);
		Map<String, Object> f = file("a1");
		assertEquals(452, f.get("cooldown"));
		assertEquals(452, f.get("remaining cooldown"));
	}
	
	@Test
	void pickerPagesJumpBy10And100AndStayAtOrAboveOne()
	{
		openA1();
		server.click(6, ClickType.LEFT);
		server.click(45, ClickType.LEFT);
		assertEquals("0", name(0));
		server.click(53, ClickType.SHIFT_RIGHT);
		assertEquals("4500", name(0));
		server.click(45, ClickType.SHIFT_LEFT);
		assertEquals("4050", name(0));
		server.click(45, ClickType.SHIFT_RIGHT);
		assertEquals("4050", name(0));
		server.click(45, ClickType.RIGHT);
		assertEquals("4005", name(0));
		// Radius Y stops at 255.
		server.command("/mmgui");
		server.click(0, ClickType.LEFT);
		server.click(5, ClickType.LEFT);
		for (int i = 0; i < 5; i++)
			server.click(53, ClickType.LEFT);
		assertEquals(31, entries().size());
		assertEquals("255", name(30));
	}
	
	@Test
	void backReturnsToTheListTheMenuCameFrom()
	{
		server.command("/mmgui search a2");
		server.click(0, ClickType.LEFT);
		server.click(17, ClickType.LEFT);
		assertEquals(Arrays.asList("a2"), entries());
		server.command("/mmgui near");
		server.click(1, ClickType.LEFT);
		server.click(17, ClickType.LEFT);
		assertEquals(Arrays.asList("a1", "a2"), entries());
		server.command("/mmgui group");
		server.click(1, ClickType.LEFT);
		server.click(0, ClickType.LEFT);
		assertEquals("b10", title());
		server.click(17, ClickType.LEFT);
		assertEquals(Arrays.asList("b10"), entries());
		assertEquals("Back", name(49));
		server.click(0, ClickType.LEFT);
		// The extra menu's Back keeps the list type too.
		server.click(12, ClickType.LEFT);
		server.click(8, ClickType.LEFT);
		assertEquals("b10", title());
		server.click(17, ClickType.LEFT);
		assertEquals(Arrays.asList("b10"), entries());
	}
	
	@Test
	void extraTogglesTeleportAndGroupAreSaved() throws IOException
	{
		openA1();
		server.click(12, ClickType.LEFT);
		assertEquals("ShowFlames: false", name(1));
		String[] keys = {"show flames", "heal on leash", "leash resets threat", "breakable"};
		for (int slot = 1; slot <= 4; slot++)
		{
			server.click(slot, ClickType.LEFT);
			assertEquals(true, file("a1").get(keys[slot - 1]), keys[slot - 1]);
		}
		assertEquals("ShowFlames: true", name(1));
		server.click(1, ClickType.LEFT);
		assertEquals(false, file("a1").get("show flames"));
		server.click(5, ClickType.LEFT);
		assertEquals("Enter the group in the chat", lastMessage());
		server.chat("east");
		server.tick();
		assertEquals("east", file("a1").get("group"));
		assertEquals("a1 Group set to: east", lastMessage());
		server.click(0, ClickType.LEFT);
		Location l = server.player().getLocation();
		assertEquals(Arrays.asList(3.0, 64.0, 3.0), Arrays.asList(l.getX(), l.getY(), l.getZ()));
		assertEquals("a1", title());
	}
	
	@Test
	void deleteRemovesTheSpawnerAndReopensTheList() throws IOException
	{
		openA1();
		server.click(13, ClickType.LEFT);
		assertNull(file("a1"));
		assertEquals("[MythicMobsSpawnerGUI] Spawner a1 was removed successfully!", lastMessage());
		assertEquals(Arrays.asList("a2", "b10"), entries());
	}
}
