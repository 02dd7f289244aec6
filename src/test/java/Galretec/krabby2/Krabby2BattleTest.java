/*
 * Runs two rounds against sample.Walls and checks that Krabby2 ranks first in the sorted results,
 * did some bullet damage and printed no exception in either round.
 */
package Galretec.krabby2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Krabby2BattleTest {
	@Test
	public void krabby2LoadsFightsAndWins() throws Exception {
		Battle battle = new Battle("sample.Walls", 2);

		assertTrue(battle.results[0].getTeamLeaderName(), battle.results[0].getTeamLeaderName().startsWith(Battle.KRABBY2));
		assertTrue(battle.results[0].getBulletDamage() > 0);
		assertFalse(battle.output.toString(), battle.output.toString().contains("Exception"));
	}
}
