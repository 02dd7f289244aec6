/*
 * Condition that holds when the enemy's straight-line distance to the nearest of the four
 * battlefield corners, on the BW by BH field from Constants, lies strictly between min and max.
 */
package Galretec.krabby2;

import Galretec.Vector2D;

import java.awt.geom.Point2D;

class ConCorner implements Condition{

    int min;
    int max;

    ConCorner(int min, int max){
        this.min = min;
        this.max = max;
    }

    public boolean isTrue(Wave w, Gun g, long dt) {
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        if (e == null){return false;}
        double d = 0;
        // The position vector's length is the distance to corner (0,0), and each following min
        // checks one more corner. For example, an enemy at (700,500) ends at about 141, its
        // distance from (800,600).
        d = e.p.Length();
        d = Math.min(e.p.Subtract(new Vector2D(new Point2D.Double(0, Constants.BH))).Length(), d);
        d = Math.min(e.p.Subtract(new Vector2D(new Point2D.Double(Constants.BW, 0))).Length(), d);
        d = Math.min(e.p.Subtract(new Vector2D(new Point2D.Double(Constants.BW, Constants.BH))).Length(), d);
        return (d > min && d < max);
    }
}
