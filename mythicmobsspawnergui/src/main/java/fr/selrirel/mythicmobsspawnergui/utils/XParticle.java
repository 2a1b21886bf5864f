package fr.selrirel.mythicmobsspawnergui.utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Particle shapes shown to one player alone.
 */
public class XParticle
{
	/**
	 * Shows the twelve edges of the box between the two corners, a particle every 1/rate block.
	 */
	public static void structuredCube(Player p, Location start, Location end, double rate, ParticleDisplay display)
	{
		double[] x = {start.getX(), end.getX()}, y = {start.getY(), end.getY()}, z = {start.getZ(), end.getZ()};
		for (int a = 0; a < 2; a++)
		{
			for (int b = 0; b < 2; b++)
			{
				edge(p, start, x[0], y[a], z[b], x[1], y[a], z[b], rate, display);
				edge(p, start, x[a], y[0], z[b], x[a], y[1], z[b], rate, display);
				edge(p, start, x[a], y[b], z[0], x[a], y[b], z[1], rate, display);
			}
		}
	}
	
	private static void edge(Player p, Location world, double x1, double y1, double z1, double x2, double y2, double z2, double rate, ParticleDisplay display)
	{
		double length = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) + (z2 - z1) * (z2 - z1));
		for (double d = 0; d <= length; d += 1 / rate)
		{
			double t = length == 0 ? 0 : d / length;
			display.spawn(p, new Location(world.getWorld(), x1 + (x2 - x1) * t, y1 + (y2 - y1) * t, z1 + (z2 - z1) * t));
		}
	}
}
