/*
 * Condition on lateral speed: the enemy's speed times the sine of the angle between its velocity
 * and the line from mate to enemy. Moving straight toward or away gives 0, and moving across at 8
 * gives 8. It holds in [minv, maxv).
 */
package Galretec.krabby2;

//absolute lateral velocity
class ConLateralAV implements Condition{
    int minv;
    int maxv;

    ConLateralAV(int minv, int maxv){
        this.minv = minv;
        this.maxv = maxv;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        Stats m = g.getMateTimeStats((int)w.t - dt);
        if (e == null){return false;}
        double lv = Math.abs(Math.sin(e.p.Subtract(m.p).getA() - e.v.getA())*e.v.Length());
        return (lv >= minv && lv < maxv);
    }
}
