// Stand-in for MythicMobs 5's io.lumine.mythic.bukkit.utils.numbers.RandomInt (see README).
package io.lumine.mythic.bukkit.utils.numbers;

// A fixed number (the stand-in keeps no ranges).
public class RandomInt {
	private final int value;

	public RandomInt(int value) {
		this.value = value;
	}

	public int get() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
