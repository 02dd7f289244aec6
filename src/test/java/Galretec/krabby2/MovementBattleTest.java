package Galretec.krabby2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MovementBattleTest {
	@Test
	public void krabby2SurfsTheWavesOfAFiringEnemyInEveryRound() throws Exception {
		Battle battle = new Battle("sample.TrackFire", 3);

		assertTrue(battle.output.get(2).toString().contains("New visit: "));
		assertFalse(battle.output.toString(), battle.output.toString().contains("Exception"));
		assertTrue(battle.results[0].getTeamLeaderName().startsWith(Battle.KRABBY2));
		assertTrue(battle.result(Battle.KRABBY2).getBulletDamage() > battle.result("sample.TrackFire").getBulletDamage());
	}
}
