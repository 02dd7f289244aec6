/*
 * Condition on how many ticks passed between the snapshot's lchange stamp and the snapshot itself,
 * dt ticks before the wave's fire time; both bounds are exclusive.
 */
package Galretec.krabby2;

class ConLastChange implements Condition{
    int min;
    int max;

    ConLastChange(int min, int max){
        this.min = min;
        this.max = max;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int) w.t - dt);
        if (e == null){return false;}
        double lc = e.time - e.lchange;

        return (lc > min && lc < max);
    }
}
