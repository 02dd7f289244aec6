/*
 * Condition on the angle of the enemy's velocity minus the enemy-to-mate vector, taken dt ticks
 * before the wave's fire time and normalized to [-PI, PI). It holds when that angle lies in [minv,
 * maxv).
 */
package Galretec.krabby2;

import robocode.util.Utils;

class ConBearing implements Condition{
    double minv;
    double maxv;

    ConBearing(double minv, double maxv){
        this.minv = minv;
        this.maxv = maxv;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        Stats m = g.getMateTimeStats((int)w.t - dt);
        if (e == null){return false;}
        double be = Utils.normalRelativeAngle((e.v.Subtract(m.p.Subtract(e.p))).getA());
        return (be >= minv && be < maxv);
    }
}
