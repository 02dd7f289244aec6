/*
 * Compares Circular and Linear aim on an enemy that barely turns, where both should give nearly
 * the same angle.
 */
package Galretec.krabby2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import robocode.ScannedRobotEvent;

/** Circular aim from a Krabby2 at (400, 300), facing north. */
public class GunTest {
	private final TestPeer peer = new TestPeer();
	private final Krabby2 krabby2 = peer.running();

	private void enemyAt(double x, double y, double heading, double velocity) {
		// With Krabby2 facing north, the absolute bearing atan2(dx, dy) is also the bearing
		// relative to its body, which the event takes.
		double dx = x - peer.x, dy = y - peer.y;
		krabby2.onScannedRobot(new ScannedRobotEvent("sample.Walls", 100, Math.atan2(dx, dy), Math.hypot(dx, dy), heading, velocity, false));
	}

	@Test
	public void aSlowTurnThroughWestIsAimedAtAlmostLinearly() {
		peer.time = 1;
		enemyAt(400, 550, Math.toRadians(269), 8);
		peer.time = 6;
		// 40 px west in 5 turns at 8 px a turn, with the heading crossing due west by 2°.
		enemyAt(360, 550, Math.toRadians(271), 8);

		assertEquals(new Linear().Aim(krabby2, 3, 6), new Circular().Aim(krabby2, 3, 6), 0.05);
	}
}
