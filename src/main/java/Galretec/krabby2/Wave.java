/*
 * Records a bullet wave with its origin, fire time, power, speed and starting distance, and draws
 * it as a circle growing from the origin.
 */
package Galretec.krabby2;

import Galretec.Vector2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

import robocode.AdvancedRobot;

class Wave {
	public Vector2D[] m = new Vector2D[2]; // Mate movement vectors
	public Vector2D p; // origin of the wave
	public double t; // time when fired
	public double pow;
	public double v;
	public double d;
	
	public boolean hit = false;
	public boolean moved = false;

	/**
	 * Wave fired from the enemy's recorded position, timed one tick before now, with d measured to
	 * this robot.
	 */
	public Wave(AdvancedRobot r, Stats e, double pow) {
		m[0] = null;
		p = e.p;
		t = r.getTime() - 1;
		this.pow = pow;
		// Bullet speed from power, e.g. pow 3 gives 11 and pow 1 gives 17.
		v = 20 - 3 * pow;
		Vector2D mp = new Vector2D(new Point2D.Double(r.getX(),r.getY()));
		d = mp.Subtract(p).Length();
	}

	/**
	 * Wave fired from the mate's own position at the current time, with d measured to the latest
	 * enemy record.
	 */
	public Wave(double pow, Mate r) {
		p = new Vector2D(new Point2D.Double(r.getX(),r.getY()));
		t = r.getTime();
		this.pow = pow;
		v = 20 - 3 * pow;
		d = p.Subtract(r.getEnemyStats().p).Length();
	}

	public void onPaint(Graphics2D g, AdvancedRobot r) {
		int radius;
	    g.setColor(Color.red);
	    // The y axis is flipped with the field height BH, as in Stats.onPaint.
	    radius = (int)(v * (r.getTime() - t));
	    g.drawOval((int)(p.getX() - radius), (int)(Constants.BH - p.getY() - radius), 2 * radius, 2 * radius);
	}
	public void onPaint2(Graphics2D g, AdvancedRobot r) {
		int radius;
	    g.setColor(Color.green);
	    radius = (int)(v * (r.getTime() - t));
	    g.drawOval((int)(p.getX() - radius), (int)(Constants.BH - p.getY() - radius), 2 * radius, 2 * radius);
}
}
