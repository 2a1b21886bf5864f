// Stand-in for the Bukkit API's org.bukkit.Particle (see README).
package org.bukkit;

public enum Particle { FLAME }
