package com.tordatra.common;

/**
 * Converts text to a value of a given type.
 */
public final class TypeConverter {

	private TypeConverter() {
	}

	/**
	 * Returns the value that the text stands for in the given type: int, long, double and boolean
	 * (or their boxes) are parsed; any other type gets the text itself.
	 */
	public static Object convert(final String value, final Class<?> type) {
		if (type == int.class || type == Integer.class)
			return Integer.valueOf(value.trim());
		if (type == long.class || type == Long.class)
			return Long.valueOf(value.trim());
		if (type == double.class || type == Double.class)
			return Double.valueOf(value.trim());
		if (type == boolean.class || type == Boolean.class)
			return Boolean.valueOf(value.trim());
		return value;
	}
}
