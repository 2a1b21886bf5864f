// Stand-in for HolographicDisplays 2's com.gmail.filoghost.holographicdisplays.api.line.HologramLine (see README).
package com.gmail.filoghost.holographicdisplays.api.line;

public interface HologramLine {
}
