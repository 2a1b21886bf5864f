package fr.selrirel.mythicmobsspawnergui;

import org.bukkit.event.Listener;

public class ToolMythicSpawnerListener implements Listener {

}
