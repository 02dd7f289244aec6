/*
 * Condition that holds when the enemy's speed changed by an amount in [minv, maxv) over three
 * ticks, measured dt ticks before the wave's fire time.
 */
package Galretec.krabby2;

class ConAcceleration implements Condition{
    int minv;
    int maxv;

    ConAcceleration(int minv, int maxv){
        this.minv = minv;
        this.maxv = maxv;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        Stats e2 = g.getEnemyTimeStats((int)w.t-3 - dt);
        if (e == null){return false;}
        // This compares speeds, not velocity vectors, so turning at constant speed gives 0 and
        // slowing down gives a negative value.
        double a = (e.v.Length() - e2.v.Length());
        return (a >= minv && a < maxv);
    }
}
