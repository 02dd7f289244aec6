package Galretec.krabby2;

import Galretec.Vector2D;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.io.Serializable;

import robocode.ScannedRobotEvent;

/**
 * A snapshot of one robot's state at one tick.
 */
public class Stats implements Serializable {
	public Vector2D p; // location
	public Vector2D v; // scaled speed vector
	public Vector2D h; // heading vector
	
	public Vector2D lv; // last non-zero speed vector
	
	public double l; // energy
	public long time; // timestamp of this object
	
	public double lchange;
	
	public double lgf;
	
	public double llgf;
	
	
	
	public Stats(ScannedRobotEvent e, Enemy r) {
		lchange = 0;
		time = 0;
		
		lgf = r.lastgf;
		llgf = r.llastgf;
		
		l = e.getEnergy();
		v = new Vector2D(e.getHeadingRadians(),e.getVelocity());
		h = new Vector2D(e.getHeadingRadians(), 1);
		// The absolute angle to the target is our heading plus the bearing. Sine gives x and
		// cosine gives y, matching Robocode's clockwise-from-north angles.
		double angle = e.getBearingRadians() + r.getHeadingRadians();
		double dist = e.getDistance();
		p = new Vector2D(new Point2D.Double(r.getX() + Math.sin(angle) * dist, r.getY() + Math.cos(angle) * dist));
		
		time = r.getTime();
		if (v.Length() > 0) {
			lv = v;
		} else if (r.getEnemyStats(0) == null) {lv = new Vector2D(e.getHeadingRadians(), 0.1);} else {
			lv = r.getEnemyStats(0).lv;
		}
		// The time of the last velocity change carries on from the previous record.
		if (r.getEnemyStats(0) != null) {lchange = r.getEnemyStats(0).lchange;}
		

		
	}
	
	public Stats(Mate r) {
		lchange = 0;
		lgf = r.lmf;
		llgf = r.llmf;
		
		l = r.getEnergy();
		v = new Vector2D(r.getHeadingRadians(),r.getVelocity());
		h = new Vector2D(r.getHeadingRadians(), 1);
		p = new Vector2D(new Point2D.Double(r.getX(),r.getY()));
		time = r.getTime();
		// Before tick 2 there is no earlier mate snapshot to copy lv from.
		if (r.getTime() < 2) 
			lv = new Vector2D(r.getHeadingRadians(), 0.2);	
			else if (v.Length() > 0) {
			  lv = v;
			} else {lv = r.getMateStats(0).lv;}
			
			lchange = 0;}

	
	public void onPaint(Graphics2D g) {
	    // The y axis is flipped with the field height BH. The box is 32x32, centred on the
	    // robot.
	    g.drawRect((int)p.getX() - 16, (int)(Constants.BH - p.getY() - 16), 32,32);
	    int x = (int)p.getX();
	    int y = (int)(Constants.BH - p.getY());
	    int x1 = (int)(p.getX() + Math.sin(v.getA()) * 100);
	    int y1 = (int)(Constants.BH - (p.getY() + Math.cos(v.getA()) * 100));
	    g.drawLine(x, y, x1, y1);
	}
}
