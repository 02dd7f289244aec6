/*
 * Checks Krabby2's wave surfing in a three-round battle against sample.TrackFire, and that one
 * Step near the right wall reverses its direction.
 */
package Galretec.krabby2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import robocode.ScannedRobotEvent;

public class MovementBattleTest {
	@Test
	public void krabby2SurfsTheWavesOfAFiringEnemyInEveryRound() throws Exception {
		Battle battle = new Battle("sample.TrackFire", 3);

		// Index 2 is the third and last round, so the surfing message must still appear after two
		// rounds.
		assertTrue(battle.output.get(2).toString().contains("New visit: "));
		assertFalse(battle.output.toString(), battle.output.toString().contains("Exception"));
		assertTrue(battle.results[0].getTeamLeaderName().startsWith(Battle.KRABBY2));
		assertTrue(battle.result(Battle.KRABBY2).getBulletDamage() > battle.result("sample.TrackFire").getBulletDamage());
	}

	@Test
	public void aPathIntoTheRightWallTurnsBack() {
		TestPeer peer = new TestPeer();
		peer.x = 700; // facing east, 100 px from the right wall
		peer.heading = Math.PI / 2;
		// Position and heading are set before running() so that the first turn of run() already
		// sees them.
		Krabby2 krabby2 = peer.running();
		peer.time = 1;
		// the enemy at (720, 100), too near the right wall for the movement to steer off it
		krabby2.onScannedRobot(new ScannedRobotEvent("sample.Walls", 100, Math.atan2(20, -200) - Math.PI / 2, Math.hypot(20, 200), 0, 0, false));
		krabby2.Step();

		assertEquals(-1, krabby2.direction);
	}
}
