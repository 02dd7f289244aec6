/*
 * Replaces the private condition arrays of a Statistics by reflection, so each test chooses which
 * conditions hold. It feeds in shots and one hit, then checks the rifle, chance and shot count
 * that getBestAim picks.
 */
package Galretec.krabby2;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/** getBestAim over the cells that newShot and newHit fill, with conditions that the test sets. */
public class StatisticsTest {
	private final Statistics statistics = new Statistics(Constants.NRIFLES);
	private final Set<Integer> holding = new HashSet<>();

	@Before
	public void conditionsHoldAsTheTestSays() throws ReflectiveOperationException {
		Condition[] condition = conditions("condition");
		for (int c = 0; c < condition.length; c++) {
			int index = c;
			// index is a copy made on each pass, since the lambda can capture only an effectively
			// final variable; condition c holds when holding contains c.
			condition[c] = (w, g, dt) -> holding.contains(index);
		}
		for (String bands : new String[] {"distcon", "wdistcon"}) {
			Arrays.fill(conditions(bands), (Condition) (w, g, dt) -> false);
			// conditions(bands) returns the same array that statistics holds, so this write
			// reaches it; in each band set only entry 0 holds.
			conditions(bands)[0] = (w, g, dt) -> true;
		}
	}

	private Condition[] conditions(String name) throws ReflectiveOperationException {
		Field field = Statistics.class.getDeclaredField(name);
		field.setAccessible(true);
		return (Condition[]) field.get(statistics);
	}

	private void shots(int n, int hitBy) {
		for (int s = 0; s < n; s++)
			statistics.newShot(null, null);
		boolean[] hit = new boolean[Constants.NRIFLES];
		hit[hitBy] = true;
		statistics.newHit(hit, null, null);
	}

	@Test
	public void diagonalPairsAreNotChosen() {
		holding.add(5);
		shots(1, 7);

		Aim aim = statistics.getBestAim(null, null, true, 0);
		assertEquals(0, aim.rifle);
		// With only condition 5 holding and rifle 7 hit, the pick stays at rifle 0 with chance 0.
		assertEquals(0, aim.chance, 0);
	}

	@Test
	public void theRollingChanceCountsOnlyWhenAskedForAndATieKeepsIt() {
		holding.addAll(Arrays.asList(1, 2));
		// one hit in 2100 shots: the plain chance, 100/2100 percent, equals the rolling one, 1/21
		shots(2100, 3);

		// A shot count of -1 is the rolling pick, which the tie keeps.
		assertEquals(-1, statistics.getBestAim(null, null, true, 0).shots);
		assertEquals(2100, statistics.getBestAim(null, null, false, 0).shots);
	}

	@Test
	public void aGreaterPlainChanceReplacesTheRollingPick() {
		holding.addAll(Arrays.asList(1, 2));
		shots(1, 3);

		Aim aim = statistics.getBestAim(null, null, true, 0);
		// One hit in one shot is a plain 100 percent, well above the rolling 1/21.
		assertEquals(1, aim.shots);
		assertEquals(3, aim.rifle);
	}
}
