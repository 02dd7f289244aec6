/*
 * Drives MoveStats through a MoveCon that holds while the field holds is true. It checks how a hit
 * fills one of 27 bins and how older hits fade by 20/21 with each new one. It also checks how
 * getChance and getMinChance read the bins over a factor range.
 */
package Galretec.krabby2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoveStatsTest {
	/**
	 * Read by the condition on every call, so a test can turn it off midway.
	 */
	private boolean holds = true;
	private final MoveStats stats = new MoveStats(new MoveCon() {
		@Override
		protected boolean isTrue(ReverseMovement r, Wave w) {
			return holds;
		}
	});

	@Test
	public void aHitFillsTheOneBinOfItsFactor() {
		stats.newHit(null, null, 0.3); // round(1.3 / 2 * 26) = 17

		double[] expected = new double[27];
		expected[17] = 1 / 21.0;
		assertArrayEquals(expected, stats.hits, 1e-12);
	}

	@Test
	public void theChanceIsTheHighestBinBetweenTwoFactors() {
		stats.newHit(null, null, 0.3); // bin 17
		stats.newHit(null, null, 0.35); // bin 18, the highest now

		assertEquals(1 / 21.0, stats.getChance(null, null, 0.2, 0.4), 1e-12);
		// -1 to 0.2 spans bins 0 to 16, since (0.2 + 1) / 2 * 26 = 15.6, so bins 17 and 18 fall
		// outside and the answer is 0.
		assertEquals(0, stats.getChance(null, null, -1, 0.2), 0);
	}

	@Test
	public void aRangeNarrowerThanOneWindowHasNoMinChance() {
		stats.newHit(null, null, 0.3); // bin 17

		// 0.25 and 0.4 map to bins 16 and 18, three bins, fewer than the four bins of one window.
		assertEquals(0, stats.getMinChance(null, null, 0.25, 0.4, 300), 0);
	}

	@Test
	public void theMinChanceIsTakenOverWindowsOfOneWidth() {
		stats.newHit(null, null, -0.46); // bin 7
		stats.newHit(null, null, -0.77); // bin 3
		stats.newHit(null, null, -0.38); // bin 8

		// windows of four bins, 0-3 to 4-7, between -1 and -0.4: 4-7 holds only the oldest hit
		assertEquals(20 * 20 / (21.0 * 21 * 21), stats.getMinChance(null, null, -1, -0.4, 300), 1e-12);
	}

	@Test
	public void aFailingConditionRecordsAndAnswersNothing() {
		stats.newHit(null, null, 0.3);
		holds = false;
		stats.newHit(null, null, 0.5);
		stats.newMove(null, null, -0.2, 0.2);

		// The second hit was refused, so only the first is counted, and both queries answer 0 even
		// though bin 17 holds that hit.
		assertEquals(1, stats.allhits, 0);
		assertEquals(0, stats.allmoves, 0);
		assertArrayEquals(new double[27], stats.moves, 0);
		assertEquals(0, stats.getChance(null, null, -1, 1), 0);
		assertEquals(0, stats.getMinChance(null, null, -1, 1, 300), 0);
	}
}
