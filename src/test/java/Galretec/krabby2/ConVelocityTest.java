/*
 * Checks that ConVelocity's bounds are compared with the enemy's scanned speed: one scan at 5.5
 * makes a wave inside the 5-6 band and outside the 0-1 band.
 */
package Galretec.krabby2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import robocode.ScannedRobotEvent;

public class ConVelocityTest {
	@Test
	public void boundsAreRobotSpeeds() {
		TestPeer peer = new TestPeer();
		Krabby2 krabby2 = peer.robot();
		peer.time = 1;
		krabby2.onScannedRobot(new ScannedRobotEvent("sample.Walls", 100, 0, 300, 0, 5.5, false));
		Wave w = new Wave(2, krabby2);

		assertTrue(new ConVelocity(5, 6).isTrue(w, krabby2, 0));
		assertFalse(new ConVelocity(0, 1).isTrue(w, krabby2, 0));
	}
}
