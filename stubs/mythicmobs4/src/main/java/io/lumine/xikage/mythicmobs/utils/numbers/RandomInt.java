// Stand-in for MythicMobs 4's io.lumine.xikage.mythicmobs.utils.numbers.RandomInt (see README).
package io.lumine.xikage.mythicmobs.utils.numbers;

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
