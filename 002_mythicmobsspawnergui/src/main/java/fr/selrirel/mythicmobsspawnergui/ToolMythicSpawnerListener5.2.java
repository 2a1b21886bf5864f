package fr.selrirel.mythicmobsspawnergui;

import org.bukkit.event.Listener;

/**
 * Declares no event handlers, so registering it reacts to no events.
 */
public class ToolMythicSpawnerListener5 implements Listener {

}
