/*
 * Aims at a fixed guess factor. The angle is the direct bearing to the enemy plus gf times the
 * maximum escape angle asin(8/v) for bullet speed v = 20-3p, signed by which way the enemy's
 * velocity turns the line of fire.
 */
package Galretec.krabby2;

import Galretec.Vector2D;

class GuessFactor extends Rifle{
    double gf;

    GuessFactor(double gf){
        this.gf = gf;
    }

    double Aim(Gun g, double p, double time){
        if (g.getEnemySize()==0){
            return 0;
        }
        Stats e = g.getEnemyTimeStats((int)time);
        Stats m = g.getMateTimeStats((int)time);
        Vector2D aim = e.p.Subtract(m.p);
        double da = m.p.Subtract(e.p).getA() - m.p.Subtract(e.p).Add(e.v).getA();
        if (da == 0){da = 1;}
        // ada is +1 or -1, the sign of da, with da forced to 1 when it is zero. For example, power
        // 3 gives v = 11 and maxa of about 0.81 rad.
        double ada = Math.abs(da)/da;

        double v = 20-3*p;
        double maxa = Math.asin(8/v);
        return aim.getA()+gf*maxa*ada;
    }

}
