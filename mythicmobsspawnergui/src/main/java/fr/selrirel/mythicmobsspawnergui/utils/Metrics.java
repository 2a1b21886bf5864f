/*
 * Holds the plugin's bStats metrics and passes charts on to them; the nested SingleLineChart only
 * forwards its arguments to the bStats chart.
 */
package fr.selrirel.mythicmobsspawnergui.utils;

import java.util.concurrent.Callable;

import org.bstats.charts.CustomChart;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics of this plugin.
 */
public class Metrics
{
	/**
	 * The plugin's id on bStats, which its owner sets.
	 */
	public static final int BSTATS_PLUGIN_ID = 0;
	
	private final org.bstats.bukkit.Metrics metrics;
	
	public Metrics(JavaPlugin plugin)
	{
		// Creates the bStats metrics for this plugin under BSTATS_PLUGIN_ID.
		metrics = new org.bstats.bukkit.Metrics(plugin, BSTATS_PLUGIN_ID);
	}
	
	public void addCustomChart(CustomChart chart)
	{
		metrics.addCustomChart(chart);
	}
	
	public static class SingleLineChart extends org.bstats.charts.SingleLineChart
	{
		public SingleLineChart(String chartId, Callable<Integer> callable)
		{
			super(chartId, callable);
		}
	}
}
