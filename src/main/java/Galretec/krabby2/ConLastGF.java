/*
 * Condition on the last guess factor stored in the enemy snapshot dt ticks before the wave's fire
 * time. A value equal to either bound fails.
 */
package Galretec.krabby2;

class ConLastGF implements Condition{
    double min;
    double max;

    ConLastGF(double min, double max){
        this.min = min;
        this.max = max;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        if (e == null){return false;}
        double lgf = e.lgf;
        return (lgf > min && lgf < max);
    }
}
