package fr.selrirel.mythicmobsspawnergui.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class ArrayUtils
{
	public static <T> List<T> sortList(List<T> list, Function<T, String> keyOf)
	{
		// Sorts the given list in place with a natural-order comparison of the key from keyOf,
		// and returns that same list.
		list.sort(new NaturalOrderComparator<T>(keyOf));
		return list;
	}
	
	public static <I, O> List<O> getList(List<I> list, Function<I, O> f)
	{
		List<O> l = new ArrayList<>();
		
		list.forEach((txt) -> l.add(f.apply(txt)));
		
		return l;
	}
	
	/**
	 * The result is backed by the constants array and is fixed-size, so add or remove throws.
	 */
	public static <T> List<T> enumList(Class<T> c)
	{
		return Arrays.asList(c.getEnumConstants());
	}
}
