/*
 * Condition on the distance the Gun reports for the enemy snapshot dt ticks before the wave's fire
 * time, looked up by that snapshot's time. It holds in [mindis, maxdis).
 */
package Galretec.krabby2;

class ConDistance implements Condition{
    int mindis;
    int maxdis;

    ConDistance(int mindis, int maxdis){
        this.mindis = mindis;
        this.maxdis = maxdis;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        if (e == null){return false;}
        double d = g.getDistance(e.time);
        return (d>=mindis && d<maxdis);
    }
}
