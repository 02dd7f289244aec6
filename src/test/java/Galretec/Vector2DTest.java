/*
 * Checks Vector2D's angle convention on the four compass points, with north 0 and clockwise
 * positive, and that the angle-and-length constructor gives back both values through getA and
 * Length.
 */
package Galretec;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Point2D;

import org.junit.Test;

public class Vector2DTest {
	private static double angle(double x, double y) {
		return new Vector2D(new Point2D.Double(x, y)).getA();
	}

	@Test
	public void anglesAreMeasuredClockwiseFromNorth() {
		assertEquals(0, angle(0, 1), 1e-12);
		assertEquals(Math.PI / 2, angle(1, 0), 1e-12);
		assertEquals(Math.PI, angle(0, -1), 1e-12);
		// West comes out as -π/2 rather than 3π/2, so getA puts it on the negative side.
		assertEquals(-Math.PI / 2, angle(-1, 0), 1e-12);
	}

	@Test
	public void theAngleAndLengthConstructorIsTheInverseOfGetA() {
		Vector2D v = new Vector2D(2.0, 5);

		assertEquals(2.0, v.getA(), 1e-12);
		assertEquals(5, v.Length(), 1e-12);
	}
}
