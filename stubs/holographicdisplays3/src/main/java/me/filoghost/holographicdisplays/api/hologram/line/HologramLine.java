// Stand-in for HolographicDisplays 3's me.filoghost.holographicdisplays.api.hologram.line.HologramLine (see README).
package me.filoghost.holographicdisplays.api.hologram.line;

public interface HologramLine {
}
