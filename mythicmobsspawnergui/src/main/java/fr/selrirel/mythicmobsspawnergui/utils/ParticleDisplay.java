package fr.selrirel.mythicmobsspawnergui.utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * How a particle is shown: its kind, count and offsets.
 */
public class ParticleDisplay
{
	private final Particle particle;
	private final int count;
	private final double offsetx, offsety, offsetz;
	
	/**
	 * loc is where the particle would stand alone; shapes show it at each of their own points.
	 */
	public ParticleDisplay(Particle particle, Location loc, int count, double offsetx, double offsety, double offsetz)
	{
		this.particle = particle;
		this.count = count;
		this.offsetx = offsetx;
		this.offsety = offsety;
		this.offsetz = offsetz;
	}
	
	void spawn(Player p, Location loc)
	{
		p.spawnParticle(particle, loc, count, offsetx, offsety, offsetz);
	}
}
