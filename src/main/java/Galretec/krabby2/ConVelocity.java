/*
 * Condition on the enemy's speed, the length of its velocity vector and so never negative, dt
 * ticks before the wave's fire time; for example, 8 passes for bounds (8, 9).
 */
package Galretec.krabby2;

class ConVelocity implements Condition{
    int minv;
    int maxv;

    ConVelocity(int minv, int maxv){
        this.minv = minv;
        this.maxv = maxv;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        if (e == null){return false;}
        double v = e.v.Length();
        return (v >= minv && v < maxv);
    }
}
