/*
 * Random integers from one shared Random; max must exceed min, or nextInt throws.
 */
package GameUtils;

import java.util.Random;

public class MathUtils {
	static Random random = new Random();

	/** min to max - 1 */
	public static int ranNumInt(int min, int max) {
		return min + random.nextInt(max - min);
	}
}
