/*
 * Circular aimer. It estimates the enemy's turn rate from two snapshots five ticks apart, then
 * refines ten times where a robot moving on that circle would be when a bullet of power p arrives.
 * When the turn rate is exactly zero, it hands off to the linear aimer, which also avoids an
 * infinite radius.
 */
package Galretec.krabby2;

import Galretec.Vector2D;

import java.awt.geom.Point2D;

import robocode.util.Utils;

class Circular extends Rifle{
    Linear linear = new Linear();
    double Aim(Gun g, double p, double time){
        if (g.getEnemySize()==0){
            return 0;
        }
        Stats e = g.getEnemyTimeStats((int)time);
        Stats ea = g.getEnemyTimeStats((int)time-5);
        Stats s = g.getMateTimeStats((int)time);

        // Heading change per tick, normalized to [-PI, PI) so a turn across the zero heading is
        // not read as nearly a full circle.
        double hv = Utils.normalRelativeAngle(e.v.getA()-ea.v.getA()) / (e.time - ea.time);
        if (hv == 0.0){
            return linear.Aim(g, p, time);
        }
        Vector2D newp = e.p;
        for (int i=0; i<10; i++){
            double d = newp.Subtract(s.p).Length();
            // 20-3p is the bullet speed. Flight time is counted from the enemy snapshot's time, so
            // the s.time - e.time gap is added on top.
            double t = d / (20-3*p) + s.time - e.time;
            double radius = e.v.Length()/hv;
            double tothead = t*hv;
            double heading = e.v.getA();
            // Displacement along an arc of radius speed/turn-rate, using the same clockwise-from-y
            // heading that Vector2D.getA returns.
            double newY = e.p.getY() + (Math.sin(heading + tothead)*radius) - Math.sin(heading)*radius;
            double newX = e.p.getX() + (Math.cos(heading)*radius) - Math.cos(heading + tothead)*radius;
            newp = new Vector2D(new Point2D.Double(newX, newY));
        }

        return newp.Subtract(s.p).getA();
    }

}
