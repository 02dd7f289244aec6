package Galretec.krabby2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import robocode.ScannedRobotEvent;

/** The gun of a Krabby2 at (400, 300), facing north, and an enemy that moves north at x = 200. */
public class GunTest {
	private final TestPeer peer = new TestPeer();
	private final Krabby2 krabby2 = peer.running();

	private void enemyAt(double x, double y, double heading, double velocity) {
		double dx = x - peer.x, dy = y - peer.y;
		krabby2.onScannedRobot(new ScannedRobotEvent("sample.Walls", 100, Math.atan2(dx, dy), Math.hypot(dx, dy), heading, velocity, false));
	}

	@Test
	public void aHitOnAnEnemyCrossingWestCountsForTheGuessFactorsThatHit() {
		peer.energy = 100;
		for (peer.time = 1; peer.time <= 40; peer.time++) {
			// it crosses the line west of us while the bullet fired at time 10 flies
			enemyAt(200, 282 + 2 * (peer.time - 10), 0, 2);
			peer.gunHeat = peer.time == 10 ? 0 : peer.time == 40 ? 0.3 : 1;
			krabby2.Step();
		}

		// the bullet of power 3 reaches it 0.19 rad clockwise of where it was, a guess factor of -0.23
		assertEquals(-0.23, krabby2.lastgf, 0.01);
		// GF 0.2, the first of the rifles that would have hit
		assertEquals(12, krabby2.bestaim.rifle);
	}

	@Test
	public void aSlowTurnThroughWestIsAimedAtAlmostLinearly() {
		peer.y = 100;
		peer.time = 1;
		enemyAt(400, 400, Math.toRadians(269), 8);
		peer.time = 6;
		enemyAt(360, 400, Math.toRadians(271), 8);

		assertEquals(new Linear().Aim(krabby2, 3, 6), new Circular().Aim(krabby2, 3, 6), 0.05);
	}
}
