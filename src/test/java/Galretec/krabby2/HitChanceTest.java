package Galretec.krabby2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HitChanceTest {
	@Test
	public void aHitCountsForTheRifleThatHit() {
		HitChance chance = new HitChance(Constants.NRIFLES);
		boolean[] hit = new boolean[Constants.NRIFLES];
		hit[4] = true;

		chance.newShot();
		chance.newHit(hit);
		chance.newChance();

		assertEquals(4, chance.getBestRifle());
		// one hit in one shot, damped by 0.4·ln(2) below 12 shots
		assertEquals(0.4 * Math.log(2) * 100, chance.getBestChance(), 1e-9);
	}
}
