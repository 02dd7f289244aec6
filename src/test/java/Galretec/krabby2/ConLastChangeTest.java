/*
 * Checks that ConLastChange counts turns from the enemy's last velocity change, here its turn-back
 * at time 5.
 */
package Galretec.krabby2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import robocode.ScannedRobotEvent;

public class ConLastChangeTest {
	@Test
	public void turnsCountFromTheLastVelocityChange() {
		TestPeer peer = new TestPeer();
		Krabby2 krabby2 = peer.robot();
		for (peer.time = 1; peer.time <= 14; peer.time++) {
			// the enemy turns back at time 5
			double velocity = peer.time < 5 ? 8 : -8;
			krabby2.onScannedRobot(new ScannedRobotEvent("sample.Walls", 100, 0, 300, 0, velocity, false));
		}
		// The loop leaves peer.time at 15; the wave made then must fall in the 0-10 band and not
		// in the 10-20 one.
		Wave w = new Wave(2, krabby2);

		assertTrue(new ConLastChange(0, 10).isTrue(w, krabby2, 0));
		assertFalse(new ConLastChange(10, 20).isTrue(w, krabby2, 0));
	}
}
