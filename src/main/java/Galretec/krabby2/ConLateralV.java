/*
 * Signed lateral velocity: the same sine product without the absolute value, so its sign tells
 * which way the enemy crosses the mate's line of sight. The int bounds may be negative.
 */
package Galretec.krabby2;

class ConLateralV implements Condition{
    int minv;
    int maxv;

    ConLateralV(int minv, int maxv){
        this.minv = minv;
        this.maxv = maxv;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        Stats m = g.getMateTimeStats((int)w.t - dt);
        if (e == null){return false;}
        double lv = Math.sin(e.p.Subtract(m.p).getA() - e.v.getA())*e.v.Length();
        return (lv >= minv && lv < maxv);
    }
}
