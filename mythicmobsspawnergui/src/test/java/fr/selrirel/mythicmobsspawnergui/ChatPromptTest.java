package fr.selrirel.mythicmobsspawnergui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/**
 * A chat prompt takes the next line alone, on the main thread; cancel, a newer prompt and quitting
 * end it.
 */
class ChatPromptTest extends ServerTest
{
	void askGroup(int listSlot)
	{
		server.command("/mmgui");
		server.click(listSlot, ClickType.LEFT);
		server.click(12, ClickType.LEFT);
		server.click(5, ClickType.LEFT);
	}
	
	@Test
	void theLineGoesToThePromptOnlyAndRunsOnTheMainThread() throws IOException
	{
		askGroup(0);
		server.chat("east");
		assertEquals("north", file("a1").get("group"));
		server.tick();
		assertEquals("east", file("a1").get("group"));
		assertTrue(server.messages().stream().noneMatch(m -> m.contains("<Steve>")));
		// The prompt is over: the next line is plain chat.
		server.chat("hello");
		server.tick();
		assertEquals("east", file("a1").get("group"));
		assertTrue(server.messages().stream().anyMatch(m -> m.contains("<Steve> hello")));
	}
	
	@Test
	void cancelAborts() throws IOException
	{
		askGroup(0);
		server.chat("CANCEL");
		server.tick();
		assertEquals("Cancelled!", lastMessage());
		assertEquals("north", file("a1").get("group"));
		assertEquals("Crafting", title());
	}
	
	@Test
	void aNewerPromptReplacesTheOlder() throws IOException
	{
		askGroup(0);
		askGroup(1);
		server.chat("east");
		server.tick();
		assertEquals("north", file("a1").get("group"));
		assertEquals("east", file("a2").get("group"));
	}
	
	@Test
	void quittingDropsThePrompt() throws IOException
	{
		askGroup(0);
		server.quit();
		server.chat("east");
		server.tick();
		assertEquals("north", file("a1").get("group"));
	}
}
